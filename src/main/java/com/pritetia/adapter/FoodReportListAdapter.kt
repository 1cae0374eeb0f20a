/*
 * Shows a list of food orders, one row per FoodReportData, with the customer's name, mobile and
 * address, the date, the order id, the price, a delivery-status label and a nested list of the
 * order's menu items. Each bind parses the order's menus JSON string into MenuData objects held in
 * the shared menuList buffer. A copy of that buffer goes to a new FoodReportItemListAdapter in the
 * row's inner RecyclerView, which is hidden when the order has no items. Row taps go to the
 * caller's OnClickListener, and taps on nested items go to an empty lambda.
 */
package com.pritetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.R
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.models.FoodService.FoodReportData
import com.pritetia.models.FoodService.MenuData
import com.pritetia.utility.Util
import org.json.JSONArray

class FoodReportListAdapter(ctx : Context, items: List<FoodReportData>, private val onClickListener: OnClickListener) : RecyclerView.Adapter<FoodReportListAdapter.ViewHolder>() {

    var list : List<FoodReportData>? = null
    var context : Context? = null
    /**
     * Holds only the item being built inside the parse loop.
     */
    private var menuData: MenuData? = null
    private val menuList = ArrayList<MenuData>()


    init {
        this.context = ctx
        this.list = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodReportListAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.food_report_view, null)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: FoodReportListAdapter.ViewHolder, position: Int) {
        // A null field is concatenated as the text "null".
        holder.address.text = list?.get(position)?.name +" , "+list?.get(position)?.mobile+"\n"+list?.get(position)?.address
        holder.date.text = "Date : "+ActivityExtensions.dateFormat(list?.get(position)?.created_at)
        holder.orderid.text = "Order Id : "+list?.get(position)?.id
        holder.price.text = context!!.resources.getString(R.string.currency)+ " "+ list?.get(position)?.price
        // Codes map as O to out for delivery, P to pending, D to delivered and C to cancelled. Any
        // other code, including null, leaves whatever status text the recycled holder last showed.
        if (list?.get(position)?.delivery_status.equals("O")) {
            holder.status.setText(context!!.resources.getString(R.string.out_delivery))
        } else if (list?.get(position)?.delivery_status.equals("P")) {
            holder.status.setText(context!!.resources.getString(R.string.pending))
        } else if (list?.get(position)?.delivery_status.equals("D")) {
            holder.status.setText(context!!.resources.getString(R.string.delivered))
        } else if (list?.get(position)?.delivery_status.equals("C")) {
            holder.status.setText(context!!.resources.getString(R.string.cancelled))
        }

        // menuList is one buffer shared by every row, so it is emptied before each bind and refilled
        // from this row's menus.
        if(menuList.isNotEmpty()){
            menuList.clear()
        }
        // The order's menu items arrive as a JSON array string
        val menus=list?.get(position)?.menus
        // Text that is not a JSON array makes this throw JSONException out of onBindViewHolder.
        val jArray= JSONArray(menus)

        Util().showLog("" + jArray.length())
        // Every element needs menu, restaurant_name, qty and price keys, or getString throws. For
        // example, an array with two objects yields two MenuData entries and a two-line nested
        // list.
        for (i in 0 until jArray.length()) {
            Util().showLog("" + jArray.getJSONObject(i).getString("menu"))
            // A fresh object per element keeps the entries in menuList distinct.
            menuData = MenuData()

            menuData!!.menu = jArray.getJSONObject(i).getString("menu")
            menuData!!.restaurant_name = jArray.getJSONObject(i).getString("restaurant_name")
            menuData!!.qty = jArray.getJSONObject(i).getString("qty")
            menuData!!.price = jArray.getJSONObject(i).getString("price")
            menuList.add(menuData!!)
        }

        if (menuList.size > 0) {
            // A span count of 1 makes the grid a single column, one menu item per line.
            val mLayoutManager = GridLayoutManager(context,1)
            holder.list.setVisibility(View.VISIBLE)
            // Each bind creates a new layout manager and a new nested adapter for this holder.
            holder.list.setLayoutManager(mLayoutManager)

            // Pass a copy, because menuList is cleared on the next bind and would otherwise empty the
            // item list of rows already shown.
            holder.list.adapter = FoodReportItemListAdapter(context!!,ArrayList(menuList),FoodReportItemListAdapter.OnClickListener { map -> })
        } else {
            // Hiding the list keeps a recycled holder from still showing the previous order's
            // items.
            holder.list.setVisibility(View.GONE)
        }

        // Each bind replaces the listener, and any exception from the caller's lambda is caught
        // and printed.
        holder.rootView.setOnClickListener {
            try {
                onClickListener.onClick(list!!.get(position))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // bind writes address, price, date and status again. Its order id text includes "# ", so
        // the row finally reads "Order Id : # " followed by the id.
        holder.bind(list?.get(position),context!!)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderid = itemView.findViewById(R.id.orderid) as TextView
        val price = itemView.findViewById(R.id.price) as TextView
        val status = itemView.findViewById(R.id.status) as TextView
        val date = itemView.findViewById(R.id.date) as TextView
        val address = itemView.findViewById(R.id.address) as TextView
        /**
         * The nested RecyclerView that receives the order's menu items.
         */
        val list = itemView.findViewById(R.id.list) as RecyclerView
        val rootView = itemView.findViewById(R.id.rootView) as LinearLayout

        fun bind(hm: FoodReportData?, ctx: Context) {

            address.text = hm?.name +" , "+hm?.mobile+"\n"+hm?.address
            price.text = ctx.resources.getString(R.string.currency)+ " "+hm?.price
            orderid.text = "Order Id : # "+hm?.id
            date.text = "Date : "+ActivityExtensions.dateFormat(hm?.created_at)
            if (hm?.delivery_status.equals("O")) {
                status.setText(ctx.resources.getString(R.string.out_delivery))
            } else if (hm?.delivery_status.equals("P")) {
                status.setText(ctx.resources.getString(R.string.pending))
            } else if (hm?.delivery_status.equals("D")) {
                status.setText(ctx.resources.getString(R.string.delivered))
            } else if (hm?.delivery_status.equals("C")) {
                status.setText(ctx.resources.getString(R.string.cancelled))
            }
        }
    }

    /**
     * Wraps a plain function so callers can pass a lambda that receives the tapped order.
     */
    class OnClickListener(val clickListener: (foodRegData : FoodReportData) -> Unit) {
        fun onClick(hm: FoodReportData) = clickListener(hm)
    }
}
