/*
 * Books one car. The screen shows car details from the launching intent and lets the user pick
 * pickup and drop addresses in MapsActivity. It then asks the Google Directions API for the
 * driving distance, shows a fare summary dialog and submits the booking. Control runs from the
 * proceed button to getDistance, then to populateFinalDialog, and from the dialog's submit button
 * to bookCars, each step starting only from the previous step's callback. The distance field is
 * shared state: getDistance writes it and bookCars reads it, and several failure paths restart the
 * task at Login.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.SliderAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityCarBookingBinding
import com.pritetia.databinding.CarBookDialogBinding
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.helperclass.GoogleMapsAPI
import com.pritetia.helperclass.IGoogleAPI
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util
import com.smarteist.autoimageslider.SliderAnimations

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CarBooking : AppCompatActivity() {
    /**
     * Which address field the map picker is filling: "S" for the pickup field, "D" for the drop
     * field; it is passed to MapsActivity and read back from its result.
     */
    private  var flag = ""
    /**
     * Route length in km, written by getDistance's response handler and sent by bookCars; it stays
     * 0.0 until a directions reply has been parsed.
     */
    var distance = 0.0
    /**
     * Created anew by each populateFinalDialog call; the submit listener dismisses it before
     * booking.
     */
    private  lateinit var dialogBuilder: AlertDialog
    private var areastate = ""
    private var areaname = ""
    private var areaid = ""
    private lateinit var binding: ActivityCarBookingBinding
    private lateinit var binding2: CarBookDialogBinding
    /**
     * Car fields are filled from intent extras in onCreate and kept as text; only per_km is parsed
     * as a number, for the fare line.
     */
    private  lateinit var carid: String
    private lateinit var carimg: String
    private  lateinit var  carname: String
    private lateinit var carseat: String
    private lateinit var charge: String
    private lateinit var per_km: String
    private  lateinit var  minimum_fare: String
    private lateinit var long_desc: String
    /**
     * Both picker launches use this one request code, so onActivityResult tells them apart by the
     * returned flag instead.
     */
    private  val REQCODE = 1
    private lateinit var ctx:Context
    var mService: IGoogleAPI?=null
    /**
     * Shown before the directions request and hidden in both of its callbacks.
     */
    val progressBar = CustomProgressBar()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
      binding = ActivityCarBookingBinding.inflate(getLayoutInflater())
        setContentView(binding.root);
        ctx = this

        // getStringExtra gives null for a missing extra, and toString() turns that into the text
        // "null", so these fields are never null but can hold that text.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()
        carid = intent.getStringExtra("carid").toString()
        carimg = intent.getStringExtra("carimg").toString()
        carname = intent.getStringExtra("carname").toString()
        long_desc = intent.getStringExtra("long_desc").toString()
        carseat = intent.getStringExtra("carseat").toString()
        charge = intent.getStringExtra("charge").toString()
        per_km = intent.getStringExtra("per_km").toString()
        minimum_fare = intent.getStringExtra("minimum_fare").toString()


        // For carname "Swift", carseat "4" and charge "500", the title reads "Swift (4 Seater)"
        // with "Advance : " plus the currency and 500 on a second line.
        binding.title.text =
            carname.toString() + " (" + carseat.toString() + " Seater)\n" + "Advance : ${resources.getString(R.string.currency)}${charge}"
        binding.desc.text = long_desc
        binding.amount.text =
            "${resources.getString(R.string.currency)} ${per_km}\n/KM"
        // The image path from the intent is appended to the base URL; the grey car drawable shows
        // while loading and when loading fails.
        Glide.with(ctx)
            .load(Uri.parse(Constant.MainBase_URL + carimg))
            .placeholder(R.drawable.cargrey)
            .error(R.drawable.cargrey)
            .into(binding.image)
        populateSlider()
        binding.back.setOnClickListener { onBackPressed() }

        binding.from.setOnClickListener {
            flag = "S"
            val intent = Intent(applicationContext, MapsActivity::class.java)
            intent.putExtra("flag", flag)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivityForResult(intent, REQCODE)

        }
        binding.to.setOnClickListener {
            flag = "D"
            val intent = Intent(applicationContext, MapsActivity::class.java)
            intent.putExtra("flag",flag)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivityForResult(intent, REQCODE)

        }
        binding.proceed.setOnClickListener {
            // Checks run in order and stop at the first empty field, so one tap puts focus and an
            // error on only one field.
            if (binding.from.text.toString().isEmpty()){
                binding.from.requestFocus()
                binding.from.error = resources.getString(R.string.from_loc_error)
            }else if (binding.to.text.toString().isEmpty()){
                binding.to.requestFocus()
                binding.to.error = resources.getString(R.string.to_loc_error)
            }else if (binding.name.text.toString().isEmpty()){
                binding.name.requestFocus()
                binding.name.error = resources.getString(R.string.contact_person_name_error)
            }else if (binding.number.text.toString().isEmpty()){
                binding.number.requestFocus()
                binding.number.error = resources.getString(R.string.contact_person_mobile_error)
            }else {
                // The progress bar is raised here and lowered by getDistance's callbacks; with no
                // connection no request is made and only a toast appears.
                if (Util().internet_check(ctx)){
                    progressBar.showProgress(ctx)
                    val mLocation = binding.from.text.toString()
                    val mDestination = binding.to.text.toString()
                   getDistance(mLocation,mDestination)
                }else{
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        try
        {
            // The returned flag picks the field to fill; a null data intent matches neither
            // branch, so both fields stay as they were.
            if(requestCode==REQCODE)
            {
                if (data?.getStringExtra("flag") == "D") {
                    binding.to.setText(data?.getStringExtra("addr"))
                } else if (data?.getStringExtra("flag") == "S") {
                    binding.from.setText(data?.getStringExtra("addr"))
                }

            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the auto-cycling fade slider only when the list has entries; an empty list sets the
     * slider GONE so it takes no layout space.
     */
    private fun populateSlider() {
        try {
            val sliderlist = ArrayList<String>()
            // no slider images are added yet
            for (i in 0 until 1) {}
            if (sliderlist.isNotEmpty()) {
                val adapter = SliderAdapter(ctx, sliderlist)
                binding.imageSlider.setSliderAdapter(adapter)
                binding.imageSlider.isAutoCycle = true
                binding.imageSlider.startAutoCycle()
                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                binding.imageSlider.visibility = View.VISIBLE
            } else {
                binding.imageSlider.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * calculatedDistance is shown as received, and fare is the numeric distance in km.
     */
    private fun populateFinalDialog(calculatedDistance: String, fare: Double) {

        try {
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val height = (resources.displayMetrics.heightPixels * 0.5).toInt()

            dialogBuilder.window!!.setGravity(Gravity.CENTER)
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, height)
            dialogBuilder.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The dialog view is inflated on each call, and its texts, filled after show(), read
            // the main screen's current address fields.
            binding2 = CarBookDialogBinding.inflate(LayoutInflater.from(ctx))
            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(binding2.root)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
            binding2.from.text = resources.getString(R.string.pickup_loc)+" : "+binding.from.text
            binding2.to.text = resources.getString(R.string.drop_loc)+" : "+binding.to.text
            binding2.type.text = resources.getString(R.string.car_type)+" : "+carname+" , "+carseat+" Seater"
            binding2.distance.text = resources.getString(R.string.distance)+" : "+calculatedDistance
            // Multiplication binds before string concatenation, so the product is what gets
            // appended: per_km "12" and fare 8.5 give 102.0. per_km must parse as a whole number,
            // otherwise toInt throws and the catch below skips the remaining lines, including the
            // submit listener.
            binding2.fare.text = resources.getString(R.string.fare)+" : "+resources.getString(R.string.currency)+" "+per_km!!.toInt() * fare
            binding2.advance.text = resources.getString(R.string.advance)+" : "+ resources.getString(R.string.currency)+" "+charge
            // Submitting closes the summary first, then sends the booking with the distance stored
            // by getDistance.
            binding2.submit.setOnClickListener { v: View? ->
                dialogBuilder.dismiss()
                bookCars()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Builds a Directions request URL with both addresses URL-encoded and the key taken from
     * resources, sends it asynchronously, and on reply reads the first leg of the first route.
     */
    private fun getDistance(mLocation:String,mDestination:String){
        try {
            //API needs 'origin' and 'destination'
            //Note the param 'mode=driving' -> It's mean we need find length of route with driving mode
            val mapRequestLink = (Constant.googleMaps_URL + "maps/api/directions/json?mode=driving&transit_routing_preference=less_driving&origin="
                    + Uri.encode(mLocation) + "&destination=" + Uri.encode(mDestination) + "&key=" + resources.getString(R.string.google_direction_api))
            val path = GoogleMapsAPI().getClient(Constant.googleMaps_URL)!!.create(
                IGoogleAPI::class.java).getPath(mapRequestLink)!!
            path.enqueue(object:Callback<String?>{
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    try {
                        progressBar.hideProgress()
                        // A null body becomes the text "null", which JSONObject rejects with a
                        // JSONException; that, or a reply whose routes array is empty, ends in the
                        // request-failed toast with no dialog.
                        val jsonObject = JSONObject(response.body().toString())
                        val jsonArray =
                            jsonObject.getJSONArray("routes").getJSONObject(0).getJSONArray("legs")
                        val leg = jsonArray.getJSONObject(0)
                        val distanceText = leg.getJSONObject("distance").getString("text")
                        // Keeps the digits and the decimal point of the API text, so "12.4 km"
                        // becomes "12.4".
                        val newString = distanceText.replace("[^0-9\\\\.]".toRegex(),"")
                        // The dialog shows the API's own distance text, and the number drawn from
                        // it, in km (a short route comes in metres), is used for the fare and sent
                        // as the booking's km.
                        distance = newString.toDouble() / (if (distanceText.trim().endsWith(" m")) 1000 else 1)
                        populateFinalDialog(distanceText,distance)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Util().showToast(ctx, resources.getString(R.string.request_failed))
                    }
                }

                // A transport failure hides the progress bar, shows a toast and restarts the task
                // at Login, ending this screen.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    progressBar.hideProgress()
                    Util().showToast(ctx, resources.getString(R.string.request_failed))
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            })
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }



    // Override onBackPressed function
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * Sends the token, the area and car ids, the distance as text (0.85 becomes "0.85"), both
     * addresses, the message, and the contact name and number, then routes the user by the
     * outcome.
     */
    private fun bookCars(){
        try {
            UtilMethods.bookCars(ctx,Util().getToken(ctx),areaid,carid,distance.toString(),binding.from.text.toString()
                ,binding.to.text.toString(),binding.msg.text.toString(),binding.name.text.toString(),
                binding.number.text.toString(),object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            // Only a 200 whose parsed body has success true moves on to Home with
                            // a cleared task; a 200 with success false leaves the user here after
                            // the toast.
                            200 -> {
                                val mResponse = Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(applicationContext, mResponse.message)
                                if(mResponse.success) {
                                    val intent = Intent(applicationContext, Home::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }
                            // A 401 or any other code clears the stored preferences and restarts
                            // at Login.
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Unlike the code branches, fail shows the message and goes to Login without
                    // clearing preferences.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only 400, 401 and 500 act here; any other error code leaves the
                            // screen as it is, with no message.
                            401, 400, 500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
