/*
 * Lists downline members in a RecyclerView, one downline_list row per DownlineData, with each
 * field prefixed by a label from string resources. Tapping a row passes its entry to the caller's
 * OnClickListener. onBindViewHolder fills the name, mobile and code views and then calls
 * ViewHolder.bind, which writes the same labelled text using the adapter's context. The list and
 * context come from the constructor through init.
 */
package com.pritetia.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pritetia.R
import com.pritetia.models.Downline.DownlineData

class DownlineAdapter(ctx: Context, items: List<DownlineData>, private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<DownlineAdapter.ViewHolder>(){
    /**
     * Points to the caller's list, so rows show that list's current contents when they are bound.
     */
    var list: List<DownlineData>? = null
    var context: Context? = null
    init {
        this.context = ctx
        this.list = items
    }//end of constructor

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.downline_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // init always sets list, so the assertion holds unless list is later reassigned to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Each line reads label, " : " and value; a null name gives the label followed by " :
        // null".
        holder.name.text = context!!.resources.getString(R.string.name)+" : "+list?.get(position)?.name
        holder.mobile.text = context!!.resources.getString(R.string.mobile)+" : "+list?.get(position)?.mobile
        // The user_code field is shown under the member_code label.
        holder.code.text = context!!.resources.getString(R.string.member_code)+" : "+list?.get(position)?.user_code
        holder.bind(list?.get(position),context!!)
        // The listener is set on the whole item view, since this row has no separate root layout
        // reference.
        holder.itemView.setOnClickListener {
            try {
                // A null entry or a failing callback throws inside the try block and is only
                // printed.
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    class ViewHolder(v: View) : RecyclerView.ViewHolder(v){

        val name:TextView = v.findViewById(R.id.name)
        val mobile:TextView = v.findViewById(R.id.mobile)
        val code:TextView = v.findViewById(R.id.code)

        /**
         * Builds the same three labelled strings as onBindViewHolder, reading the labels from the
         * ctx that is passed in.
         */
        fun bind(hm: DownlineData?, ctx: Context){
            name.text = ctx.resources.getString(R.string.name)+" : "+hm?.name
            mobile.text = ctx.resources.getString(R.string.mobile)+" : "+hm?.mobile
            code.text = ctx.resources.getString(R.string.member_code)+" : "+hm?.user_code
        }
    }
    /**
     * Adapts a lambda that takes a DownlineData into the listener object the adapter calls on a
     * tap.
     */
    class OnClickListener(val clickListener: (hm:DownlineData)->Unit){
        fun onClick(hm:DownlineData) = clickListener(hm)
    }
}
