/*
 * Lists service report entries in a RecyclerView, showing a combined name and mobile number, the
 * message, the status and a formatted creation date per row. onBindViewHolder writes these fields,
 * attaches a click handler that hands the row's ServiceReportData to the caller, then calls
 * ViewHolder.bind, which writes the same four fields again. The list and context come from the
 * constructor and are read by position.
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
import com.pritetia.models.Services.ServiceReportData

class ServiceReportAdapter(
    ctx: Context, items: List<ServiceReportData>, private val onClickListener: ServiceReportAdapter.OnClickListener
) : RecyclerView.Adapter<ServiceReportAdapter.ViewHolder>() {
    var context: Context? = null
    var list: List<ServiceReportData>? = null

    /**
     * Constructor arguments are stored in nullable vars, so later reads use !! or ?..
     */
    init {
        context = ctx
        list = items

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val user: TextView
        val status: TextView
        val tdate: TextView
        val message: TextView
        val rootView: LinearLayout


        init {
            user = itemView.findViewById(R.id.user)
            tdate = itemView.findViewById(R.id.tdate)
            message = itemView.findViewById(R.id.message)
            status = itemView.findViewById(R.id.status)
            rootView=itemView.findViewById(R.id.rootView)

        }

        fun bind(hm: ServiceReportData?, ctx: Context) {

            // Kotlin string templates turn a null into the text null, so name A with no mobileno
            // shows A, a line break, then null.
            user.setText(hm?.name + "\n" + hm?.mobileno)
            message.setText(hm?.message)
            status.setText(hm?.status)
            // created_at is handed to ActivityExtensions.dateFormat3 as is, null included.
            tdate.setText(ActivityExtensions.dateFormat3(hm?.created_at))

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent; RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.service_report_view, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.user.setText(list?.get(position)?.name + "\n" + list?.get(position)?.mobileno)
        holder.status.setText(list?.get(position)?.status)
        holder.message.setText(list?.get(position)?.message)
        holder.tdate.setText(ActivityExtensions.dateFormat3(list?.get(position)?.created_at))

        // Position is captured when the row is bound; exceptions thrown by the caller's lambda are
        // printed and swallowed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // context!! throws if the context var has been set to null since construction.
        holder.bind(list?.get(position), context!!)

    }


    /**
     * Holds the caller's lambda and forwards each clicked report to it.
     */
    class OnClickListener(val clickListener: (list: ServiceReportData) -> Unit) {
        fun onClick(hm: ServiceReportData) = clickListener(hm)
    }


}
