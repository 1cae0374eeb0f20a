/*
 * Shows a list of MenuData rows with each item's quantity and menu text, and passes a tapped row's
 * item to a lambda the caller supplies. The constructor stores the context and items.
 * onCreateViewHolder inflates food_item_report_list and ViewHolder finds its views once.
 * onBindViewHolder fills them and wires the row click.
 */
package com.pritetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.R
import com.pritetia.models.FoodService.MenuData

class FoodReportItemListAdapter(ctx: Context, items: List<MenuData>, private val onClickListener: OnClickListener): RecyclerView.Adapter<FoodReportItemListAdapter.ViewHolder>() {

    /**
     * Set once in init. getItemCount uses !!, so it must stay non-null.
     */
    var list: List<MenuData>? = null
    var context: Context? = null

    init {
        this.context = ctx
        this.list = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodReportItemListAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.food_item_report_list, null)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows.
        return list!!.size
    }

    override fun onBindViewHolder(holder: FoodReportItemListAdapter.ViewHolder, position: Int) {
        holder.detail.setText(list?.get(position)?.qty)
        holder.name.setText(list?.get(position)?.menu)
        // Each bind replaces the listener left by the holder's previous item, so a tap reports the
        // item bound last.
        holder.rootView.setOnClickListener {
            try {
                // Any exception from the caller's lambda is caught and printed here, so it does
                // not propagate out of the click.
                onClickListener.onClick(list!!.get(position))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.bind(list?.get(position),context!!)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind. The cast fails if the
         * layout lacks the id.
         */
        val name = itemView.findViewById(R.id.name) as TextView
        val detail = itemView.findViewById(R.id.detail) as TextView
        val rootView = itemView.findViewById(R.id.rootView) as LinearLayout

        fun bind(hm: MenuData?, ctx: Context) {
            detail.setText(hm?.qty)
            name.setText(hm?.menu)

        }
    }

    /**
     * Wraps a plain function so callers can pass a lambda.
     */
    class OnClickListener(val clickListener: (foodRegData: MenuData) -> Unit) {
        fun onClick(hm: MenuData) = clickListener(hm)
    }
}
