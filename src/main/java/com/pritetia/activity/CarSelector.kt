/*
 * Shows the cars offered for one area and sends the chosen car to the booking screen. onCreate
 * reads the area extras ("tag", "name", "id") into fields and then calls getCares. That request,
 * sent with the area id, fills alist and binds it to a single-column grid. Tapping a car starts
 * CarBooking, carrying the same area fields plus that car's own values. Any reply code other than
 * 200, a failed call, and error codes 400, 401 and 500 send the user to Login in a fresh task; all
 * of these except the failed call also clear stored preferences first.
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
import com.pritetia.adapter.CarsAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityCarSelectorBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.CarService.CarsData
import com.pritetia.models.CarService.CarsResponse
import com.pritetia.utility.Util

class CarSelector : AppCompatActivity() {
    private lateinit var binding: ActivityCarSelectorBinding
    lateinit var ctx: Context
    /**
     * Backing list for the adapter. It is refilled in place on each successful fetch, so the
     * adapter keeps the same list object.
     */
    private val alist = ArrayList<CarsData>()
    /**
     * Filled in onCreate and passed on unchanged to CarBooking when a car is tapped; areaname is
     * also shown in the header.
     */
    var areastate: String = ""
    var areaname: String = ""
    var areaid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        // getStringExtra returns null for a missing key, and Kotlin's toString() on null gives the
        // text "null", so these fields are never null.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()
        binding.title.text = resources.getString(R.string.new_car_booking)
        binding.area.text = areaname
        binding.back.setOnClickListener { onBackPressed() }
        getCares()
    }

    /**
     * Calls finish() after the default back handling so the activity is closed even when super
     * does not close it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getCares() {
        try {
            // Reads the "id" extra again rather than using areaid; both come from the same extra,
            // so both hold the same string.
            UtilMethods.getCares(ctx, intent.getStringExtra("id").toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only code 200 with success true fills the list; a 200 whose success flag
                        // is false leaves the screen unchanged.
                        when (code) {
                            200 -> {
                                val response = Gson().fromJson(message, CarsResponse::class.java)
                                if (response.success) {
                                    // Clearing first means a second successful reply replaces the
                                    // cars instead of appending to them.
                                    if (alist.size > 0) {
                                        alist.clear()
                                    }
                                    response.data.forEach {
                                        // Null entries in data are skipped, so the list size can
                                        // be smaller than data's size.
                                        if (it != null) {
                                            alist.add(it)
                                        }
                                    }
                                    // The empty-state view is hidden on a successful response, and
                                    // shown again below when it holds zero cars.
                                    binding.noRecordLayout.visibility = View.GONE
                                    binding.container.visibility = View.VISIBLE
                                    // The adapter is attached only when at least one car came
                                    // back. With zero cars the no-record view replaces the list.
                                    if (alist.size > 0) {
                                        val mLayoutManager =
                                            GridLayoutManager(ctx, 1)
                                        binding.list.visibility = View.VISIBLE
                                        binding.list.layoutManager = mLayoutManager
                                        binding.list.adapter = CarsAdapter(ctx,
                                            alist, CarsAdapter.OnClickListener {
                                                // Each extra is read by CarBooking under these exact
                                                // keys; renaming one here without renaming it there
                                                // loses that value.
                                                startActivity(
                                                    Intent(ctx,
                                                        CarBooking::class.java).putExtra(
                                                        "tag",
                                                        areastate
                                                    ).putExtra("name", areaname).putExtra("id",
                                                        areaid).putExtra("carid",
                                                        it.id).putExtra("carimg",
                                                        it.img_preview).putExtra("carname",
                                                        it.car_name).putExtra("carseat",
                                                        it.car_seater).putExtra("charge",
                                                        it.charge).putExtra("per_km",
                                                        it.per_km).putExtra(
                                                        "long_desc",
                                                        it.long_desc
                                                    ).putExtra("minimum_fare", it.minimum_fare))
                                            })
                                    } else {
                                        binding.noRecordLayout.visibility = View.VISIBLE
                                        binding.container.visibility = View.GONE
                                    }
                                }
                            }
                            401 -> {
                                // Clears stored preferences, then starts Login with CLEAR_TASK and
                                // NEW_TASK, which removes this screen and the ones below it, so
                                // Back cannot return here.
                                Util().removePref(ctx)
                                val intent1 = Intent(applicationContext, Login::class.java)
                                intent1.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent1)
                                finish()
                            }
                            else -> {
                                // Every success code other than 200 and 401 is handled the same
                                // way as 401.
                                Util().removePref(ctx)
                                val intent1 = Intent(applicationContext, Login::class.java)
                                intent1.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent1)
                                finish()
                            }
                        }
                    }

                    override fun fail(message: String) {
                        // Shows the message and opens Login, but unlike the other branches it does
                        // not clear stored preferences.
                        Util().showToast(ctx, message)
                        val intent1 = Intent(applicationContext, Login::class.java)
                        intent1.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent1)
                        finish()
                    }

                    override fun error(code: Int) {
                        // Only 400, 401 and 500 are handled; any other error code leaves the
                        // screen as it is.
                        when (code) {
                            400 -> {
                                Util().removePref(ctx)
                                val intent1 = Intent(applicationContext, Login::class.java)
                                intent1.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent1)
                                finish()
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent1 = Intent(applicationContext, Login::class.java)
                                intent1.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent1)
                                finish()
                            }
                            500 -> {
                                Util().removePref(ctx)
                                val intent1 = Intent(applicationContext, Login::class.java)
                                intent1.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent1)
                                finish()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // An exception thrown out of the request call is only printed, and the screen keeps
            // whatever it last showed.
            e.printStackTrace()
        }
    }
}
