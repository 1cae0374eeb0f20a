/*
 * Lists contacts in a RecyclerView, showing each Contact's name and number in a notification_list
 * row. A tap passes that Contact to the caller's OnClickListener. onCreateViewHolder inflates the
 * row, ViewHolder caches its views, and onBindViewHolder fills them from the list given at
 * construction.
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
import com.pritetia.models.Contact

class ContactAdapter(ctx: Context, items: List<Contact>,
                     private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<ContactAdapter.ViewHolder>(){
    /**
     * Refers to the caller's list directly, not a copy, and is the source for every count and
     * bind.
     */
    var list: List<Contact>? = null
    var context: Context? = null
    init {
        this.context = ctx
        this.list = items
    }//end of constructor

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_list, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Non-null after init, so this only throws if list is reassigned to null.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.title.text = list?.get(position)?.name
        // The number is shown in the view with the id date, and a null number leaves that view
        // empty.
        holder.date.text = list?.get(position)?.number

        // The position is captured when the row is bound, and any exception from the lookup or the
        // callback is printed instead of thrown.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Writes the same name and number a second time through ViewHolder.bind.
        holder.bind(list?.get(position))
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v){

        val title:TextView = v.findViewById(R.id.title)
        val date:TextView = v.findViewById(R.id.date)
        val rootView:LinearLayout = v.findViewById(R.id.rootView)

        /**
         * A null Contact sets both views to null text, which a TextView shows as empty.
         */
        fun bind(hm: Contact?){
            title.text =hm?.name
            date.text = hm?.number
        }
    }
    class OnClickListener(val clickListener: (hm: Contact)->Unit){
        fun onClick(hm: Contact) = clickListener(hm)
    }
}
