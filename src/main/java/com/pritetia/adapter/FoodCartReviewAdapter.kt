/*
 * Shows the items stored in the cart as a RecyclerView review list. Each row shows the item's
 * name, restaurant and price, an image loaded with Glide, and the quantity read from CartDBHelper
 * using the item's id, area id and category id. The init block stores the constructor's items and
 * context. onCreateViewHolder inflates a row, and onBindViewHolder fills it from list[position]
 * and then calls bind, which sets the same views again from the same item.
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

class FoodCartReviewAdapter(
    ctx: Context,
    items: List<FoodCartModel>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<FoodCartReviewAdapter.ViewHolder>() {
    /**
     * Set in init from the constructor argument; getItemCount uses !! on it, so it must never be
     * set back to null.
     */
    var list: List<FoodCartModel>? = null
    var context: Context? = null

    /**
     * Looks up the row's views once for each inflated layout, so binding a recycled row doesn't
     * search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView
        val restaurent: TextView
        val price: TextView
        val discount: TextView
        val qutity: TextView
        val imgItem: ImageView
        val rootView: LinearLayout

        init {
            name = itemView.findViewById(R.id.name)
            restaurent = itemView.findViewById(R.id.restaurent)
            price = itemView.findViewById(R.id.price)
            discount = itemView.findViewById(R.id.discount)
            qutity = itemView.findViewById(R.id.qty)
            imgItem = itemView.findViewById(R.id.imgItem)
            rootView = itemView.findViewById(R.id.rootView)

        }
        /**
         * A null hm doesn't throw: TextViews given a null value show empty text, while string
         * concatenation turns missing fields into "null", e.g. the restaurant line ends in " :
         * null".
         */
        fun bind(hm: FoodCartModel?, ctx: Context) {
            name.text=hm?.name
            restaurent.text=ctx.resources.getString(R.string.resturent) + " : " + hm?.rest
            price.text= ctx.resources.getString(R.string.currency) + " " + hm?.price

            discount.text =hm?.name
            // The URL is built by plain concatenation, so image must be a path relative to
            // MainBase_URL; the logo is shown while loading and on failure.
            Glide.with(ctx).load(Uri.parse(Constant.MainBase_URL+ hm?.image))
                .placeholder(R.drawable.logo).error(R.drawable.logo).into(imgItem)

            var db =  CartDBHelper(ctx)

            // Quantity of this item currently stored in the local cart
            val qty = db.getQty(hm?.id.toString(), hm?.areaid.toString(), hm?.catid.toString())
            qutity.text= ctx.resources.getString(R.string.quentity) + " : " + qty
            // Releases the helper opened above before bind returns, so no helper outlives one row
            // binding.
            db.close()

        }
    }


    /**
     * Wraps a caller-supplied lambda; onClick passes the item straight to it.
     */
    class OnClickListener(val clickListener: (FoodCartModel) -> Unit) {
        fun onClick(hm: FoodCartModel) = clickListener(hm)
    }
    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Fills the holder from list[position], reading the cart quantity through its own
     * CartDBHelper. It then calls bind, which writes the same values again and does a second
     * quantity lookup.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text=list?.get(position)?.name
        holder.restaurent.text=context!!.resources.getString(R.string.resturent) + " : " + list?.get(position)?.rest
        holder.price.text= context!!.resources.getString(R.string.currency) + " " + list?.get(position)?.price

        holder.discount.text =list?.get(position)?.name
        Glide.with(context!!).load(Uri.parse(Constant.MainBase_URL+ list?.get(position)?.image))
            .placeholder(R.drawable.logo).error(R.drawable.logo).into(holder.imgItem)

        var db =  CartDBHelper(context!!)

        holder.qutity.text= context!!.resources.getString(R.string.quentity) + " : " + db.getQty(list?.get(position)?.id.toString(),list?.get(position)?.areaid.toString(), list?.get(position)?.catid.toString())
        db.close()

        holder.bind(list?.get(position), context!!)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.food_item_review_list, null)
        return FoodCartReviewAdapter.ViewHolder(v)
    }

    /**
     * The constructor's values are stored here, so context and list are non-null before
     * RecyclerView calls any adapter method.
     */
    init {
        context = ctx
        list = items
    }

}
