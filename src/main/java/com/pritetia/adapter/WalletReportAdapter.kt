/*
 * Shows wallet report entries in a RecyclerView, one row per Data item. onCreateViewHolder
 * inflates the row layout, and ViewHolder looks up its views once. onBindViewHolder fills the
 * title, date, time, signed amount, transaction number and closing balance, and routes row taps to
 * the OnClickListener. It then calls ViewHolder.bind, which writes the same fields from the same
 * item.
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
import com.pritetia.models.WalletReport.Data

class WalletReportAdapter(ctx: Context, items: List<Data> ,private val onClickListener: OnClickListener) :RecyclerView.Adapter<WalletReportAdapter.ViewHolder>() {
    var context:Context? = ctx
    var list: List<Data>? = items
    /**
     * Wraps a lambda so callers can pass a plain function, and onClick only forwards the tapped
     * item to it.
     */
    class OnClickListener(val clickListener: (hm:Data) -> Unit) {
        fun onClick(hm:Data) = clickListener(hm)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null root, the layout_ attributes on the row's root view are not resolved against
        // the RecyclerView.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wallet_report_view,null))

    }
    override fun getItemCount(): Int {
        // Throws if list has been set to null after construction.
        return list!!.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Underscores become spaces, so a message of "wallet_transfer" shows as "wallet transfer",
        // and a null message throws here.
        holder.title.text=list?.get(position)?.message!!.replace("_"," ")
        holder.date.text=ActivityExtensions.dateFormat(list?.get(position)?.created_at)
        holder.time.text=ActivityExtensions.timeFormat(list?.get(position)?.created_at)
        var credit=list?.get(position)?.credit?.toDouble()
        // Only a credit above zero counts as incoming. A credit of 50 shows "+ " plus the currency
        // plus 50 in cur_color1, while a credit of 0 shows the debit with "- " in red.
        if (credit!!>0.0){
            holder.amount.text="+ "+context!!.resources.getString(R.string.currency)+list?.get(position)?.credit
            holder.amount.setTextColor(context!!.resources.getColor(R.color.cur_color1))
        }else{

            holder.amount.text="- "+context!!.resources.getString(R.string.currency)+list?.get(position)?.debit
            holder.amount.setTextColor(context!!.resources.getColor(R.color.red))
        }
        holder.tid.text=context!!.resources.getString(R.string.tno)+" #"+list?.get(position)?.id
        holder.bal.text=context!!.resources.getString(R.string.balance) + " "+context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.closing
        // The lambda keeps the position from this bind, and any exception from the callback is
        // printed rather than thrown.
        holder.rootView.setOnClickListener {
            try {

                onClickListener.onClick(list?.get(position)!!)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        holder.bind(list?.get(position),context!!)
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val title:TextView=itemView.findViewById(R.id.title)
        val tid:TextView=itemView.findViewById(R.id.tid)
        val date:TextView=itemView.findViewById(R.id.date)
        val time:TextView=itemView.findViewById(R.id.time)
        val amount:TextView=itemView.findViewById(R.id.amount)
        val bal:TextView=itemView.findViewById(R.id.bal)
        val rootView:LinearLayout=itemView.findViewById(R.id.rootView)
        /**
         * Sets the same views as onBindViewHolder, with the same credit-above-zero rule for the
         * amount's sign and colour.
         */
        fun bind(hm:Data?,ctx: Context) {
            title.text=hm?.message!!.replace("_"," ")
            tid.text=ctx.resources.getString(R.string.tno)+" #"+hm?.id
            bal.text=ctx.resources.getString(R.string.balance) + " "+ctx.resources.getString(R.string.currency)+" "+hm?.closing
            var credit=hm?.credit?.toDouble()
            if (credit!!>0.0){
                amount.text="+ "+ctx.resources.getString(R.string.currency)+hm?.credit
                amount.setTextColor(ctx.resources.getColor(R.color.cur_color1))
            }else{
                amount.text="- "+ctx.resources.getString(R.string.currency)+hm?.debit
                amount.setTextColor(ctx.resources.getColor(R.color.red))
            }
            time.text=ActivityExtensions.timeFormat(hm?.created_at)
            date.text=ActivityExtensions.dateFormat(hm?.created_at)
        }
    }
}
