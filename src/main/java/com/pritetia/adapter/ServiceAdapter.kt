/*
 * Shows dashboard service entries in a RecyclerView list and passes a tapped entry back to the
 * caller. Each row gets an icon resolved from the model's image name, a name, an optional detail
 * line and a blinking badge for three tagged kinds. onBindViewHolder fills the row, attaches the
 * click handler, then calls ViewHolder.bind with the stored context, which applies the same icon,
 * text and badge rules to the holder again. The adapter keeps the context and list it was built
 * with and reads rows by position from that list.
 */
package com.pritetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pritetia.R
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.models.DashboardServiceModel

import java.util.ArrayList

/**
 * The constructor values are copied into nullable public vars in init, so later code reaches them
 * through !! or ?. even though they start non-null.
 */
class ServiceAdapter(ctx: Context, items: ArrayList<DashboardServiceModel>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {
    var context: Context? = null
    var list: ArrayList<DashboardServiceModel>? = null


    init {
        context = ctx
        list = items

    }

    /**
     * View lookups happen once per holder; recycled holders reuse these references for other rows.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val service_icon: ImageView = itemView.findViewById(R.id.service_icon)
        val service_name: TextView = itemView.findViewById(R.id.service_name)
        val details: TextView
        val rootView: LinearLayout
        val tranding: ImageView

        init {
            details = itemView.findViewById(R.id.details)
            rootView = itemView.findViewById(R.id.layoutMenu)
            tranding =itemView.findViewById(R.id.tranding)
        }

        fun bind(hm: DashboardServiceModel?, ctx: Context) {
            // getIdentifier returns 0 when no drawable with the model's image name exists in the
            // package from ActivityExtensions.getAppId.
            service_icon.setImageResource(ctx.resources.getIdentifier(hm?.image, "drawable", ActivityExtensions.getAppId(ctx)))
            service_name.text = hm?.name
            details.text = hm?.detail

            // A null detail makes this comparison false, so the row stays visible; only an exact
            // empty string hides it.
            if (hm?.detail.equals("")) {
               details.visibility=View.GONE
            } else {
               details.visibility=View.VISIBLE
            }


            // Featured services get a blinking badge
            if (hm?.tag.equals(ctx.resources.getString(R.string.new_food_delivery_tag)) || hm?.tag.equals(ctx.resources.getString(R.string.home_app_service_tag))
              || hm?.tag.equals(ctx.resources.getString(R.string.new_car_booking_tag))
            ) {
                // The badge shows when the tag equals any of the three string resources; a null
                // tag matches none of them.
                val anim = AlphaAnimation(0.0f, 1.0f)
                anim.duration = 1200
                anim.startOffset = 20
                anim.repeatMode = Animation.REVERSE
                // Alpha runs from 0 to 1 over 1200 ms and then reverses without end, so the badge
                // fades in and out continuously.
                anim.repeatCount = Animation.INFINITE

            tranding.startAnimation(anim)
            tranding.visibility=View.VISIBLE

            } else {
                // Holders are recycled, so a row that showed the badge would keep animating unless
                // the animation is cleared here.
                tranding.clearAnimation()
                tranding.visibility=View.GONE
            }

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent view; RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.service_layout, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // list is set in init, so this holds unless the var is later set to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row data is read from list at each access rather than held in a local.
        holder.service_icon.setImageResource(context!!.resources.getIdentifier(list?.get(position)?.image, "drawable", ActivityExtensions.getAppId(context!!)))
        holder.service_name.text = list?.get(position)?.name
        holder.details.text = list?.get(position)?.detail

        if (list?.get(position)?.detail.equals("")) {
            holder.details.visibility=View.GONE
        } else {
            holder.details.visibility=View.VISIBLE
        }


        // Featured services get a blinking badge
        if (list?.get(position)?.tag.equals(context!!.resources.getString(R.string.new_food_delivery_tag)) || list?.get(position)?.tag.equals(
                context!!.resources.getString(
                    R.string.home_app_service_tag
                )
            )|| list?.get(position)?.tag.equals(context!!.resources.getString(R.string.new_car_booking_tag))){
            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.duration = 1200
            anim.startOffset = 20
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = Animation.INFINITE

           holder.tranding.startAnimation(anim)
            holder.tranding.visibility=View.VISIBLE

        } else {
            holder.tranding.clearAnimation()
            holder.tranding.visibility=View.GONE
        }


        // The lambda captures the position at bind time; any exception from the caller's handler
        // is printed and does not propagate.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // The let runs only while context is non-null.
        context?.let { holder.bind(list?.get(position), it) }

    }


    /**
     * Wraps the caller's lambda so each row's click passes its model straight to it.
     */
    class OnClickListener(val clickListener: (list: DashboardServiceModel) -> Unit) {
        fun onClick(hm: DashboardServiceModel) = clickListener(hm)
    }



}
