/*
 * Checkout screen for the food cart. It reads the cart from CartDBHelper to show the items and a
 * price breakdown. It fills the delivery address from the device's last known location by reverse
 * geocoding, or from the result that AddAddress returns. It then sends the order through
 * UtilMethods.orderFood. The fields deliveryaddress, name, number, value and areaid are shared
 * between the UI callbacks, the geocoding thread and the order request. On a successful order the
 * cart is emptied and Home starts a fresh task; most other outcomes send the user to Login.
 */
package com.pritetia.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.FoodCartReviewAdapter
import com.pritetia.adapter.PriceAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityFoodOrderBinding
import com.pritetia.databinding.CarBookDialogBinding
import com.pritetia.helperclass.CartDBHelper
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.FoodCartModel
import com.pritetia.models.PriceModel
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * The proceed button's lambda, set in onCreate, replaces this activity as its listener, so onClick
 * acts only for back.
 */
class FoodOrder : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityFoodOrderBinding
    private var binding2: CarBookDialogBinding? = null
    private lateinit var ctx: Context
    private lateinit var radiobutton_value: RadioButton
    /**
     * The payment choice sent with the order. It stays "cod" until a radio button is checked, then
     * holds that button's trimmed label.
     */
    private var value="cod"
    /**
     * Taken from the launching intent. toString() turns a missing extra into the text "null".
     */
    private var areaid=""
    /**
     * Stays empty until AddAddress returns or geocoding succeeds; proceed refuses to order while
     * it is empty.
     */
    private var deliveryaddress=""
    /**
     * Starts from the stored user data; the AddAddress result replaces it together with number.
     */
    private var name=""
    private var number=""
    var distance=0
    lateinit var locationManager: LocationManager

    /**
     * Rebuilt by getList, always as three rows in this order: Price, Delivery Charge, Sub Total.
     */
    private val pricelist: ArrayList<PriceModel> = ArrayList()
    private lateinit var pm: PriceModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        binding.title.text = resources.getString(R.string.checkout)
        areaid=intent.getStringExtra("areaid").toString()
        // A key missing from the user data map becomes the text "null" through toString().
        name=Util().getUserData(applicationContext)[Constant.name].toString()
        number=Util().getUserData(applicationContext)[Constant.mobile].toString()
        binding.back.setOnClickListener(this)
        binding.proceed.setOnClickListener(this)
        // Needs ctx and binding set above, so it must run after them.
        getList()



        binding.radioGrp.setOnCheckedChangeListener { radioGroup, checkedId ->
            val selectedId: Int = radioGroup.checkedRadioButtonId
            // selectedId equals checkedId here; the button's visible text becomes the payment
            // value.
            radiobutton_value = findViewById<RadioButton>(selectedId)
            value=radiobutton_value.text.toString().trim()
        }

        binding.proceed.setOnClickListener {
            // Ordering is blocked until some address exists, whether typed in AddAddress or
            // geocoded.
            if(deliveryaddress=="") {
                Util().showToast(ctx, resources.getString(R.string.delivery_address_error))
            }
            else{
                if(Util().internet_check(ctx)) orderFood()
                else Util().showToast(ctx,resources.getString(R.string.check_internet))
            }
        }
        binding.changeAddr.setOnClickListener {
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(Intent(applicationContext, AddAddress::class.java),1)
        }
        // May only ask for permission here; the address then arrives later from a background
        // thread.
        getLastBestLocation()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted result counts. data!! expects the result intent to be attached.
        if(requestCode==1 && resultCode== Activity.RESULT_OK)
        {
            name=data!!.getStringExtra("name").toString()
            number=data.getStringExtra("mobile").toString()
            deliveryaddress=data.getStringExtra("address").toString()
            // Label format is "name , number" on the first line and the address on the second.
            binding.shippingaddress.text=name + " , " + number + "\n" + deliveryaddress
        }
    }

    /**
     * The geocoder may ask the network, so it runs off the main thread, and the label is set back on
     * the main thread. An address already returned by AddAddress is kept.
     */
    private fun getAddress(lat: Double, lng: Double) {
        Thread {
            try {
                val geocoder = Geocoder(this@FoodOrder, Locale.getDefault())
                var addressLine = ""
                // Only the first match is requested, and only its first address line is kept. A
                // null result throws through `!!` to the catch below.
                val addresses: List<Address> = geocoder.getFromLocation(lat, lng, 1)!!
                // With no match, addressLine stays empty, and an empty deliveryaddress is left
                // empty.
                if (addresses.size > 0) {
                    val address = addresses[0]
                    addressLine = address.getAddressLine(0)
                    val city = address.locality
                    val state = address.adminArea
                    val country = address.countryName
                    val postalCode = address.postalCode
                    val knownName = address.featureName // Only if available else return NULL

                }
                runOnUiThread {
                    if (deliveryaddress == "") deliveryaddress = addressLine
                    // Reads name and number at run time, so values from AddAddress are shown if it
                    // returned first.
                    binding.shippingaddress.text = name + " , " + number + "\n" + deliveryaddress
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
    /**
     * Picks the newer of the GPS and network last known fixes and geocodes it. Every exception is
     * caught and printed.
     */
    private fun getLastBestLocation() {
        try {
            locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            if (ActivityCompat.checkSelfPermission(this@FoodOrder,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this@FoodOrder,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                // onRequestPermissionsResult reads the location once it is granted.
                ActivityCompat.requestPermissions(this@FoodOrder, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), 2)
                return
            }
            // Either call can return null when the provider has no cached fix; that provider's
            // time then stays 0.
            val locationGPS: Location? =
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            val locationNet: Location? =
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            var GPSLocationTime = 0L
            if (null != locationGPS) {
                GPSLocationTime = locationGPS.time
            }
            var NetLocationTime = 0L
            if (null != locationNet) {
                NetLocationTime = locationNet.time
            }
            // use whichever last known fix is more recent
            if (0L < GPSLocationTime - NetLocationTime) {
                getAddress(locationGPS!!.latitude, locationGPS.longitude)
            } else {
                getAddress(locationNet!!.latitude, locationNet.longitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 2 matches the request above. A grant of either fine or coarse location is enough to
        // retry, and the retry finds the permission granted so it does not ask again.
        if (requestCode == 2 && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) getLastBestLocation()
    }

    /**
     * Cart rows are shown only when the cart has entries; the price rows are built even for an
     * empty cart.
     */
    private fun getList() {
            val db=CartDBHelper(applicationContext)
            val list=db.viewcart()
            if(list.size>0) {
                val glm = GridLayoutManager(ctx, 1)
                binding.cartlist.visibility= View.VISIBLE
                binding.cartlist.layoutManager = glm
                binding.cartlist.adapter= FoodCartReviewAdapter(ctx,list,FoodCartReviewAdapter.OnClickListener {

                })
            }


            pricelist.clear()
            pm = PriceModel()
            pm.name = "Price"
            // amount and data both hold the same cartPrice() string.
            pm.amount = db.cartPrice()
            pm.data = db.cartPrice()
            pricelist.add(pm)



                pm = PriceModel()
                pm.name = "Delivery Charge"
                // Delivery is fixed at "0", so Sub Total always repeats Price.
                pm.amount = "0"
                pm.data = "0"
                pricelist.add(pm)



            pm = PriceModel()
            pm.name = "Sub Total"
            pm.amount = db.cartPrice()
            pm.data = db.cartPrice()
            pricelist.add(pm)

            // Closed only after the three cartPrice() reads above.
            db.close()



        val glm = GridLayoutManager(ctx, 1)
        binding.pricelist.adapter = PriceAdapter(ctx, pricelist)
        binding.pricelist.layoutManager = glm
        binding.pricelist.visibility= View.VISIBLE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Ends this screen after the default back handling.
        finish()
    }
    /**
     * Re-reads the cart and turns each row into {"menu","restaurant_name","qty","price"} in a JSON
     * array. The array goes as a string with the cart total, comment, address, contact details and
     * payment choice.
     */
    private fun orderFood(){
        try {
            val db = CartDBHelper(applicationContext)
            val list: List<FoodCartModel> = db.viewcart()
            val items=JSONArray()
            for(i in list.indices){
                var item=JSONObject()
                item.put("menu",list.get(i).name)
                item.put("restaurant_name",list.get(i).rest)
                item.put("qty",list.get(i).qty)
                item.put("price",list.get(i).price)
                items.put(item)
            }
            // Same total as the Sub Total row, since no delivery charge is added.
            val final_price=db.cartPrice()
            db.close()
            UtilMethods.orderFood(
                ctx, Util().getToken(ctx), areaid,items.toString(), final_price, binding.comment.text.toString(), deliveryaddress,
                name,number, value, object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                // A 200 body is parsed as RegisterResponse, and its message is
                                // shown whether or not success is true.
                                val model = Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(applicationContext, model.message)
                                if (model.success) {
                                    // The cart is cleared only after the server reports success;
                                    // on failure the user stays here with the cart intact.
                                    val db = CartDBHelper(applicationContext)
                                    db.deleteAllCart()
                                    db.close()
                                    val i = Intent(applicationContext, Home::class.java)
                                    // CLEAR_TASK with NEW_TASK drops checkout and everything under
                                    // it from the back stack.
                                    i.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(i)
                                    finish()
                                }
                            }

                            401 -> {
                                // Clears the stored preferences so Login starts without the old
                                // session.
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }


                            else -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                        }
                    }
                    // Shows the failure message and goes to Login without clearing the stored
                    // preferences.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        val i = Intent(applicationContext, Login::class.java)
                        i.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(i)
                        finish()
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only these codes redirect; any other error code leaves the screen as
                            // it is.
                            400,401,500 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                        }
                    }
                })
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Compares views by identity; the proceed branch is never reached because proceed has its own
     * listener.
     */
    override fun onClick(v: View?) {
        if (v == binding.back){
            onBackPressed()
        }
        else if (v == binding.proceed){
        }
    }
}
