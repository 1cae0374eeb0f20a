/*
 * Shows a scrolling list of tickets, one row per entry, with a formatted creation date, the
 * subject and the status. Each row reports taps to the caller's OnClickListener with the ticket
 * and a flag: "R" from the reply area and "V" from the rest of the row. The reply area is hidden
 * for tickets whose status is "C".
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
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.models.Ticket.Data

class TicketReportAdapter(ctx: Context, items: List<Data?>,
                      private val onClickListener: OnClickListener) : RecyclerView.Adapter<TicketReportAdapter.ViewHolder>() {
    var context: Context?
    var list: List<Data?>?

    init {
        context = ctx
        list = items
    }
    /**
     * Wraps the caller's lambda; the flag tells the handler which part of the row was tapped.
     */
    class OnClickListener(val clickListener: (hm: Data,flag:String) -> Unit) {
        fun onClick(hm: Data,flag:String) = clickListener(hm,flag)
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.date)
        val title: TextView = itemView.findViewById(R.id.title)
        val status: TextView = itemView.findViewById(R.id.status)
        val rootView:LinearLayout = itemView.findViewById(R.id.rootView)
        val reply:LinearLayout = itemView.findViewById(R.id.reply)
        fun bind(hm: Data?, ctx:Context){
            title.text = hm?.subject
            status.text = hm?.status
            date.text = ActivityExtensions.dateFormat(hm?.created_at)
            // The match ignores case, so "c" also hides reply. A null status never matches and
            // shows reply.
            if (hm?.status.equals("C",true)){
                reply.visibility = View.GONE
            } else {
                reply.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.ticket_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null; an empty list gives zero rows.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ticket = list?.get(position)
        holder.date.text = ActivityExtensions.dateFormat(ticket?.created_at)
        holder.title.text = ticket?.subject
        holder.status.text = ticket?.status
        // Closed tickets ("C") cannot be replied to
        if (ticket?.status.equals("C",true)){
            holder.reply.visibility = View.GONE
        } else {
            holder.reply.visibility = View.VISIBLE
        }
        // The lambda captures position at bind time. A null entry makes !! throw, and the catch
        // swallows it, so tapping that row does nothing. Exceptions thrown by the handler are also
        // caught and printed.
        holder.reply.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!,"R")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!,"V")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // bind writes the same fields again from the same ticket, so its values are the ones
        // shown. It also needs context to be non-null.
        holder.bind(ticket,context!!)
    }
}
