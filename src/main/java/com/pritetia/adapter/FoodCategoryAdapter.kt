/*
 * Shows food categories in a RecyclerView, each row holding a name and a preview image loaded with
 * Glide from Constant.MainBase_URL plus img_preview. onBindViewHolder fills the row, attaches a
 * click handler to the layoutMenu view and then calls bind, which sets the name and image again. A
 * tap sends the category at that row's position to the caller's OnClickListener lambda.
 */
package com.pritetia.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.models.FoodService.FoodCategoryData

class FoodCategoryAdapter(ctx: Context, items: List<FoodCategoryData>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<FoodCategoryAdapter.ViewHolder>() {
    var list: List<FoodCategoryData>? = null

    var context: Context? = null

    /**
     * Caches the name, icon and clickable layout views once per inflated row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val service_name: TextView
        val service_icon: ImageView
        val rootView: LinearLayout
        init {
            service_name = itemView.findViewById(R.id.service_name)
            service_icon = itemView.findViewById(R.id.service_icon)
            rootView = itemView.findViewById(R.id.layoutMenu)
        }
        /**
         * A null hm gives an empty name, and "null" is added to the image URL, which then falls
         * back to the logo.
         */
        fun bind(hm: FoodCategoryData?, ctx: Context) {
            service_name.setText(hm?.name)
            Glide.with(ctx).load(Uri.parse(Constant.MainBase_URL+hm?.img_preview)).placeholder(R.drawable.logo).error(R.drawable.logo).into(service_icon)
        }
    }

    class OnClickListener(val clickListener: (FoodCategoryData) -> Unit) {
        fun onClick(hm: FoodCategoryData) = clickListener(hm)
    }
    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.service_name.text=list?.get(position)?.name
        Glide.with(context!!).load(Uri.parse(Constant.MainBase_URL+ list?.get(position)?.img_preview)).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.service_icon)

        // The handler captures the position from this bind, and binding a recycled holder replaces
        // it, so a tap reports the category most recently bound there.
        holder.rootView.setOnClickListener {
            // Exceptions from the list lookup or the caller's lambda are printed and swallowed, so
            // a tap can't crash the list.
            try {
                onClickListener.onClick(list!![position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.bind(list?.get(position), context!!)

    }

    /**
     * Every view type inflates the same food_category_list layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.food_category_list, null)
        return FoodCategoryAdapter.ViewHolder(v)
    }

    /**
     * Stores the constructor arguments before any adapter callback reads context or list.
     */
    init {
        context = ctx
        list = items
    }

}
