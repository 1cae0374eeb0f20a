/*
 * Shows cart food items in a RecyclerView list and lets the user change each item's quantity. The
 * quantity is read from and written to CartDBHelper, keyed by the item's id, areaid and catid.
 * onBindViewHolder fills a row's views and attaches plus and minus handlers. Each handler writes
 * to the database, shows the stored quantity and then calls the caller's OnClickListener with the
 * item. Every database access creates its own CartDBHelper and closes it when done.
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
import com.pritetia.helperclass.CartDBHelper
import com.pritetia.models.FoodCartModel
import com.pritetia.utility.Util

class FoodCartAdapter(
    ctx: Context,
    items: List<FoodCartModel>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<FoodCartAdapter.ViewHolder>() {

    /**
     * Both fields are set once in init from the constructor arguments, and later code reads them
     * with !! or ?. on the assumption that they stay non-null.
     */
    var context: Context? = null
    var list: List<FoodCartModel>? = null

    init {
        context = ctx
        list = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root =
            LayoutInflater.from(parent.context).inflate(R.layout.food_item_list, null)
        return ViewHolder(root)
    }

    override fun getItemCount(): Int {
        // Throws if list has been set to null after construction.
        return list!!.size
    }


    /**
     * Each key field is turned into a string with toString(), so a null id, areaid or catid
     * reaches the database as the text "null". The quantity row is always made visible and addcart
     * is always hidden, whatever quantity is stored.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list?.get(position)?.name
        holder.restaurent.text = context!!.resources.getString(R.string.resturent) + " : " +
                list?.get(position)?.rest
        holder.price.text = context!!.resources.getString(R.string.currency) + " " +
                list?.get(position)?.price
        holder.discount.text = list?.get(position)?.name
        Glide.with(context!!)
            .load(Uri.parse(Constant.MainBase_URL + list?.get(position)?.image))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.imgItem)

        val db = CartDBHelper(context!!)
        val qty: String = db.getQty(
            list?.get(position)?.id.toString(),
            list?.get(position)?.areaid.toString(),
            list?.get(position)?.catid.toString()
        )
        holder.qtyview.visibility = View.VISIBLE
        holder.addcart.visibility = View.GONE
        holder.qutity.text = qty
        db.close()

        // The handler sends "P" to updateQty and shows a toast chosen by whether the returned
        // count is above zero. It then reads the quantity back and notifies the listener. Any
        // exception is printed and swallowed, so the listener is not called if an earlier step
        // throws.
        holder.plus.setOnClickListener {
            try {
                val db = CartDBHelper(context!!)
                val item = list?.get(position)

                val res: Int = db.updateQty(
                    list?.get(position)?.id.toString(),
                    list?.get(position)?.areaid.toString(),
                    list?.get(position)?.catid.toString(),
                    "P"
                )

                if (res > 0) {
                    Util().showToast(context!!, "Item added to cart")
                } else {
                    Util().showToast(context!!, "Failed to add item")
                }
                // The shown value is taken from the database after the update rather than derived
                // from the old text, so the row matches what is stored.
                val s = db.getQty(
                    list?.get(position)?.id.toString(),
                    list?.get(position)?.areaid.toString(),
                    list?.get(position)?.catid.toString()
                )
                db.close()
                holder.qutity.text = s

                onClickListener.onClick(item!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The current count comes from the displayed text. For example, "3" sends "M" to updateQty
        // and shows the re-read value, while "1" deletes the cart row instead. Text that is not a
        // number throws NumberFormatException, which the catch absorbs, so the listener is
        // skipped.
        holder.minus.setOnClickListener {
            try {
                val qty: Int = holder.qutity.text.toString().toInt()
                // Counts of 0 or below match neither branch, so no database call is made for them.
                if (qty > 1) {
                    val db = CartDBHelper(context!!)
                    val res: Int = db.updateQty(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.areaid.toString(),
                        list?.get(position)?.catid.toString(),
                        "M"
                    )

                    if (res > 0) {
                        Util().showToast(context!!, "Cart Updated")
                    } else {
                        Util().showToast(context!!, "Failed to update item")
                    }

                    val s = db.getQty(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.areaid.toString(),
                        list?.get(position)?.catid.toString()
                    )
                    db.close()
                    holder.qutity.text = s

                } else if (holder.qutity.text.toString().toInt() == 1) {

                    val db = CartDBHelper(context!!)
                    val res: Int = db.deleteCart(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.areaid.toString(),
                        list?.get(position)?.catid.toString(),
                    )

                    if (res > 0) {
                        Util().showToast(context!!, "Cart Updated")
                    } else {
                        Util().showToast(context!!, "Failed to update item")
                    }
                    db.close()
                }
                // Reached after either branch and also for counts below 1, so the listener fires
                // even when nothing was written.
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // bind writes the same views from the same item and queries the quantity a second time, so
        // the row ends up as bind leaves it.
        holder.bind(list?.get(position), context!!)
    }

    /**
     * Looks up each child view once per inflated row, so binding a recycled row does not search
     * the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val restaurent: TextView = itemView.findViewById(R.id.restaurent)
        val price: TextView = itemView.findViewById(R.id.price)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val qutity: TextView = itemView.findViewById(R.id.qty)
        val addcart: LinearLayout = itemView.findViewById(R.id.addcart)
        val qtyview: LinearLayout = itemView.findViewById(R.id.qtyview)
        val minus: ImageView = itemView.findViewById(R.id.minus)
        val plus: ImageView = itemView.findViewById(R.id.plus)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)




        /**
         * With a null item the name is blanked, and the concatenated strings end in "null". For
         * example, the price reads the currency string followed by " null".
         */
        fun bind(hm: FoodCartModel?, ctx: Context) {
            name.text = hm?.name
            restaurent.text = ctx.resources.getString(R.string.resturent) + " : " +
                    hm?.rest
            price.text = ctx.resources.getString(R.string.currency) + " " +
                    hm?.price
            discount.text = hm?.name
            Glide.with(ctx)
                .load(Uri.parse(Constant.MainBase_URL + hm?.image))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(imgItem)

            val db = CartDBHelper(ctx)
            val qty: String = db.getQty(
                hm?.id.toString(),
                hm?.areaid.toString(),
                hm?.catid.toString()
            )
            qtyview.visibility = View.VISIBLE
            addcart.visibility = View.GONE
            qutity.text = qty
            db.close()
        }

    }

    /**
     * Wraps a plain lambda so the adapter can pass the tapped FoodCartModel back to its caller,
     * and onClick just invokes that lambda.
     */
    class OnClickListener(val clickListener: (itemEntity: FoodCartModel) -> Unit) {
        fun onClick(hm: FoodCartModel) = clickListener(hm)
    }

}
