// Stands in for net.cachapa.expandablelayout.ExpandableLayout: a FrameLayout whose height runs
// between zero (collapsed, the start state) and its content's height (expanded), animated or not.
package net.cachapa.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * Measures its height as the content's measured height times expansion (0 to 1), so 200 px at 0.25
 * gives 50; unlike the library, this stub ignores XML attributes such as el_expanded and
 * el_duration.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var expansion = 0f
    private var animator: ValueAnimator? = null

    var isExpanded = false
        private set

    init {
        visibility = GONE
    }

    fun expand(animate: Boolean) = setExpanded(true, animate)

    fun collapse(animate: Boolean) = setExpanded(false, animate)

    private fun setExpanded(expand: Boolean, animate: Boolean) {
        if (expand == isExpanded) return
        isExpanded = expand
        animator?.cancel()
        val target = if (expand) 1f else 0f
        if (animate) {
            animator = ValueAnimator.ofFloat(expansion, target).apply {
                duration = ANIMATION_DURATION_MS
                addUpdateListener { setExpansion(it.animatedValue as Float) }
                start()
            }
        } else {
            setExpansion(target)
        }
    }

    private fun setExpansion(value: Float) {
        expansion = value
        visibility = if (value == 0f) GONE else VISIBLE
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, (measuredHeight * expansion).roundToInt())
    }

    companion object {
        private const val ANIMATION_DURATION_MS = 300L
    }
}
