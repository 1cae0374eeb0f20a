/*
 * Lists CarsData vehicles in a RecyclerView using the cars_list row layout, showing name and seat
 * count, a per-kilometre price and a preview image loaded by Glide. onBindViewHolder writes the
 * views and starts an image load, then ViewHolder.bind writes them again. After bind, desc holds
 * short_desc rather than car_name, and a second Glide request into the same ImageView replaces the
 * first, using the cargrey drawable as placeholder and error image. Clicks hand the row's record
 * to the OnClickListener wrapper.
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
import com.pritetia.models.CarService.CarsData

class CarsAdapter(
    ctx: Context,
    items: MutableList<CarsData>,
    private val onClickListener: OnClickListener

) : RecyclerView.Adapter<CarsAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: MutableList<CarsData>? = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cars_list,
            null
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list makes this throw a NullPointerException.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.title.text = list?.get(position)?.car_name+" ("+ list?.get(position)?.car_seater +" Seater)"
        holder.desc.text = list?.get(position)?.car_name
        // With per_km 12 the price reads as the currency string, a space and 12, then a new line
        // and "/ KM"; a null per_km shows as null.
        holder.amount.text = context!!.resources.getString(R.string.currency) +" "+  list?.get(position)?.per_km   + "\n/ KM"

        // The image address is img_preview appended to Constant.MainBase_URL. A null img_preview
        // appends the text "null".
        Glide.with(context!!)
            .load(Uri.parse(Constant.MainBase_URL + list?.get(position)?.img_preview))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.image)

        // The lambda keeps the position from bind time, and the try/catch prints any exception
        // from the !! or the listener instead of letting it crash the app.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        holder.bind(list?.get(position),context!!)

    }


    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val title = itemView.findViewById(R.id.title) as TextView
        val desc = itemView.findViewById(R.id.desc) as TextView
        val amount = itemView.findViewById(R.id.amount) as TextView
        val image = itemView.findViewById(R.id.logo) as ImageView
        val rootView = itemView.findViewById(R.id.rootView) as LinearLayout

        fun bind(hm: CarsData?, ctx: Context) {
            title.text = hm?.car_name+" ("+ hm?.car_seater+" Seater)"
            desc.text = hm?.short_desc
            amount.text = ctx.resources.getString(R.string.currency) +" "+  hm?.per_km   + "\n/ KM"

            // Glide.with(ctx) ties the request to ctx's lifecycle, and into(image) replaces any
            // earlier request on that ImageView, including the one started in onBindViewHolder.
            Glide.with(ctx)
                .load(Uri.parse(Constant.MainBase_URL + hm?.img_preview))
                .placeholder(R.drawable.cargrey)
                .error(R.drawable.cargrey)
                .into(image)

        }
    }



    /**
     * Wraps a Kotlin function so a caller can pass a lambda that receives the clicked car.
     */
    class OnClickListener(val clickListener: (hm: CarsData) -> Unit) {
        fun onClick(hm: CarsData) = clickListener(hm)
    }

}
