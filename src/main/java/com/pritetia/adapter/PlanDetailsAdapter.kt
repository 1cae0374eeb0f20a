/*
 * Binds a list of PlanModel entries into RecyclerView rows that show the amount, validity and
 * description, and passes a tapped row's item to the caller. The OnClickListener class wraps the
 * caller's lambda in a typed callback. onBindViewHolder writes the row's TextViews and attaches
 * the tap handler, then calls bind, which writes the same three texts again from the same item.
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
import com.pritetia.models.Recharge.PlanModel
import java.util.ArrayList

class PlanDetailsAdapter(ctx: Context, items: ArrayList<PlanModel>, private val onClickListener:OnClickListener)
    : RecyclerView.Adapter<PlanDetailsAdapter.ViewHolder>() {
    /**
     * Nullable, but getItemCount dereferences it with !!, so it must stay non-null while
     * RecyclerView queries the adapter.
     */
    var list: ArrayList<PlanModel>? = items
    var context: Context? = ctx
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
         val amount: TextView =itemView.findViewById(R.id.amount)
        val validity: TextView =itemView.findViewById(R.id.validity)
        val details: TextView =itemView.findViewById(R.id.details)
        val rootView: LinearLayout =itemView.findViewById(R.id.rootView)


        /**
         * Puts the currency string before rs with no space, so a currency of "₹" and rs "199" give
         * "₹199"; a null hm or rs shows as "null" through Kotlin string concatenation.
         */
        fun bind(hm: PlanModel?, context: Context){

            amount.text=context.resources.getString(R.string.currency)+hm?.rs
            validity.text=hm?.validity
            details.text=hm?.desc
        }
    }

    /**
     * onClick only forwards the tapped item to the lambda given at construction.
     */
    class OnClickListener(val clickListener:(hm:PlanModel)->Unit){
        fun onClick(hm :PlanModel)=clickListener(hm)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.plan_detail_list, null)
        return PlanDetailsAdapter.ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.amount.text=context!!.resources.getString(R.string.currency)+list?.get(position)?.rs
        holder.validity.text=list?.get(position)?.validity
        holder.details.text=list?.get(position)?.desc
        // The lambda captures this binding's position and looks the item up when tapped; an
        // exception from the lookup, the !! or the callback is printed, not thrown.
        holder.rootView.setOnClickListener {
            try{
                onClickListener.onClick(list?.get(position)!!)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }


        holder.bind(list?.get(position),context!!)
    }
}
