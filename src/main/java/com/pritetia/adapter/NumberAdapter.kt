/*
 * Shows a list of strings as RecyclerView rows built from the support_view layout, each with a
 * title and two icons. The constructor copies the items and a type code into fields.
 * onBindViewHolder sets the title, picks which icons are visible from the type code, and wires
 * both icons to one OnClickListener that passes the row's string to a caller-supplied lambda.
 */
package com.pritetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pritetia.R

class NumberAdapter(ctx: Context, items: ArrayList<String>, type:String, private val onClickListener: OnClickListener ) : RecyclerView.Adapter<NumberAdapter.ViewHolder>() {
    var list: List<String>?=null
    var context: Context?=ctx
    var call_type : String = ""
    init {
        this.list= items
        this.call_type= type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.support_view, null)
        return ViewHolder(inflate)

    }

    override fun getItemCount(): Int {
        // The list is set in init from a non-null argument, so the !! only fails if a caller later
        // sets the public list field to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = list?.get(position)

        // "N" shows only the phone icon, "W" shows only wapp and "E" shows neither. Any other
        // value leaves both icons' visibility untouched here.
        if (call_type.equals("N")) {
            holder.phone_call.visibility = View.VISIBLE
            holder.wapp.visibility = View.GONE
        } else if (call_type.equals("W")) {
            holder.phone_call.visibility = View.GONE
            holder.wapp.visibility = View.VISIBLE
        }
        else if (call_type.equals("E")) {
            holder.phone_call.visibility = View.GONE
            holder.wapp.visibility = View.GONE
        }

        // Both icons send the same string, so the callback cannot tell which icon was tapped. The
        // position is captured when the row is bound. Any exception from the callback is caught
        // and printed instead of ending the click handler.
        holder.phone_call.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
        holder.wapp.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }

        // bind sets the title a second time from the same string; a null entry would show as the
        // text "null" through toString.
        holder.bind(list?.get(position), )


    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val title = itemView.findViewById(R.id.title) as TextView
        val phone_call = itemView.findViewById(R.id.phone_call) as ImageView
        val wapp = itemView.findViewById(R.id.wapp) as ImageView

        fun bind(hm: String?, ) {
            title.setText(hm.toString())
        }

    }



    /**
     * Wraps a lambda so callers can pass a function; onClick only forwards the string to it.
     */
    class OnClickListener( val clickListener: (hm: String) -> Unit) {
        fun onClick(hm: String) = clickListener(hm)
    }

}
