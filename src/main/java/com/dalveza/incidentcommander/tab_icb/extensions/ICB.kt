/*
 * Holds the ICB screen's tab registry and fragment helpers. Four parallel lists hold each tab's
 * tag, instance, title and save label, and findFragmentAtPos turns a tab position into its child
 * by tag. The back-press helpers recurse through nested child managers so the deepest visible
 * fragment handles back first.
 */
package com.dalveza.incidentcommander.tab_icb.extensions

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_icb.view.FAddDetails
import com.dalveza.incidentcommander.tab_icb.view.FAideMemorie
import com.dalveza.incidentcommander.tab_icb.view.FAppliance
import com.dalveza.incidentcommander.tab_icb.view.FCamera
import com.dalveza.incidentcommander.tab_icb.view.FDocContacts
import com.dalveza.incidentcommander.tab_icb.view.FOfficers
import com.dalveza.incidentcommander.tab_icb.view.FOverview
import com.dalveza.incidentcommander.tab_icb.view.FTacticalGoals
import com.dalveza.incidentcommander.tab_icb.view.FTacticalMode

/**
 * Each index names the same tab in all four lists, in IcbFragments.POS order, so a new tab goes in
 * at the same index in every list and the enum.
 */
val FRAGMENT_TAGS = mutableListOf(
    FOverview.TAG,
    FAppliance.TAG,
    FOfficers.TAG,
    FTacticalMode.TAG,
    FCamera.TAG,
    FAddDetails.TAG,
    FTacticalGoals.TAG,
    FAideMemorie.TAG,
    FDocContacts.TAG
)

/**
 * These instances are created once, when the file's top-level values are initialized, and are
 * shared by every caller.
 */
val FRAGMENTS = mutableListOf<FDalveZa>(
    FOverview(),
    FAppliance(),
    FOfficers(),
    FTacticalMode(),
    FCamera(),
    FAddDetails(),
    FTacticalGoals(),
    FAideMemorie(),
    FDocContacts()
)

val FRAGMENT_LABELS = mutableListOf(
    FOverview.LABEL_TITLE,
    FAppliance.LABEL_TITLE,
    FOfficers.LABEL_TITLE,
    FTacticalMode.LABEL_TITLE,
    FCamera.LABEL_TITLE,
    FAddDetails.LABEL_TITLE,
    FTacticalGoals.LABEL_TITLE,
    FAideMemorie.LABEL_TITLE,
    FDocContacts.LABEL_TITLE
)

val SAVE_LABELS = mutableListOf(
    FOverview.LABEL_SAVE,
    FAppliance.LABEL_SAVE,
    FOfficers.LABEL_SAVE,
    FTacticalMode.LABEL_SAVE,
    FCamera.LABEL_SAVE,
    FAddDetails.LABEL_SAVE,
    FTacticalGoals.LABEL_SAVE,
    FAideMemorie.LABEL_SAVE,
    FDocContacts.LABEL_SAVE
)

/**
 * The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
 */
fun <T> FDalveZa.getChildFragment(TAG: String): T {
    return childFragmentManager.findFragmentByTag(TAG) as T
}

/**
 * Does nothing when no child has this tag; commitAllowingStateLoss lets the transaction run even
 * after state is saved.
 */
fun FDalveZa.show(TAG: String) {
    childFragmentManager.findFragmentByTag(TAG)?.let { childFragmentManager.beginTransaction().show(it).commitAllowingStateLoss() }
}

fun FDalveZa.hide(TAG: String) {
    childFragmentManager.findFragmentByTag(TAG)?.let { childFragmentManager.beginTransaction().hide(it).commitAllowingStateLoss() }
}

/**
 * Same lookup and unchecked cast as getChildFragment.
 */
fun <T> FDalveZa.getType(TAG: String): T {
    return childFragmentManager.findFragmentByTag(TAG) as T
}

fun FDalveZa.addAllFragment(
    fragment: FDalveZa,
    tag: String,
    id: Int = R.id.container_fragment
) {
    // Plain commit throws IllegalStateException if called after the host's state is saved, unlike
    // show and hide.
    childFragmentManager.beginTransaction().add(id, fragment, tag).commit()
}

/**
 * Positions outside 0 to 8 give null.
 */
fun FDalveZa.findFragmentAtPos(position: Int): FDalveZa? =
    when (position) {
        IcbFragments.OVERVIEW.POS -> getChildFragment(FOverview.TAG)
        IcbFragments.APPLIANCE.POS -> getChildFragment(FAppliance.TAG)
        IcbFragments.OFFICERS.POS -> getChildFragment(FOfficers.TAG)
        IcbFragments.TACTICAL_MODE.POS -> getChildFragment(FTacticalMode.TAG)
        IcbFragments.CAMERA.POS -> getChildFragment(FCamera.TAG)
        IcbFragments.DETAILS.POS -> getChildFragment(FAddDetails.TAG)
        IcbFragments.TACTICAL_GOAL.POS -> getChildFragment(FTacticalGoals.TAG)
        IcbFragments.AIDE_MEMOIRE_GOALS.POS -> getChildFragment(FAideMemorie.TAG)
        IcbFragments.DOC_CONTACTS.POS -> getChildFragment(FDocContacts.TAG)
        else -> null
    }


fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, whereas gone releases it.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Offers back to each visible fragment in list order, depth first through onBackPressed below; the
 * first to consume it stops the search.
 */
fun AppCompatActivity.handleBackPressed(fm: FragmentManager): Boolean {
    fm.fragments.forEach {
        if (it != null && it.isVisible && it.onBackPressed()) {
            return true
        }
    }
    return false
}

/**
 * Children get the first chance to consume back; only then does a visible fragment pop its own
 * child back stack. The fragment must be attached to an AppCompatActivity, as the cast has no
 * fallback.
 */
fun Fragment.onBackPressed(): Boolean {
    val childFragmentManager = childFragmentManager
    val activity = activity as AppCompatActivity
    if (activity.handleBackPressed(childFragmentManager)) return true
    if (userVisibleHint && childFragmentManager.backStackEntryCount > 0) {
        childFragmentManager.popBackStack()
        return true
    }
    return false
}
