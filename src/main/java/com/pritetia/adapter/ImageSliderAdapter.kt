/*
 * Shows a list of image paths, one per row: each row inflates slider_item, and its ImageView is
 * loaded through MyGlide from a URI made of Constant.MainBase_URL plus the path. The item count
 * equals the number of paths, and each path is read only by its position.
 */
package com.pritetia.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.helperclass.MyGlide

class ImageSliderAdapter(private val ctx: Context, private val images: List<String>) :
    RecyclerView.Adapter<ImageSliderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.slider_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The path is concatenated directly after the base URL, with no separator added.
        val uri = Uri.parse("${Constant.MainBase_URL}${images[position]}")
        MyGlide.with(ctx, uri, holder.imageView )
    }

    override fun getItemCount(): Int {
        return images.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
