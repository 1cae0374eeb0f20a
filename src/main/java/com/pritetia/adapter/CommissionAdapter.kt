/*
 * Lists commission entries in a RecyclerView, one row per CommissionData, and passes a tapped
 * entry to the caller's OnClickListener. onCreateViewHolder inflates the commission_list row, and
 * ViewHolder looks up its four text views and root layout once. onBindViewHolder fills them for a
 * position, and ViewHolder.bind then writes the same values again using the adapter's context. The
 * list and context are set in init and read on every count and bind.
 */
package com.pritetia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pritetia.R
import com.pritetia.models.Commission.CommissionData

/**
 * The constructor arguments are copied into the mutable list and context fields, and
 * onClickListener receives every tapped item.
 */
class CommissionAdapter(ctx: Context, items: ArrayList<CommissionData>,private val onClickListener: OnClickListener) : RecyclerView.Adapter<CommissionAdapter.ViewHolder>(){
    /**
     * Holds the caller's ArrayList itself, so the count and rows reflect whatever that list
     * contains when they are read.
     */
    var list: ArrayList<CommissionData>? = null
    var context: Context? = null
    init {
        this.context = ctx
        this.list = items
    }//end of constructor

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.commission_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list is non-null from init onward, so the assertion only throws if list is later set
        // to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.operator.text = list?.get(position)?.operatorname
        // equals on a nullable String with ignoreCase is false for null, so level "1" shows "S",
        // while "2", "" or null all show "M".
        if (list?.get(position)?.level.equals("1",true)){
            holder.type.text = "S"
        } else {
            holder.type.text = "M"
        }
        // With a currency string of C, min 10 and max 500 this reads "C 10 - C 500"; a null amount
        // is concatenated as the text "null".
        holder.range.text = context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.min_amount+" - "+context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.max_amount
        // Any case of PERCENTAGE gives, for example, "2.5 %"; any other acct_value, null included,
        // gives the currency form "C 2.5".
        if (list?.get(position)?.acct_value.equals("PERCENTAGE",true)){
            holder.amount.text = list?.get(position)?.value+" %"
        } else {
            holder.amount.text = context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.value
        }
        // Any exception thrown inside the click handler, including one from the caller's callback,
        // is printed rather than propagated.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // The context is always set in init, so this let block runs bind unless context is later
        // set to null.
        context?.let { holder.bind(list?.get(position),it) }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v){

        val operator:TextView = v.findViewById(R.id.operator)
        val type:TextView = v.findViewById(R.id.type)
        val range:TextView = v.findViewById(R.id.range)
        val amount:TextView = v.findViewById(R.id.amount)
        val rootView:LinearLayout = v.findViewById(R.id.rootView)

        /**
         * Applies the same level, range and amount rules as onBindViewHolder, taking the currency
         * string from ctx.
         */
        fun bind(hm: CommissionData?, ctx: Context){
            operator.text =hm?.operatorname
            if (hm?.level.equals("1",true)){
                type.text = "S"
            } else {
                type.text = "M"
            }
            range.text = ctx.resources.getString(R.string.currency)+" "+hm?.min_amount+" - "+ctx.resources.getString(R.string.currency)+" "+hm?.max_amount
            if (hm?.acct_value.equals("PERCENTAGE",true)){
                amount.text = hm?.value+" %"
            } else {
                amount.text = ctx.resources.getString(R.string.currency)+" "+hm?.value
            }
        }
    }
    /**
     * Wraps a Kotlin lambda so the adapter can pass the tapped CommissionData to the caller.
     */
    class OnClickListener(val clickListener: (hm:CommissionData)->Unit){
        fun onClick(hm:CommissionData) = clickListener(hm)
    }
}
