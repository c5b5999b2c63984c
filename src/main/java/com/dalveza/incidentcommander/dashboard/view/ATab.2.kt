package com.dalveza.incidentcommander.dashboard.view

import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

// Touch handling on the ViewPager is disabled: events are always reported as not handled.
@Suppress("NAME_SHADOWING")
public fun ViewPager.onInterceptTouchEvent(event: MotionEvent): Boolean {
    return false
}

/**
 * Like the interceptor above, this always returns false for every touch event.
 */
@Suppress("NAME_SHADOWING")
public fun ViewPager.onTouchEvent(event: MotionEvent): Boolean {
    return false
}
