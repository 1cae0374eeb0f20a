/*
 * Lists OpData operators as RecyclerView rows from the operator_view layout, each showing a logo
 * and the operator name. Tapping a row hands that OpData to a caller-supplied lambda. A logo path,
 * when present, is appended to Constant.MainBase_URL and loaded through MyGlide; otherwise the
 * default logo drawable is shown. onBindViewHolder does the title and logo work itself and then
 * calls ViewHolder.bind, which repeats the same steps.
 */
package com.pritetia.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.helperclass.MyGlide
import com.pritetia.models.Recharge.OpData

class OperatorAdapter(ctx: Context, items: List<OpData>, private val onClickListener: OnClickListener ) : RecyclerView.Adapter<OperatorAdapter.ViewHolder>() {
    var list: List<OpData>?=null
    var context: Context?=ctx
    init {
        this.list= items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.operator_view, null)
        return ViewHolder(inflate)

    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.title.text = list?.get(position)?.operatorname

        // The image counts as missing when it is null, the literal text "null", or empty. For
        // example, an image value of "a.png" loads MainBase_URL + "a.png".
        if (!list?.get(position)?.operator_image.equals(null) && !list?.get(position)?.operator_image.equals("null") && !list?.get(position)?.operator_image.equals("")) {
            MyGlide.with(context, Uri.parse(Constant.MainBase_URL + list?.get(position)?.operator_image), holder.logo)
        } else {
            // Clearing first stops a load started for an earlier item in this recycled row from
            // later replacing the default logo.
            Glide.with(context!!).clear(holder.logo)
            holder.logo.setImageResource(R.drawable.logo)
        }

        // The position is captured at bind time. Any exception from the lookup or the callback is
        // caught and printed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }

        // The !! needs the public context field to still be non-null; it starts as the non-null
        // constructor argument.
        holder.bind(list?.get(position), context!!)


    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val rootView = itemView.findViewById(R.id.root_view) as LinearLayout
        val logo = itemView.findViewById(R.id.logo) as ImageView
        val title = itemView.findViewById(R.id.title) as TextView

        /**
         * When hm is null, operator_image is also null, so the else branch shows the default logo.
         */
        fun bind(hm: OpData?, ctx:Context) {
            title.setText(hm?.operatorname)
            if (!hm?.operator_image.equals(null) && !hm?.operator_image.equals("null") && !hm?.operator_image.equals("")) {
                MyGlide.with(ctx, Uri.parse(Constant.MainBase_URL + hm?.operator_image), logo)
            } else {
                Glide.with(ctx).clear(logo)
                logo.setImageResource(R.drawable.logo)
            }
        }

    }



    /**
     * Wraps a lambda so callers can pass a function; onClick only forwards the item to it.
     */
    class OnClickListener( val clickListener: (hm: OpData) -> Unit) {
        fun onClick(hm: OpData) = clickListener(hm)
    }

}
