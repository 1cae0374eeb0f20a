package com.pritetia.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pritetia.R
import com.pritetia.helperclass.MyGlide
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * Banner pages for a SliderView. Each entry is a full image address (the callers prefix the
 * server's base URL), shown in the slider_item layout.
 */
class SliderAdapter(private val ctx: Context, private val images: ArrayList<String>) :
    SliderViewAdapter<SliderAdapter.SliderAdapterVH>() {

    override fun getCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_item, parent, false)
        return SliderAdapterVH(view)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        MyGlide.with(ctx, Uri.parse(images[position]), viewHolder.imageView)
    }

    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
