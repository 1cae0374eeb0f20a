/*
 * Lists notification records, one per row, showing the title, the message, the creation date
 * formatted by ActivityExtensions.dateFormat3 and, when the record has a non-empty image path, an
 * image loaded through MyGlide from Constant.MainBase_URL plus that path. onBindViewHolder fills
 * the holder directly, attaches the row click to the OnClickListener wrapper, then calls
 * ViewHolder.bind, which repeats the same assignments and image load for the same item. The
 * context and list vars are read with !!, so they must be non-null while the adapter is in use.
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
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.helperclass.MyGlide
import com.pritetia.models.Notification.Data

class NotificationAdapter(ctx: Context, items: List<Data>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    var context: Context? = ctx
    var list: List<Data>? = items
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val title       : TextView = itemView.findViewById(R.id.title)
        val date        : TextView = itemView.findViewById(R.id.date)
        val msg         : TextView = itemView.findViewById(R.id.msg)
        val image       : ImageView = itemView.findViewById(R.id.image)
        val rootView     : LinearLayout = itemView.findViewById(R.id.rootView)

        fun bind(hm : Data?, ctx : Context) {

            title.text = hm?.title
            msg.text = hm?.message
            date.text = ActivityExtensions.dateFormat3(hm?.created_at)
            // Visibility is set on both branches, so a recycled row that showed an image hides it
            // when the new record has none; a null record also takes the GONE branch.
            if (hm?.image!= null && hm.image != ""){
                image.visibility = View.VISIBLE
                val uri = Uri.parse("${Constant.MainBase_URL}${hm.image}")
                MyGlide.with(ctx, uri, image )
            }
            else{
                image.visibility = View.GONE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder : ViewHolder, position: Int) {

        holder.title.text = list?.get(position)?.title
        holder.msg.text = list?.get(position)?.message
        holder.date.text = ActivityExtensions.dateFormat3(list?.get(position)?.created_at)
        // This is the same test as in bind: a null or empty image path hides the view, and any
        // other value shows it and starts a load.
        if (list?.get(position)?.image != null && list?.get(position)?.image != "")
        {
            holder.image.visibility = View.VISIBLE
            val uri = Uri.parse("${Constant.MainBase_URL}${list?.get(position)?.image}")
            // Here the nullable context property is passed as-is, while bind receives it after the
            // !! check.
            MyGlide.with(context, uri, holder.image )

        }else{
            holder.image.visibility = View.GONE
        }
        // The click lambda captures position at bind time; an exception from the lookup, from the
        // !! on a null item or from the callback is caught and printed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // bind repeats every assignment, so when an image path is present the image request is
        // issued twice per bind.
        holder.bind(list?.get(position), context!!)
    }

    /**
     * Wraps a Kotlin function, so callers pass a lambda that receives the tapped notification.
     */
    class OnClickListener(val clickListener: (hm: Data) ->Unit) {
        fun onClick(hm: Data) = clickListener(hm)
    }

}
