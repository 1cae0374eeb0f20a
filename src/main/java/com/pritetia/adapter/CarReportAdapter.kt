/*
 * Shows a list of CarsReportData booking records in a RecyclerView, one car_report_list row per
 * record. onBindViewHolder fills the row's text views and attaches a click handler that passes
 * that record to the OnClickListener wrapper. It then calls ViewHolder.bind, which writes the same
 * values into the same views again. The adapter keeps the given list and Context in public mutable
 * fields, and both are read with !! while counting and binding rows, so neither may be set to null
 * while the RecyclerView is showing rows.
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
import com.pritetia.models.CarService.CarsReportData

class CarReportAdapter(
    ctx: Context,
    items: MutableList<CarsReportData>,
    private val onClickListener: OnClickListener

) : RecyclerView.Adapter<CarReportAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: MutableList<CarsReportData>? = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.car_report_list,
            null
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Setting list to null makes this throw a NullPointerException when the RecyclerView asks
        // for the count.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.date.text = ActivityExtensions.dateFormat3(list?.get(position)?.created_at)

        // Each nullable part is joined by string concatenation, so a missing value shows as the
        // text null, for example a null mobile gives "Ravi , null"; only the first entry of car is
        // read, and an empty car list makes get(0) throw an IndexOutOfBoundsException.
        holder.title.text = list?.get(position)?.name + " , " + list?.get(position)?.mobile+"\n"+
                list?.get(position)?.car?.get(0)?.name+ " - "+list?.get(position)?.car?.get(0)?.car_seater +" seater"
        holder.from.text = list?.get(position)?.from_address
        holder.to.text = list?.get(position)?.to_address

        // Views are recycled, so the notes line has to be shown again when a message exists
        if (list?.get(position)?.message == null || list?.get(position)?.message == "")
            holder.msg.visibility = View.GONE
        else
            holder.msg.visibility = View.VISIBLE

        // The notes text is set even when the view is hidden, so a null message builds a string
        // ending in null that stays invisible while the view is GONE.
        holder.msg.text = context!!.resources.getString(R.string.notes)+" : "+list?.get(position)?.message
        holder.distance.text = context!!.resources.getString(R.string.distance)+" : "+list?.get(position)?.km+" KM"
        holder.amount.text = context!!.resources.getString(R.string.currency)+"  "+list?.get(position)?.advance
        holder.status.text = list?.get(position)?.status

        // The lambda keeps the position from bind time; the try/catch turns an exception from the
        // !! or from the listener into a printed stack trace rather than a crash.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        // bind repeats every assignment above for the same record, so it writes the values the row
        // finally shows.
        holder.bind(list?.get(position),context!!)

    }


    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val date = itemView.findViewById(R.id.date) as TextView
        val title = itemView.findViewById(R.id.title) as TextView
        val from = itemView.findViewById(R.id.from) as TextView
        val to = itemView.findViewById(R.id.to) as TextView
        val msg = itemView.findViewById(R.id.msg) as TextView
        val distance = itemView.findViewById(R.id.distance) as TextView
        val amount = itemView.findViewById(R.id.amount) as TextView
        val status = itemView.findViewById(R.id.status) as TextView
        val rootView = itemView.findViewById(R.id.rootView) as LinearLayout

        /**
         * Takes the Context as a parameter instead of reading the adapter's field, and applies the
         * same null-to-text and first-car rules as onBindViewHolder.
         */
        fun bind(hm: CarsReportData?, ctx: Context) {
            date.text = ActivityExtensions.dateFormat3(hm?.created_at)
            title.text = hm?.name + " , " + hm?.mobile+"\n"+hm?.car?.get(0)?.name+" - "+
                    hm?.car?.get(0)?.car_seater +" seater"
            from.text = hm?.from_address
            to.text = hm?.to_address
            if (hm?.message == null || hm?.message == "")
            msg.visibility = View.GONE
            else
            msg.visibility = View.VISIBLE
            msg.text = ctx.resources.getString(R.string.notes)+" : "+hm?.message
            distance.text = ctx.resources.getString(R.string.distance)+" : "+hm?.km+" KM"
            amount.text = ctx.resources.getString(R.string.currency)+"  "+hm?.advance
            status.text = hm?.status

        }
    }



    /**
     * Wraps a Kotlin function so a caller can pass a lambda that receives the clicked record.
     */
    class OnClickListener(val clickListener: (hm: CarsReportData) -> Unit) {
        fun onClick(hm: CarsReportData) = clickListener(hm)
    }

}
