/*
 * Shows a scrolling list of trip records, one row per entry, with the traveller's name and mobile
 * number, status, boarding and destination points, and date. A tap anywhere on a row passes that
 * trip to the caller's OnClickListener. onBindViewHolder fills the row, and then bind fills it
 * again from the same record.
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
import com.pritetia.models.Travel.TravelReportData

class TravelReportAdapter(ctx: Context, items: List<TravelReportData?>,
                      private val onClickListener: OnClickListener) : RecyclerView.Adapter<TravelReportAdapter.ViewHolder>() {
    var context: Context?
    var list: List<TravelReportData?>?

    init {
        context = ctx
        list = items
    }
    class OnClickListener(val clickListener: (hm: TravelReportData) -> Unit) {
        fun onClick(hm: TravelReportData) = clickListener(hm)
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val user: TextView = itemView.findViewById(R.id.user)
        val tdate: TextView = itemView.findViewById(R.id.tdate)
        val status: TextView = itemView.findViewById(R.id.status)
        val fromloc:TextView = itemView.findViewById(R.id.fromloc)
        val endloc: TextView = itemView.findViewById(R.id.endloc)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)
        fun bind(hm: TravelReportData?, ctx:Context){
            // A null name or number prints as the text "null" in the template, so a null name with
            // mobileno "123" shows "null" above "123".
            user.text = "${hm?.name}\n${hm?.mobileno}"
            status.text = hm?.status
            fromloc.text = hm?.boarding
            endloc.text = hm?.destination
            tdate.text = hm?.date
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.travel_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Fails with an exception when list is null; otherwise one row per entry, null entries
        // included.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trip = list?.get(position)
        holder.user.text = "${trip?.name}\n${trip?.mobileno}"
        holder.status.text = trip?.status
        holder.fromloc.text = trip?.boarding
        holder.endloc.text = trip?.destination
        holder.tdate.text = trip?.date
        // Looks up the trip again by the position captured at bind time. A null entry throws at
        // !!, the catch prints it, and the tap is ignored.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder.bind(trip,context!!)
    }
}
