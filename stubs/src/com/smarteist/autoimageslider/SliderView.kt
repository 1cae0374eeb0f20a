// Stand-in for com.smarteist.autoimageslider.SliderView of the AutoImageSlider library (served by no
// registry here): a view that shows its adapter's pages one at a time and, while auto-cycle is on,
// moves to the next page every few seconds, back to the first after the last.
package com.smarteist.autoimageslider

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout

class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: SliderViewAdapter<*>? = null
    private var animation: SliderAnimations? = null
    /** Page views made so far, by position; each page is made and bound once per adapter. */
    private val pages = SparseArray<View>()
    private var current = 0

    private val cycle = object : Runnable {
        override fun run() {
            val count = adapter?.getCount() ?: 0
            if (count > 1) {
                showPage((current + 1) % count, true)
            }
            if (isAutoCycle) {
                postDelayed(this, CYCLE_DELAY_MS)
            }
        }
    }

    /**
     * While true the pages change by themselves. Setting it (or calling setAutoCycle or
     * startAutoCycle) restarts the wait for the next change; the timer runs only while the view is
     * attached to a window.
     */
    var isAutoCycle: Boolean = false
        @JvmName("updateAutoCycle")
        set(value) {
            field = value
            removeCallbacks(cycle)
            if (value && isAttachedToWindow) {
                postDelayed(cycle, CYCLE_DELAY_MS)
            }
        }

    fun setAutoCycle(autoCycle: Boolean) {
        isAutoCycle = autoCycle
    }

    fun startAutoCycle() {
        isAutoCycle = true
    }

    /** Drops the pages of an earlier adapter and shows the first page of this one. */
    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        this.adapter = adapter
        removeAllViews()
        pages.clear()
        current = 0
        if (adapter.getCount() > 0) {
            showPage(0, false)
        }
    }

    fun setSliderTransformAnimation(animation: SliderAnimations) {
        this.animation = animation
    }

    private fun showPage(position: Int, animate: Boolean) {
        val previous = pages.get(current)
        val next = pageAt(position)
        current = position
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== next && child !== previous) {
                child.visibility = View.GONE
            }
        }
        next.animate().cancel()
        next.visibility = View.VISIBLE
        next.bringToFront()
        if (previous == null || previous === next) {
            next.alpha = 1f
        } else if (animate && animation == SliderAnimations.FADETRANSFORMATION) {
            next.alpha = 0f
            next.animate().alpha(1f).setDuration(FADE_DURATION_MS).withEndAction {
                if (pages.get(current) !== previous) {
                    previous.visibility = View.GONE
                }
            }.start()
        } else {
            next.alpha = 1f
            previous.visibility = View.GONE
        }
    }

    private fun pageAt(position: Int): View {
        pages.get(position)?.let { return it }
        val page = makePage(adapter!!, position)
        pages.put(position, page)
        addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return page
    }

    private fun <VH : SliderViewAdapter.ViewHolder> makePage(
        adapter: SliderViewAdapter<VH>,
        position: Int
    ): View {
        val holder = adapter.onCreateViewHolder(this)
        adapter.onBindViewHolder(holder, position)
        return holder.itemView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(cycle)
        if (isAutoCycle) {
            postDelayed(cycle, CYCLE_DELAY_MS)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val CYCLE_DELAY_MS = 4000L
        const val FADE_DURATION_MS = 500L
    }
}
