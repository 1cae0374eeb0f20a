/*
 * Shows recharge report records in a RecyclerView, one row per RRData item. onCreateViewHolder
 * inflates a row and ViewHolder caches its views. onBindViewHolder fills those views, wires the
 * complaint button, then calls ViewHolder.bind, which sets the same views again from the same
 * item, so bind's values are the ones left on screen. Each row shows either dispute messages or a
 * complaint button, chosen by is_dispute and status. Taps on the button pass through the
 * OnClickListener wrapper to the lambda the caller supplies.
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
import com.pritetia.helperclass.ActivityExtensions.Companion.dateFormat
import com.pritetia.helperclass.ActivityExtensions.Companion.timeFormat
import com.pritetia.models.Recharge.RRData

class RechargeReportAdapter(
        ctx: Context,
        items: List<RRData>,
        private val onClickListener: OnClickListener
) : RecyclerView.Adapter<RechargeReportAdapter.ViewHolder>(){

    /**
     * Read with !! during binding, so it must stay non-null while rows are bound.
     */
    var context: Context? = ctx
    /**
     * Read with !! in getItemCount and in the click handler; setting it to null makes both throw.
     */
    var list: List<RRData>? = items


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without a parent; RecyclerView attaches it later.
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.recharge_report_view,null)
        return ViewHolder(v)
    }

    /**
     * The count comes straight from the list, so the rows always match its current size.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // bind at the end of this method replaces this title with one that ends with the amount.
        holder.title.text = (list?.get(position)?.operator_name + " ," +  context!!.resources.getString(R.string.number)
                + " " + list?.get(position)?.mobileno+ " of "
                +  context!!.resources.getString(R.string.currency)
                +  " " + list?.get(position)?.mobileno)

        // Null, the literal text "null" and the empty string all count as no transaction id, and
        // the row shows "-".
        if (list?.get(position)?.responsecode != null && list?.get(position)?.responsecode != "null" && list?.get(position)?.responsecode != ""){
            holder.details.text = context!!.resources.getString(R.string.tid) + " : " +  list?.get(position)?.responsecode
        } else {
            holder.details.text = "${context!!.resources.getString(R.string.tid)} : -"
        }
        holder.date.text = dateFormat(list?.get(position)?.created_at)
        holder.time.text = timeFormat(list?.get(position)?.created_at)
        holder.stats.text = context!!.resources.getString(R.string.status) + " : " +   list?.get(position)?.status
        // For example, is_dispute "2" gives 2 > 0, so the dispute layout shows and the complaint
        // button hides, while "0" falls through to the else branch.
        if (list?.get(position)?.is_dispute!!.toInt() > 0){
            holder.raisecomp.visibility = View.GONE
            holder.sts_layout.visibility = View.VISIBLE
            // equals on a null receiver is true only for null, so a null message also takes the
            // hidden branch.
            if (!list?.get(position)?.disputerequest.equals(null) && !list?.get(position)?.disputerequest.equals("null") && !list?.get(position)?.disputerequest.equals("")){
                holder.reqmsg.visibility = View.VISIBLE
                holder.reqmsg.text = context!!.resources.getString(R.string.req_msg) + " : " +  list?.get(position)?.disputerequest
            } else {
                holder.reqmsg.visibility = View.GONE
            }
            if (!list?.get(position)?.disputeresponse.equals(null) && !list?.get(position)?.disputeresponse.equals("null") && !list?.get(position)?.disputeresponse.equals("")){
                holder.respmsg.visibility = View.VISIBLE
                holder.respmsg.text = context!!.resources.getString(R.string.resp_msg) + " : " +  list?.get(position)?.disputeresponse
            } else {
                holder.respmsg.visibility = View.GONE
            }
        } else {
            // The button appears only when status matches "success" ignoring case and is_dispute
            // is exactly "0". For example, "00" parses to 0 above but fails this text test, so the
            // button stays hidden.
            if (list?.get(position)?.status.equals("success",true) && list?.get(position)?.is_dispute.equals("0")){
                holder.raisecomp.visibility = View.VISIBLE
            } else {
                holder.raisecomp.visibility = View.GONE
            }
            holder.reqmsg.visibility = View.GONE
            holder.respmsg.visibility = View.GONE
            holder.sts_layout.visibility = View.GONE
        }

        // The listener captures the position at bind time and reads the list again on each tap;
        // any exception from the lookup or the callback is printed and swallowed.
        holder.raisecomp.setOnClickListener {
            try {
                onClickListener.onClick(list!![position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs last, so its values overwrite the ones set above for every view except the click
        // listener.
        holder.bind(list?.get(position), context!!)

    }


    /**
     * Looks up each row view once, so later binds reuse the cached references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val details: TextView = itemView.findViewById(R.id.details)
        val date: TextView = itemView.findViewById(R.id.date)
        val time: TextView = itemView.findViewById(R.id.time)
        val stats: TextView = itemView.findViewById(R.id.stats)
        val reqmsg: TextView = itemView.findViewById(R.id.reqmsg)
        val respmsg: TextView = itemView.findViewById(R.id.respmsg)
        val raisecomp: LinearLayout = itemView.findViewById(R.id.raisecomp)
        val sts_layout: LinearLayout = itemView.findViewById(R.id.sts_layout)
        val rootView:LinearLayout = itemView.findViewById(R.id.rootView)

        /**
         * Applies the same display rules as onBindViewHolder to a single item, with the amount in
         * the title.
         */
        fun bind(hm: RRData?, ctx: Context) {
            title.text = hm?.operator_name + " ," + ctx.resources.getString(R.string.number) + " " + hm?.mobileno + " of " +  ctx.resources.getString(R.string.currency) + " " + hm?.amount
            if (hm?.responsecode != null && hm?.responsecode != "null" && hm?.responsecode != ""){
                details.text = ctx.resources.getString(R.string.tid) + " : " + hm?.responsecode
            } else {
                details.text = "${ctx.resources.getString(R.string.tid)} : -"
            }
            stats.text = ctx.resources.getString(R.string.status) + " : " + hm?.status
            time.text = timeFormat(hm?.created_at)
            date.text = dateFormat(hm?.created_at)
            // is_dispute must be non-null and numeric here; a null item or non-numeric text
            // throws before any view is updated.
            if (hm?.is_dispute!!.toInt() > 0){
                raisecomp.visibility = View.GONE
                sts_layout.visibility = View.VISIBLE
                if (!hm?.disputerequest.equals(null) && !hm?.disputerequest.equals("null") && !hm?.disputerequest.equals("")){
                    reqmsg.visibility = View.VISIBLE
                    reqmsg.text = ctx.resources.getString(R.string.req_msg) + " : " + hm?.disputerequest
                } else {
                    reqmsg.visibility = View.GONE
                }
                if (!hm?.disputeresponse.equals(null) && !hm?.disputeresponse.equals("null") && !hm?.disputeresponse.equals("")){
                    respmsg.visibility = View.VISIBLE
                    respmsg.text = ctx.resources.getString(R.string.resp_msg) + " : " + hm?.disputeresponse
                } else {
                    respmsg.visibility = View.GONE
                }
            } else {
                // Same visibility test as in onBindViewHolder: a case-insensitive "success" status
                // and is_dispute exactly "0".
                if (hm?.status.equals("success",true) && hm?.is_dispute.equals("0")){
                    raisecomp.visibility = View.VISIBLE
                } else {
                    raisecomp.visibility = View.GONE
                }
                reqmsg.visibility = View.GONE
                respmsg.visibility = View.GONE
                sts_layout.visibility = View.GONE
            }
        }
    }

    /**
     * Wraps a lambda so the adapter can call it with the tapped item; onClick only forwards it.
     */
    class OnClickListener(val clickListener: (rechargereportdata: RRData) -> Unit) {
        fun onClick(hm: RRData) = clickListener(hm)
    }


}
