// Stands in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx: material's
// BottomNavigationView with switches for the item animation, shifting modes, labels and icons.
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import java.util.WeakHashMap

class BottomNavigationViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs) {

    /** The animation values of items whose animation is off, to put back when it is turned on. */
    private val savedAnimation = WeakHashMap<BottomNavigationItemView, FloatArray>()

    private val itemViews: List<BottomNavigationItemView>
        get() {
            val menuView = getChildAt(0) as BottomNavigationMenuView
            return (0 until menuView.childCount).mapNotNull { menuView.getChildAt(it) as? BottomNavigationItemView }
        }

    /**
     * Without animation a checked item neither grows its label nor moves its icon: the item views'
     * scale factors become 1, the shift 0, and the large (checked) label takes the small one's size.
     */
    fun enableAnimation(enable: Boolean) {
        for (item in itemViews) {
            val small = field<TextView>(item, "smallLabel")
            val large = field<TextView>(item, "largeLabel")
            if (enable) {
                val original = savedAnimation.remove(item) ?: continue
                setFloat(item, "shiftAmount", original[0])
                setFloat(item, "scaleUpFactor", original[1])
                setFloat(item, "scaleDownFactor", original[2])
                large.setTextSize(TypedValue.COMPLEX_UNIT_PX, original[3])
            } else if (item !in savedAnimation) {
                savedAnimation[item] = floatArrayOf(getFloat(item, "shiftAmount"), getFloat(item, "scaleUpFactor"),
                    getFloat(item, "scaleDownFactor"), large.textSize)
                setFloat(item, "shiftAmount", 0f)
                setFloat(item, "scaleUpFactor", 1f)
                setFloat(item, "scaleDownFactor", 1f)
                large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.textSize)
            }
        }
        (getChildAt(0) as BottomNavigationMenuView).updateMenuView()
    }

    /** Shifting mode shows only the checked item's label; off, every item keeps its label. */
    fun enableShiftingMode(enable: Boolean) {
        labelVisibilityMode = if (enable) LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
        else LabelVisibilityMode.LABEL_VISIBILITY_LABELED
    }

    /** Item shifting moves the items sideways when the checked item changes in shifting mode. */
    fun enableItemShiftingMode(enable: Boolean) {
        isItemHorizontalTranslationEnabled = enable
    }

    fun setTextVisibility(visible: Boolean) {
        if (!visible) {
            labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED
        } else if (labelVisibilityMode == LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED) {
            labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        }
    }

    fun setIconVisibility(visible: Boolean) {
        for (item in itemViews) {
            field<ImageView>(item, "icon").visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun <T> field(item: ViewGroup, name: String): T {
        val f = BottomNavigationItemView::class.java.getDeclaredField(name)
        f.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return f.get(item) as T
    }

    private fun getFloat(item: BottomNavigationItemView, name: String): Float {
        val f = BottomNavigationItemView::class.java.getDeclaredField(name)
        f.isAccessible = true
        return f.getFloat(item)
    }

    private fun setFloat(item: BottomNavigationItemView, name: String, value: Float) {
        val f = BottomNavigationItemView::class.java.getDeclaredField(name)
        f.isAccessible = true
        f.setFloat(item, value)
    }
}
