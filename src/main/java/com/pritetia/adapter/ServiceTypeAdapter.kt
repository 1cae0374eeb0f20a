/*
 * Shows a list of service types in a RecyclerView, each row with its name and a preview image that
 * Glide loads from Constant.MainBase_URL followed directly by the item's img_preview path. Rows
 * are inflated from service_type_list and filled in onBindViewHolder. ViewHolder.bind then sets
 * the same fields again. A tap on the row's layoutMenu is passed to the OnClickListener wrapper,
 * which calls the caller's lambda with that row's ServiceTypeData.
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
import com.pritetia.models.HomeService.ServiceTypeData

class ServiceTypeAdapter(
    ctx: Context,
    items: List<ServiceTypeData>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<ServiceTypeAdapter.ViewHolder?>() {

    var context: Context? = ctx
    var list: List<ServiceTypeData>? = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.service_type_list, null)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        // The !! makes this throw if list has been set to null after construction.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.service_name.text = list?.get(position)?.name
        // The logo drawable shows while the image loads and stays there if the load fails.
        Glide.with(context!!).load(Uri.parse(Constant.MainBase_URL+list?.get(position)?.img_preview)).placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.service_icon)
        holder.rootView.setOnClickListener {
            try {
                // An exception thrown by the caller's click lambda is caught and printed here, so
                // it does not propagate out of the click.
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // bind repeats the name and image setup for the item at this position, so its values are
        // the ones the row ends with.
        holder.bind(list?.get(position),context!!)

    }
    class OnClickListener(val clickListener: (hm: ServiceTypeData) -> Unit) {
        fun onClick(hm: ServiceTypeData) = clickListener(hm)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val service_name: TextView = itemView.findViewById(R.id.service_name)
        val service_icon: ImageView = itemView.findViewById(R.id.service_icon)
        val rootView: LinearLayout = itemView.findViewById(R.id.layoutMenu)

        fun bind(hm: ServiceTypeData?, ctx: Context) {
            service_name.text = hm?.name
            Glide.with(ctx).load(Uri.parse(Constant.MainBase_URL+hm?.img_preview)).placeholder(R.drawable.logo).error(R.drawable.logo).into(service_icon)

        }
    }

}
