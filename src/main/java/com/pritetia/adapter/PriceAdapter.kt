/*
 * Shows a list of PriceModel entries as RecyclerView rows with a name and a currency-prefixed
 * amount, with no tap handling. onBindViewHolder writes both TextViews itself, then calls bind,
 * which writes them again from the same item and context.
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
import com.pritetia.models.PriceModel
import java.util.ArrayList

class PriceAdapter(ctx: Context, items: ArrayList<PriceModel>) : RecyclerView.Adapter<PriceAdapter.ViewHolder>() {
    /**
     * getItemCount reads this with !!, so it must not be null whenever RecyclerView asks for the
     * count.
     */
    var list: ArrayList<PriceModel>? = items
    var context: Context? = ctx

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.pricelist, null)
        return PriceAdapter.ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: PriceAdapter.ViewHolder, position: Int) {


        holder.pricetitle.text=list?.get(position)?.name
        // Currency and amount are joined with a space, so "₹" and 50 give "₹ 50"; a missing item
        // or amount shows as "null".
        holder.amount.text=""+context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.amount


        holder.bind(list?.get(position),context!!)
    }

     class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
         val pricetitle: TextView =itemView.findViewById(R.id.pricetitle)
        val amount: TextView =itemView.findViewById(R.id.amount)
         val rootView: LinearLayout =itemView.findViewById(R.id.rootView)

        /**
         * Repeats the row's formatting: the name as is, and the amount after the currency string
         * and a space.
         */
        fun bind(hm: PriceModel?, ctx: Context){
            pricetitle.text=hm?.name
            amount.text=""+ctx.resources.getString(R.string.currency)+" "+hm?.amount
        }
    }
}
