/*
 * Shows the cart kept in the local CartDBHelper database as a single-column list with its total
 * price. getList reads the rows and the price, then closes the helper. It runs on creation, on
 * pull-to-refresh and whenever the adapter reports a change, so the list and total stay in step
 * with the database. Proceed opens FoodOrder and passes on the areaid this screen received.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.pritetia.R
import com.pritetia.adapter.FoodCartAdapter
import com.pritetia.databinding.ActivityFoodCartBinding
import com.pritetia.helperclass.CartDBHelper
import com.pritetia.models.Notification.Data

class FoodCart : AppCompatActivity(), View.OnClickListener {

    private lateinit var ctx: Context
    private lateinit var binding: ActivityFoodCartBinding
    private val alist = ArrayList<Data>()
    private var flag = ""
    var status=""
    /**
     * Taken from the launching intent; if the "areaid" extra is missing, toString turns the null
     * into the text "null", and that text is what gets forwarded.
     */
    var areaid=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityFoodCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx=this

        binding.container.setOnRefreshListener {
            // The spinner is stopped at once because getList reads the database directly and
            // returns with fresh data.
            binding.container.isRefreshing=false
            getList()
        }
        areaid=intent.getStringExtra("areaid").toString()
        binding.title.text = resources.getString(R.string.my_cart)

        binding.back.setOnClickListener(this)
        binding.proceed.setOnClickListener(this)
        getList()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun getList(){
        var db = CartDBHelper(applicationContext)
        var cartList = db.viewcart()

        // Builds a two-line label, for example "Pay" over the currency symbol followed by 250 when
        // cartPrice returns 250.
        binding.price.text = "Pay\n"+resources.getString(R.string.currency)+" "+db.cartPrice()
        // The helper is closed once the rows and price have been read; the adapter keeps only the
        // returned list.
        db.close()

        if(cartList.size>0) {
            binding.noRecordLayout.visibility=View.GONE
            binding.container.visibility = View.VISIBLE
            val gridLayoutManager=GridLayoutManager(ctx,1)
            binding.list.visibility = View.VISIBLE
            binding.list.layoutManager=gridLayoutManager
            // The adapter's callback reloads the whole screen, so a change made from a row also
            // updates the price.
            binding.list.adapter=FoodCartAdapter(ctx, cartList, FoodCartAdapter.OnClickListener{
                getList()
            })
        }else{
            binding.noRecordLayout.visibility=View.VISIBLE
            binding.container.visibility=View.GONE
        }

    }

    override fun onClick(v: View?) {

        if(v==binding.back){
            onBackPressed()
        }else if(v ==binding.proceed){
            // FoodOrder receives only areaid; the cart itself stays in the database.
            val intent = Intent(ctx, FoodOrder::class.java)
            intent.putExtra("areaid",areaid)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
