/*
 * Shows the food categories of one delivery area in a three-column grid, with a cart counter, and
 * opens the item list for a tapped category. onCreate reads the area tag, name and id from the
 * launching intent. It then fills the cart count from the local cart database and asks the server
 * for the categories of that area id. A successful reply replaces the contents of alist and builds
 * the grid, and each tap passes the three area values plus the category's id, preview image and
 * name to FoodItem. Auth or server failures end the activity and open Login as a fresh task.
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
import com.pritetia.adapter.FoodCategoryAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityCarSelectorBinding
import com.pritetia.helperclass.CartDBHelper
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.FoodService.FoodCategoryData
import com.pritetia.models.FoodService.FoodCategoryResponse
import com.pritetia.utility.Util

class FoodCategory : AppCompatActivity() {
    private lateinit var binding: ActivityCarSelectorBinding
    lateinit var ctx: Context
    /**
     * Categories shown by the grid. The adapter gets this same list, and each successful reply
     * clears and refills it.
     */
    private val alist = ArrayList<FoodCategoryData>()
    /**
     * Area values from the launching intent. They are passed on unchanged: only the id goes to
     * FoodCart, and all three go to FoodItem.
     */
    var areastate = ""
    var areaname = ""
    var areaid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSelectorBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        ctx = this@FoodCategory
        // getStringExtra returns null for a missing extra, and Kotlin's toString turns that into
        // the text "null". So these fields are never null, but they may hold "null".
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()

        binding.title.text = resources.getString(R.string.new_food_delivery)

        binding.area.text = areaname

        binding.back.setOnClickListener { onBackPressed() }

        binding.cartlayout.setOnClickListener {
            // FoodCart gets only the area id, under the key "areaid", and not the tag or name.
            startActivity(Intent(ctx, FoodCart::class.java).putExtra("areaid", areaid))
        }

        // Runs before the request, so the counter reflects the stored cart even if the categories
        // never arrive.
        updateCart()

        getFoodCategory()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // Back from FoodItem or FoodCart: the count shows the cart as it is now.
    override fun onResume() {
        super.onResume()
        updateCart()
    }

    private fun getFoodCategory() {
        try { UtilMethods.getFoodCategory(ctx, areaid,  object : MCallBackResponse{
            override fun success(from: String, message: String, code: Int) {
                when(code){
                    200 -> {
                        val response = Gson().fromJson(message, FoodCategoryResponse::class.java)
                        // When success is false, nothing changes: the earlier list and layout
                        // visibility stay as they were.
                        if (response.success) {
                            // Clearing first keeps a repeated success from adding duplicates. Null
                            // entries in response.data are skipped, so alist can be shorter than
                            // the data array.
                            if (alist.isNotEmpty()) alist.clear()
                            for (i in response.data.indices){
                                response.data[i]?.let { alist.add(it) }
                            }

                            // The no-record layout is hidden here and shown again below when no
                            // category came back. The grid is only set up when there is at least
                            // one entry.
                            binding.noRecordLayout.visibility = View.GONE
                            binding.container.visibility = View.VISIBLE
                            if (alist.size > 0){
                                // Three columns. For example, seven categories fill two full rows
                                // and one cell of a third.
                                val gridLayoutManager = GridLayoutManager(ctx, 3)
                                binding.list.visibility = View.VISIBLE
                                binding.list.layoutManager = gridLayoutManager
                                // A new adapter is created on each successful reply, always bound
                                // to the shared alist.
                                binding.list.adapter = FoodCategoryAdapter(ctx,alist,
                                    FoodCategoryAdapter.OnClickListener{
                                        // The keys "tag", "name" and "id" match the ones FoodItem
                                        // reads in its onCreate, so the area carries through
                                        // unchanged.
                                        startActivity(Intent(ctx, FoodItem::class.java)
                                            .putExtra("tag",areastate)
                                            .putExtra("name",areaname)
                                            .putExtra("id",areaid)
                                            .putExtra("catid", it.id)
                                            .putExtra("catimg",it.img_preview)
                                            .putExtra("catname",it.name))
                                    })
                            } else {
                                binding.noRecordLayout.visibility = View.VISIBLE
                                binding.container.visibility = View.GONE
                            }
                        }
                    }
                    // A 401 and every other non-200 success code take the same path. Stored
                    // preferences are cleared through removePref, then Login starts with NEW_TASK
                    // and CLEAR_TASK, so back cannot return to this screen.
                    401 -> {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                    else -> {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                }
            }

            // Shows the message and opens Login, but unlike the other redirects it does not call
            // removePref.
            override fun fail(message: String) {
                Util().showToast(ctx, message)
                startActivity(Intent(applicationContext, Login::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }

            override fun error(code: Int) {
                when(code){
                    // Only these three codes redirect. Any other error code leaves the screen as
                    // it is and shows no message.
                    400, 401, 500 -> {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                }
            }

        }) }
        catch (ex: java.lang.Exception) {
            // An exception thrown while starting the request is only printed, and the screen keeps
            // its current layout.
            ex.printStackTrace()
        }
    }

    /**
     * Opens the cart database on each call and closes it after reading, so onCreate and onResume
     * can both call it.
     */
    private fun updateCart(){
        val db = CartDBHelper(applicationContext)
        val cartList = db.viewcart()
        binding.cartcount.text = cartList.size.toString()
        db.close()

        // The whole cart button is hidden while the cart is empty, so FoodCart cannot be opened
        // from here with zero items.
        binding.cartlayout.visibility = if (cartList.size > 0) View.VISIBLE else View.GONE
    }

}
