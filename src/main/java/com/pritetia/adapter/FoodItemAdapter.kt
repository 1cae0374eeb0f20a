/*
 * Shows food items in a RecyclerView, one row each with name, description, restaurant, price and a
 * Glide-loaded preview image, and lets the user put the item in a local cart and change its
 * quantity. Each row looks up its cart quantity in CartDBHelper using the item's id, area_id and
 * foodcategory_id as a key. A quantity above zero shows the plus/minus controls; otherwise the add
 * button is shown. The add, plus and minus handlers write to the cart through that same key and
 * show a toast. The add and minus handlers then pass the item to the caller's OnClickListener.
 * Every cart access creates its own helper and closes it when done.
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
import com.pritetia.models.FoodService.FoodItemData
import com.pritetia.utility.Util

/**
 * ctx supplies the string resources, the Glide context and the database helper. onClickListener
 * receives the row's item after an add or a minus tap.
 */
class FoodItemAdapter(
    ctx: Context,
    items: List<FoodItemData>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<FoodItemAdapter.ViewHolder>() {

    /**
     * getItemCount dereferences this with !!, so it must stay non-null after the init block
     * assigns it.
     */
    var list: List<FoodItemData>? = null
    var context: Context?

    init {
        context = ctx
        list = items
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.food_item_list, null)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.name.text = list?.get(position)?.name
        holder.desc.text = list?.get(position)?.short_desc
        holder.restaurent.text = context!!.resources.getString(R.string.resturent) + " : " + list?.get(position)?.restaurant_name
        holder.price.text = context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.price
        holder.discount.text =list?.get(position)?.name
        Glide.with(context!!)
            .load(Uri.parse(Constant.MainBase_URL + list?.get(position)?.img_preview))
            .placeholder(R.drawable.logo)
            .error(R.drawable.logo)
            .into(holder.imgItem)


        val db = CartDBHelper(context!!)
        // The quantity comes back as text and is parsed before the check. For example, "2" shows
        // the controls with 2 and hides the add button, while "0" shows only the add button.
        val qty = db.getQty(list?.get(position)?.id.toString(), list?.get(position)?.area_id.toString(),list?.get(position)?.foodcategory_id.toString())
        if (Integer.parseInt(qty) > 0) {
            holder.qtyview.visibility = View.VISIBLE
            holder.addcart.visibility = View.GONE
            holder.qutity.text = qty
        } else {
            holder.qtyview.visibility = View.GONE
            holder.addcart.visibility = View.VISIBLE
        }
        db.close()

        // The handler captures this bind's position. Each field is turned into text with toString,
        // so a null field is stored as the text "null". The handler does not change the row's
        // visibility itself.
        holder.addcart.setOnClickListener {
            try {
                val db = CartDBHelper(context!!)
                val flag = db.insert(
                    list?.get(position)?.id.toString(),
                    list?.get(position)?.area_id.toString(),
                    list?.get(position)?.foodcategory_id.toString(),
                    list?.get(position)?.img_preview.toString(),
                    list?.get(position)?.name.toString(),
                    list?.get(position)?.price.toString(),list?.get(position)?.restaurant_name.toString()
                )
                db.close()

                // The insert result only decides which toast appears. The callback below runs
                // whether the insert succeeded or failed.
                if (flag) {
                    Util().showToast(context!!, "Item added to cart")
                } else {
                    Util().showToast(context!!, "Failed to add item")
                }
                onClickListener.onClick(list?.get(position)!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.plus.setOnClickListener {
            try {
                val db = CartDBHelper(context!!)
                // "P" is the plus action. The result counts as success when it is above zero.
                val flag = db.updateQty(
                    list?.get(position)?.id.toString(),
                    list?.get(position)?.area_id.toString(),
                    list?.get(position)?.foodcategory_id.toString(),
                    "P"
                )
                if (flag > 0) {
                    Util().showToast(context!!, "Item added to cart")
                } else {
                    Util().showToast(context!!, "Failed to add item")
                }

                // The quantity is read back from the database rather than incremented in the view,
                // so the shown count matches the stored value. This handler does not call
                // onClickListener.
                val qty = db.getQty(
                    list?.get(position)?.id.toString(),
                    list?.get(position)?.area_id.toString(),
                    list?.get(position)?.foodcategory_id.toString()
                )
                db.close()
                holder.qutity.text = qty
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        holder.minus.setOnClickListener {
            try {
                // The current quantity is read from the TextView, not the database. Non-numeric
                // text throws here and is caught below. For example, "3" decrements with "M" and
                // shows the re-read value, while "1" deletes the entry.
                val qty = holder.qutity.text.toString().toInt()
                if (qty > 1) {
                    val db = CartDBHelper(context!!)
                    val flag = db.updateQty(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.area_id.toString(),
                        list?.get(position)?.foodcategory_id.toString(),
                        "M"
                    )
                    if (flag > 0) {
                        Util().showToast(context!!, "Cart Updated")
                    } else {
                        Util().showToast(context!!, "Failed to update item")
                    }

                    val qty = db.getQty(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.area_id.toString(),
                        list?.get(position)?.foodcategory_id.toString()
                    )
                    db.close()
                    holder.qutity.text = qty
                } else if (holder.qutity.text.toString().toInt() == 1) {
                    val db = CartDBHelper(context!!)
                    val flag = db.deleteCart(
                        list?.get(position)?.id.toString(),
                        list?.get(position)?.area_id.toString(),
                        list?.get(position)?.foodcategory_id.toString()
                    )
                    if (flag > 0) {
                        Util().showToast(context!!, "Cart Updated")
                    } else {
                        Util().showToast(context!!, "Failed to update item")
                    }
                    db.close()
                }
                // This runs for the decrement, delete and do-nothing cases alike. The row's
                // visibility is not switched back to the add button here.
                onClickListener.onClick(list?.get(position)!!)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }

        }

        // bind sets the row's text, image and add/controls visibility from the item at this
        // position and the adapter's context.
        holder.bind(list?.get(position), context!!);

    }

    /**
     * Looks up every child view once per inflated row. Each id must exist in food_item_list,
     * because a missing view assigned to these non-null fields fails when the holder is built.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val restaurent: TextView = itemView.findViewById(R.id.restaurent)
        val price: TextView = itemView.findViewById(R.id.price)
        val desc: TextView = itemView.findViewById(R.id.desc)
        val discount: TextView = itemView.findViewById(R.id.discount)
        val qutity: TextView = itemView.findViewById(R.id.qty)
        val addcart: LinearLayout = itemView.findViewById(R.id.addcart)
        val qtyview: LinearLayout = itemView.findViewById(R.id.qtyview)
        val minus: ImageView = itemView.findViewById(R.id.minus)
        val plus: ImageView = itemView.findViewById(R.id.plus)
        val imgItem: ImageView = itemView.findViewById(R.id.imgItem)
        val rootView: LinearLayout = itemView.findViewById(R.id.rootView)

        /**
         * A null hm makes the concatenated labels read "null" (for example "<restaurant label> :
         * null"). It also passes "null" as each part of the cart key.
         */
        fun bind(hm: FoodItemData?, ctx: Context) {
            name.text = hm?.name
            desc.text = hm?.short_desc
            restaurent.text = ctx.resources.getString(R.string.resturent) + " : " + hm?.restaurant_name
            price.text = ctx.resources.getString(R.string.currency) + " " + hm?.price
            discount.text =hm?.name
            Glide.with(ctx)
                .load(Uri.parse(Constant.MainBase_URL + hm?.img_preview))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(imgItem)


            val db = CartDBHelper(ctx)
            val qty = db.getQty(hm?.id.toString(), hm?.area_id.toString(),hm?.foodcategory_id.toString())
            // Same rule as in the adapter: a positive stored quantity shows the plus/minus
            // controls with the count, and anything else shows the add button.
            if (Integer.parseInt(qty) > 0) {
                qtyview.visibility = View.VISIBLE
                addcart.visibility = View.GONE
                qutity.text = qty
            } else {
                qtyview.visibility = View.GONE
                addcart.visibility = View.VISIBLE
            }
            db.close()

        }
    }

    /**
     * Wraps a lambda so the adapter can hand a tapped item back to its owner; onClick only
     * forwards the item to the lambda.
     */
    class OnClickListener(val clickListener: (hm: FoodItemData) -> Unit) {
        fun onClick(hm: FoodItemData) = clickListener(hm)
    }


}
