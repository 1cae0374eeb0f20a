/*
 * Renders the messages of one ticket as a chat. A Details row goes to the right bubble when
 * initiate is C and to the left bubble when it is A, compared ignoring case. Every row is inflated
 * from row_chat, which holds both bubbles, so binding hides one bubble and fills the other with
 * the message, a time formatted by ActivityExtensions.dateFormat3, and an optional image loaded
 * through MyGlide from Constant.MainBase_URL plus img_preview. onBindViewHolder does this first
 * and then calls ViewHolder.bind, which does the same work again, so the visibility that bind sets
 * is what the row finally shows.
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
import com.pritetia.models.Ticket.Details

class SingleTicketReportAdapter(
    ctx: Context,
    items: List<Details>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<SingleTicketReportAdapter.ViewHolder?>() {

    var context: Context? = ctx
    var list: List<Details>? = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.row_chat, null)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // hm is null only if list is null. In that case neither branch below matches, and only
        // bind runs.
        var hm = list?.get(position)

        // The nullable String equals with ignoreCase returns false for a null initiate. A row
        // whose initiate is null or any value other than C or A therefore matches no branch, here
        // or in bind, and keeps whatever visibility the recycled view had before.
        if(hm?.initiate.equals("C",true))
        {
            holder.chatright.visibility = View.VISIBLE
            holder.chatleft.visibility = View.GONE

            holder.rightmsg.text = hm?.message
            holder.righttime.text = ActivityExtensions.dateFormat3(hm?.created_at)

            // An image counts as present only when img_preview is not null, not the literal text
            // null, and not empty.
            if(hm?.img_preview != null)
            {
                if (hm?.img_preview == "null")
                {
                    holder.leftimage.visibility = View.GONE
                }else {
                    if (hm?.img_preview == ""){
                        holder.leftimage.visibility = View.GONE
                    }else{
                        holder.leftimage.visibility = View.VISIBLE
                        var uri = Uri.parse(Constant.MainBase_URL+hm?.img_preview)
                        MyGlide.with(context,uri,holder.rightimage)
                    }
                }

            }else {
                holder.leftimage.visibility = View.GONE
            }

        }
        else if(hm?.initiate.equals("A",true)){

            holder.chatright.visibility = View.GONE
            holder.chatleft.visibility = View.VISIBLE

            holder.leftmsg.text = hm?.message
            holder.lefttime.text = ActivityExtensions.dateFormat3(hm?.created_at)

                if(hm?.img_preview != null)
                {

                    if (hm?.img_preview == "null")
                    {
                        holder.leftimage.visibility = View.GONE
                    }else {
                        if (hm?.img_preview == ""){
                            holder.leftimage.visibility = View.GONE
                        }else{
                            holder.leftimage.visibility = View.VISIBLE
                            var uri = Uri.parse(Constant.MainBase_URL+hm?.img_preview)
                            MyGlide.with(context,uri,holder.rightimage)
                        }
                    }

                }else {
                    holder.leftimage.visibility = View.GONE
                }

        }

        // bind runs after the branches above and sets the visibility of both image views again, so
        // its result decides which image the row shows.
        holder.bind(list?.get(position),context!!)


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val lefttime: TextView = itemView.findViewById(R.id.lefttime)
        val leftmsg: TextView = itemView.findViewById(R.id.leftmsg)
        val leftimage: ImageView = itemView.findViewById(R.id.leftimage)

        val righttime: TextView = itemView.findViewById(R.id.righttime)
        val rightmsg: TextView = itemView.findViewById(R.id.rightmsg)
        val rightimage: ImageView = itemView.findViewById(R.id.rightimage)

        val chatleft: LinearLayout = itemView.findViewById(R.id.chatleft)
        val chatright: LinearLayout = itemView.findViewById(R.id.chatright)

        /**
         * In each branch the image view of the other bubble is hidden first, so a recycled row
         * cannot keep an image from the opposite side.
         */
        fun bind(hm: Details?, ctx: Context) {

            if(hm?.initiate.equals("C",true))
            {
                chatright.visibility = View.VISIBLE
                chatleft.visibility = View.GONE

                rightmsg.text = hm?.message
                righttime.text = ActivityExtensions.dateFormat3(hm?.created_at)
                leftimage.visibility = View.GONE
                // Example: an img_preview of "" or "null" hides rightimage. A path such as
                // uploads/a.png is appended directly to Constant.MainBase_URL and loaded.
                if(hm?.img_preview != null &&  hm?.img_preview  != "null" && hm?.img_preview  != "" )
                {
                    rightimage.visibility = View.VISIBLE
                    var uri = Uri.parse(Constant.MainBase_URL+ hm?.img_preview)
                    MyGlide.with(ctx,uri,rightimage)
                }else {
                    rightimage.visibility = View.GONE
                }

            }
            else if(hm?.initiate.equals("A",true)){
                chatright.visibility = View.GONE
                chatleft.visibility = View.VISIBLE
                leftmsg.text = hm?.message
                rightimage.visibility = View.GONE
                lefttime.text = ActivityExtensions.dateFormat3(hm?.created_at)
                // The same three-way check as the right bubble decides whether leftimage is shown
                // and loaded.
                if(hm?.img_preview != null &&  hm?.img_preview  != "null" && hm?.img_preview  != "" )
                {
                    leftimage.visibility = View.VISIBLE
                    var uri = Uri.parse(Constant.MainBase_URL+ hm?.img_preview)
                    MyGlide.with(ctx,uri,leftimage)
                }else {
                    leftimage.visibility = View.GONE
                }
            }



        }
    }
    /**
     * Wraps a lambda that receives the clicked Details together with a flag string.
     */
    class OnClickListener(val clickListener: (hm: Details, flag: String) -> Unit) {
        fun onClick(hm: Details, flag: String) = clickListener(hm, flag)
    }

}
