// Stands in for com.tbruyelle.rxpermissions2.RxPermissions: asks Android's runtime permission API
// through a headless fragment; permissions already granted answer at once.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    private fun headless(): RxPermissionsFragment {
        val manager = fragmentManager()
        (manager.findFragmentByTag(RxPermissionsFragment.TAG) as? RxPermissionsFragment)?.let { return it }
        val fragment = RxPermissionsFragment()
        manager.beginTransaction().add(fragment, RxPermissionsFragment.TAG).commitNow()
        return fragment
    }

    /** Emits one Permission per name, in the order given. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val fragment = headless()
        val context = fragment.requireContext()
        val toAsk = ArrayList<String>()
        val answers = permissions.map { name ->
            if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                Observable.just(Permission(name, true, false))
            } else {
                if (!fragment.isPending(name)) toAsk.add(name)
                fragment.subjectFor(name)
            }
        }
        if (toAsk.isNotEmpty()) fragment.ask(toAsk.toTypedArray())
        Observable.concat(answers)
    }

    /** Emits a single Permission: granted if all are, with a rationale if any denied one has one. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        requestEach(*permissions).toList().toObservable().map { list ->
            Permission(
                list.joinToString(", ") { it.name },
                list.all { it.granted },
                list.any { !it.granted && it.shouldShowRequestPermissionRationale }
            )
        }
}
