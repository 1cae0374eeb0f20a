// Stand-in for com.smarteist.autoimageslider.SliderViewAdapter of the AutoImageSlider library (served by
// no registry here): supplies a SliderView's pages, one view holder per page.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {

    /** Number of pages. */
    abstract fun getCount(): Int

    /** Makes the views of one page; the slider adds the holder's itemView to itself. */
    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    /** Fills a page's views with the item at position. */
    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    abstract class ViewHolder(val itemView: View)
}
