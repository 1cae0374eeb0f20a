/*
 * Displays service report entries in a RecyclerView, one row per item, showing the service date,
 * the customer's name and mobile with the first service type, the address, optional notes, the
 * advance amount and the status. onCreateViewHolder inflates home_report_list. onBindViewHolder
 * fills the row's views, wires the row click to the OnClickListener wrapper, then calls
 * ViewHolder.bind, which writes the same fields again from the same item. The public context and
 * list vars are read with !!, so both must stay non-null while the adapter is attached.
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
import com.pritetia.models.HomeService.HomeServiceReportData

class HomeReportAdapter(ctx: Context, items: List<HomeServiceReportData>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<HomeReportAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<HomeServiceReportData>? = items
    /**
     * Looks up its seven views once per inflated row, so recycled rows reuse them on every rebind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val date      : TextView = itemView.findViewById(R.id.date)
        val title     : TextView = itemView.findViewById(R.id.title)
        val from      : TextView = itemView.findViewById(R.id.from)
        val msg       : TextView = itemView.findViewById(R.id.msg)
        val amount    : TextView = itemView.findViewById(R.id.amount)
        val status    : TextView = itemView.findViewById(R.id.status)
        val rootView  : LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm : HomeServiceReportData?, ctx : Context) {

                // A null item or null field is rendered as the text "null" by the string template.
                date.text = "${ctx.resources.getString(R.string.servicedate)} : ${hm?.servicedate}"
                // Only the first service type's name is shown; an empty servicetype list makes
                // get(0) throw, while a null list prints "null".
                title.text = "${hm?.name} , ${hm?.mobile}\n${hm?.servicetype?.get(0)?.name}"
                from.text = hm?.address

                // Visibility is set on both branches, so a recycled row that hid its notes shows
                // them again for an item that has a message; the text below is set either way.
                if(hm?.message.isNullOrEmpty()){
                   msg.visibility = View.GONE
                } else {
                   msg.visibility = View.VISIBLE
                }
                msg.text = "${ctx.resources.getString(R.string.notes)} : ${hm?.message}"
                amount.text = "${ctx.resources.getString(R.string.currency)}  ${hm?.advance}"
                status.text = hm?.status
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_report_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder : ViewHolder, position: Int) {

        holder.date.text = "${context!!.resources.getString(R.string.servicedate)} : ${list?.get(position)?.servicedate}"
        holder.title.text = "${list?.get(position)?.name} , ${list?.get(position)?.mobile}\n${list?.get(position)?.servicetype?.get(0)?.name}"
        holder.from.text = list?.get(position)?.address
        // This pass only hides the notes for a null or empty message and never sets them visible;
        // the bind call at the end decides the final visibility.
        if(list?.get(position)?.message != null)
        {
            if(list?.get(position)?.message.equals(""))
            {
                holder.msg.visibility =View.GONE
            }
        }
        else
        {
            holder.msg.visibility =View.GONE
        }
        holder.msg.text = "${context!!.resources.getString(R.string.notes)} : ${list?.get(position)?.message}"
        holder.amount.text = "${context!!.resources.getString(R.string.currency)}  ${list?.get(position)?.advance}"
        holder.status.text = list?.get(position)?.status


        // The lambda captures position at bind time and looks the item up again on click; any
        // exception from that lookup or the callback, including the !! on a null item, is caught
        // and printed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // bind runs after the direct assignments and rewrites every text and the notes visibility,
        // so its values are what the row finally shows.
        holder.bind(list?.get(position), context!!)
    }

    /**
     * Wraps a Kotlin function, so callers pass a lambda that receives the tapped item.
     */
    class OnClickListener(val clickListener: (hm: HomeServiceReportData) ->Unit) {
        fun onClick(hm: HomeServiceReportData) = clickListener(hm)
    }

}
