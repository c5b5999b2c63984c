/*
 * Feeds a ViewPager from a list of fragments kept in the order addFragment appends them; getItem
 * and getCount read that list directly.
 */
package com.dalveza.incidentcommander.dashboard.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dalveza.incidentcommander.dashboard.view.ATab

class AdTabViewPager(manager: FragmentManager, activity: ATab) : FragmentPagerAdapter(manager){
    private val mFragmentList: ArrayList<Fragment> = ArrayList()
    var manager: FragmentManager = manager
    var activity:ATab = activity

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFragment(fragment: Fragment, tag: String) {
        mFragmentList.add(fragment)
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as moved, so notifyDataSetChanged
     * drops and re-instantiates all current pages instead of keeping them.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
