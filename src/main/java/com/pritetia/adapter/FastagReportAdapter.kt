/*
 * Renders a list of FastagReportData records as cards in a RecyclerView. Each card shows name and
 * mobile number, vehicle and chassis numbers, the formatted creation date and time, a status line,
 * and up to two images whose URLs are Constant.MainBase_URL plus a stored file path.
 * onCreateViewHolder inflates the card and the ViewHolder looks up its views once.
 * onBindViewHolder fills those views for a position, then calls ViewHolder.bind, which writes the
 * same fields from the same item. Taps go through the OnClickListener wrapper to the caller's
 * lambda.
 */
package com.pritetia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.helperclass.MyGlide
import com.pritetia.models.Fastag.FastagReportData

/**
 * The item list is kept as passed in. Both list and context are nullable vars, but getItemCount
 * and onBindViewHolder dereference them with !!, so both must be non-null while the adapter is in
 * use.
 */
class FastagReportAdapter(ctx : Context, items : List<FastagReportData>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<FastagReportAdapter.ViewHolder>() {
    var context : Context? = ctx
    var list : List<FastagReportData>?= items
    /**
     * Holders are reused across positions, so binding must set every view, including image
     * visibility, for each item.
     */
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(com.pritetia.R.layout.new_fastag_report_view, null)
        return ViewHolder(inflate)
    }

    override fun getItemCount() : Int {
        return list!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder : ViewHolder, position : Int) {

        // String concatenation turns null fields into the text "null", e.g. name "A" with a null
        // mobileno shows "A ,null".
        holder.title.setText(""+list?.get(position)?.name+" ,"+list?.get(position)?.mobileno)

        holder.vehical.setText(""+context!!.resources.getString(R.string.vehical_hint)+" : "+list?.get(position)?.vehicle_no)
        holder.chesis.setText(""+context!!.resources.getString(R.string.chesis_hint)+" : "+list?.get(position)?.chassis_no)

        // Both calls receive the raw created_at string; the date and time formats are chosen
        // inside ActivityExtensions.
        holder.time.setText(ActivityExtensions.timeFormat(list?.get(position)?.created_at))
        holder.date.setText(ActivityExtensions.dateFormat(list?.get(position)?.created_at))

        // The message is shown only when it is present, not empty and not the literal "null"
        if (list?.get(position)?.message != null && list?.get(position)?.message != "null" && list?.get(position)?.message != ""){
            // With status "Pending" and message "Low balance" the line reads "<status label> :
            // Pending  (Low balance)", with two spaces before the bracket.
            holder.stats.setText(""+context!!.resources.getString(R.string.status)+" : "+list?.get(position)?.status+"  ("+list?.get(position)?.message+")")
        }else{
            holder.stats.setText(""+context!!.resources.getString(R.string.status)+" : "+list?.get(position)?.status)
        }

        // The same three-way check is used for both paths. A missing path sets the view GONE,
        // which also clears a VISIBLE state left by a recycled holder.
        if (list?.get(position)?.front_file != null && list?.get(position)?.front_file != "null" && list?.get(position)?.front_file != ""){
            holder.image1.visibility = View.VISIBLE
            // The URL is built by plain concatenation, so the stored path must join the base
            // cleanly, e.g. a base ending in "/" with a path "uploads/f.jpg".
            val photouri = Uri.parse(Constant.MainBase_URL + list?.get(position)?.front_file)
            MyGlide.with(context, photouri, holder.image1)
        }else{
            holder.image1.visibility = View.GONE
        }

        if (list?.get(position)?.back_file != null && list?.get(position)?.back_file != "null" && list?.get(position)?.back_file != "") {
            holder.image2.visibility = View.VISIBLE
            val photouri = Uri.parse(Constant.MainBase_URL + list?.get(position)?.back_file)
            MyGlide.with(context, photouri, holder.image2)
        }else{
            holder.image2.visibility = View.GONE
        }

        // The lambda captures the position from this bind. Any exception thrown by the caller's
        // handler is caught and printed rather than propagated.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e : java.lang.Exception) {
                e.printStackTrace()
            }
        }

        holder.bind(list?.get(position),context!!)

    }

    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val title : TextView = itemView.findViewById(com.pritetia.R.id.title)
        val vehical : TextView = itemView.findViewById(com.pritetia.R.id.vehical)
        val date : TextView = itemView.findViewById(com.pritetia.R.id.date)
        val time : TextView = itemView.findViewById(com.pritetia.R.id.time)
        val chesis : TextView = itemView.findViewById(com.pritetia.R.id.chesis)
        val stats : TextView = itemView.findViewById(com.pritetia.R.id.stats)
        val image1 : ImageView = itemView.findViewById(com.pritetia.R.id.image1)
        val image2 : ImageView = itemView.findViewById(com.pritetia.R.id.image2)
        val rootView : LinearLayout = itemView.findViewById(com.pritetia.R.id.rootView)

        /**
         * hm may be null, in which case every field reads as null: the text views show "null" and
         * both images are hidden.
         */
        fun bind(hm : FastagReportData?, ctx : Context) {
            title.setText(""+hm?.name +" ,"+ hm?.mobileno)

            vehical.setText(""+ctx.resources.getString(R.string.vehical_hint)+" : "+hm?.vehicle_no)
            chesis.setText(""+ctx.resources.getString(R.string.chesis_hint)+" : "+hm?.chassis_no)

            time.setText(ActivityExtensions.timeFormat(hm?.created_at))
            date.setText(ActivityExtensions.dateFormat(hm?.created_at))

            if (hm?.message != null && hm?.message != "null" && hm?.message != ""){
                stats.setText(""+ctx.resources.getString(R.string.status)+" : "+hm?.status+"  ("+hm?.message+")")
            }else{
                stats.setText(""+ctx.resources.getString(R.string.status)+" : "+hm?.status)
            }

            if (hm?.front_file != null && hm?.front_file != "null" && hm?.front_file != ""){
                image1.visibility = View.VISIBLE
                val photouri = Uri.parse(Constant.MainBase_URL + hm?.front_file)

                MyGlide.with(ctx, photouri, image1)
            }else{
                image1.visibility = View.GONE
            }

            if (hm?.back_file != null && hm?.back_file != "null" && hm?.back_file != "") {
                image2.visibility = View.VISIBLE
                val photouri = Uri.parse(Constant.MainBase_URL + hm?.back_file)
                MyGlide.with(ctx, photouri, image2)
            }else{
                image2.visibility = View.GONE
            }

        }
    }

    /**
     * Wrapping the lambda in a class lets the adapter take a single listener object; onClick only
     * forwards the record to it.
     */
    class OnClickListener(val clickListener : (hm : FastagReportData) -> Unit) {
        fun onClick(hm : FastagReportData) = clickListener(hm)
    }

}
