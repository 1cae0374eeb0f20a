/*
 * Lists the food items of one category in a delivery area as a single-column list, with a cart
 * counter. onCreate reads the area and category values that FoodCategory puts in the intent, loads
 * the cart count, and requests items for the category id and area id. A successful reply refills
 * alist and calls populateList. populateList also runs from onResume and on every item tap, each
 * time building a new adapter over the same alist, with the cart count refreshed alongside. Auth
 * or server failures open Login as a fresh task and end this screen.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.FoodItemAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityFoodItemsBinding
import com.pritetia.helperclass.CartDBHelper
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.FoodService.FoodItemData
import com.pritetia.models.FoodService.FoodItemsResponse
import com.pritetia.utility.Util

class FoodItem : AppCompatActivity() {
    private lateinit var binding: ActivityFoodItemsBinding
    private lateinit var ctx: Context
    /**
     * Items of the current category. The list is cleared and refilled on each successful reply and
     * shared by every adapter that populateList creates.
     */
    private val alist = ArrayList<FoodItemData>()
    private var areastate = ""
    private var areaname = ""
    private var areaid = ""
    private var catid = ""
    private var catimg = ""
    private var catname = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodItemsBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        ctx = this@FoodItem
        // The keys match the extras FoodCategory puts. A missing extra becomes the text "null"
        // through toString, not null.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()
        catid = intent.getStringExtra("catid").toString()
        catimg = intent.getStringExtra("catimg").toString()
        catname = intent.getStringExtra("catname").toString()
        binding.title.text = resources.getString(R.string.new_food_delivery)

        binding.area.text = areaname

        binding.back.setOnClickListener { onBackPressed() }

        binding.cartlayout.setOnClickListener {
            startActivity(Intent(ctx, FoodCart::class.java).putExtra("areaid", areaid))
        }

        // onResume follows onCreate, so on first start the cart is counted twice in a row.
        updateCart()

        getFoodItems()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onResume() {
        super.onResume()
        updateCart()
        // Rebuilds the rows against the current cart, for example after returning from FoodCart.
        // On the first resume alist may still be empty, and then populateList only switches the
        // layouts.
        populateList()
    }

    private fun getFoodItems() {
        try {
            UtilMethods.getFoodItems(ctx, catid, areaid, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val response = Gson().fromJson(message, FoodItemsResponse::class.java)
                            if (response.success) {
                                // Clearing first means a second success replaces the list rather
                                // than doubling it. Null entries are dropped.
                                if (alist.isNotEmpty()) alist.clear()
                                for (i in response.data.indices) {
                                    response.data[i]?.let { alist.add(it) }
                                }

                                // Both this call and the one in onResume fill the list, so
                                // whichever runs after the data arrives shows it.
                                populateList()
                            }

                        }
                        // A 401 and any other non-200 code both clear preferences and restart at
                        // Login with the task cleared.
                        401 -> {
                            Util().removePref(ctx)
                            startActivity(
                                Intent(applicationContext, Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            startActivity(
                                Intent(applicationContext, Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    // Unlike the other redirects, this one does not call removePref.
                    Util().showToast(ctx, message)
                    startActivity(
                        Intent(applicationContext, Login::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    finish()
                }

                override fun error(code: Int) {
                    when (code) {
                        // Any other error code leaves the screen unchanged.
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            startActivity(
                                Intent(applicationContext, Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                            finish()
                        }
                    }
                }

            })
        } catch (ex: java.lang.Exception) { ex.printStackTrace() }
    }

    private fun populateList(){
        // The no-record layout is hidden on every call, and nothing in this method shows it again.
        // So an empty alist leaves the container visible and the list as it was.
        binding.noRecordLayout.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        if (alist.size > 0){
            // One column, so each item takes a full row.
            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding.list.visibility = View.VISIBLE
            binding.list.layoutManager = gridLayoutManager
            val adapter = FoodItemAdapter(ctx,alist,
                FoodItemAdapter.OnClickListener{
                    populateList()
                    updateCart()
                })
            binding.list.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike FoodCategory, which hides the whole cart button, this hides only the count text. The
     * cart button stays visible and tappable with an empty cart.
     */
    private fun updateCart(){
        val db = CartDBHelper(applicationContext)
        val cartList = db.viewcart()
        // Logs the cart size through Util's log helper on every refresh.
        Util().showLog("${cartList.size}")
        binding.cartcount.text = cartList.size.toString()
        db.close()
        binding.cartcount.visibility = if (cartList.size > 0) View.VISIBLE else View.GONE
    }
}
