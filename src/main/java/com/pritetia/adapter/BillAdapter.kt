/*
 * Lists bill options as radio rows showing a name and an amount with a currency prefix, with one
 * row checked at a time. The checked position lives in the top-level mSelectedItem, where -1 means
 * the first row. Tapping a row stores its position and rebinds every row. Each bind that leaves a
 * row checked, and each tap, reports that row's billOptions through OnClickListener with true.
 */
package com.pritetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.R
import com.pritetia.models.BBPS.billOptions

/**
 * Top-level, so a single value is shared by every BillAdapter instance and keeps its value while
 * the process lives.
 */
var mSelectedItem = -1

class BillAdapter(ctx: Context, items: List<billOptions>,
                    private val onClickListener: OnClickListener) : RecyclerView.Adapter<BillAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<billOptions>? = items

    /**
     * Wraps the lambda that receives the chosen option. The flag is passed as true at both call
     * sites in this adapter.
     */
    class OnClickListener(val clickListener: (hm: billOptions, isChecked:Boolean) -> Unit) {
        fun onClick(hm: billOptions, isChecked: Boolean) =
                clickListener(hm, isChecked)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val name = itemView.findViewById(R.id.name) as TextView
        val amount = itemView.findViewById(R.id.amount) as TextView
        val checkBox = itemView.findViewById(R.id.checkBox) as RadioButton

        fun bind(hm: billOptions?, ctx: Context, selectedPosition: Int, onClickListener: OnClickListener) {

            name.text = hm?.name
            amount.text = "${ctx.resources.getString(R.string.currency)} ${hm?.amount}"


            // Example: before any tap, mSelectedItem is -1, so only row 0 is checked. After a tap
            // on row 2 it is 2, so only row 2 matches.
            if (selectedPosition == -1 && position == 0) {
                checkBox.isChecked = true
            } else {
                checkBox.isChecked = selectedPosition == position
            }

            // On bind only the row shown checked is passed on, so its amount is the one filled in.
            if (checkBox.isChecked) onClickListener.onClick(hm!!, true)
            checkBox.setOnClickListener {
                // The tapped position is stored and every row is bound again, so only the tapped
                // row stays checked.
                mSelectedItem = adapterPosition
                bindingAdapter?.notifyDataSetChanged()
                onClickListener.onClick(hm!!, true)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.bill_list, null)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The name and amount set here are set again with the same values inside bind.
        holder.name.text = list?.get(position)?.name
        holder.amount.text = context!!.resources.getString(R.string.currency)+" "+list?.get(position)?.amount

        holder.bind(list?.get(position), context!!, mSelectedItem, onClickListener)

    }

}
