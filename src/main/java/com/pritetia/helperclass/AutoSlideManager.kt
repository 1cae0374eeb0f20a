package com.pritetia.helperclass

import android.os.Handler
import android.os.Looper

import androidx.viewpager2.widget.ViewPager2

class AutoSlideManager(private val viewPager: ViewPager2) {

    private val handler = Handler(Looper.getMainLooper())
    private var isAutoSlideEnabled = false

    /**
     * The flag stops a repeated start from queuing a second runnable chain.
     */
    fun startAutoSlide() {
        if (!isAutoSlideEnabled) {
            isAutoSlideEnabled = true
            handler.postDelayed(slideRunnable, 3000L)
        }
    }

    fun stopAutoSlide() {
        isAutoSlideEnabled = false
        handler.removeCallbacks(slideRunnable)
    }

    private val slideRunnable = object : Runnable {
        override fun run() {
            if (isAutoSlideEnabled) {
                val currentItem = viewPager.currentItem
                val itemCount = viewPager.adapter?.itemCount ?: 0
                // Wraps from the last page back to the first. With no adapter or zero items, the
                // page stays where it is until there are pages.
                val nextItem = if (itemCount > 0) (currentItem + 1) % itemCount else currentItem
                viewPager.currentItem = nextItem
                handler.postDelayed(this, 3000L) // 3 seconds delay
            }
        }
    }
}
