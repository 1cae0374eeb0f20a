/*
 * Fetches the food order report for a date window and shows it in a one-column list, or a
 * no-record layout when it is empty. onCreate builds fromdt (60 days back) and todt (today) as
 * yyyy-MM-dd strings, then getReport sends them with the stored token through
 * UtilMethods.getOrderReport. On a 200 reply the callback parses FoodReportResponse, refills alist
 * with its non-null entries and passes it to populateData. Other codes, an "authentication failed"
 * message, or errors 400/401/500 clear stored prefs and restart at Login in a fresh task. binding
 * lives from onCreate to onDestroy, so late callbacks must check it before touching views.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.adapter.FoodReportListAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityFoodOrderReportListBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.FoodService.FoodReportData
import com.pritetia.models.FoodService.FoodReportResponse
import com.pritetia.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FoodOrderList : AppCompatActivity(), View.OnClickListener {

    private lateinit var ctx: Context
    private var binding: ActivityFoodOrderReportListBinding?=null
    private var mode=""
    private var tag=""
    private var name=""
    private var type=""
    /**
     * The same list instance is reused for every reply and handed to the adapter, so it is cleared
     * before each refill rather than replaced.
     */
    private  var alist:ArrayList<FoodReportData> = ArrayList<FoodReportData>()

    /**
     * Both bounds are day-only strings in yyyy-MM-dd form, sent as is to the report request.
     */
    private var fromdt: String = ""
    var todt: String = ""

    /**
     * Subtracts from DAY_OF_YEAR and lets Calendar carry into month and year, e.g. 60 days before
     * 1 March in a non-leap year gives 31 December of the year before.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.getTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodOrderReportListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx=this

        // report covers the last 60 days up to today
        var c: Calendar = Calendar.getInstance();
        val sdf = SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault())
        val sd = SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault())
        fromdt = sd.format(getDaysAgo(60))
        // Taken from the current time, but only the date part survives the format, so the window
        // ends at today's date.
        todt = sdf.format(Date(c.timeInMillis))

        binding!!.back.setOnClickListener(this)

        // Runs on every onCreate, so a recreated activity fetches the report again.
        getReport()

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding here is what populateData's null check relies on when a reply
        // arrives late.
        binding.let {
            binding = null
        }

    }

    override fun onClick(v: View?) {
        when(v) {
            binding!!.back -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Request and parsing both run through the callback; the result reaches the screen only
     * through populateData on a successful 200 reply.
     */
    private fun getReport() {
        try {
            UtilMethods.getOrderReport(
                ctx,
                Util().getToken(applicationContext),
                fromdt.toString(),todt.toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                var response = Gson().fromJson(message, FoodReportResponse::class.java)
                                if (response.success) {
                                    // Clearing first keeps a repeated reply from doubling the
                                    // rows.
                                    if (alist.isNotEmpty()) {
                                        alist.clear()
                                    }
                                    // Entries that come back null are skipped, e.g. data [a, null,
                                    // b] gives two rows.
                                    for (a in 0 until response.data.size) {
                                        if(response.data[a]!=null) {
                                            alist.add(response.data[a])
                                        }
                                    }
                                    // When success is false nothing is drawn, so the screen keeps
                                    // whatever it showed before.
                                    populateData(alist)
                                }
                            }

                            // An expired session clears the saved prefs and starts Login with
                            // NEW_TASK and CLEAR_TASK so no older screen stays behind it.
                            401 -> {

                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                // Any code other than 200 and 401 takes the same logout path as
                                // 401.
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // The message is always shown; logout follows only when it contains the phrase
                    // in any case, e.g. "Authentication Failed: token expired".
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        if (message
                                .contains("authentication failed", ignoreCase = true)
                        ) {
                            Util().removePref(ctx)
                            val intent =
                                Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Only 400, 401 and 500 log out; any other code is ignored with no message.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches between the list and the no-record layout by list size and builds a new adapter on
     * each call.
     */
    private fun populateData(list: ArrayList<FoodReportData>) {
        // The reply can come after onDestroy released the views.
        if (binding == null) return
        Util().showLog("" + list.size)
        if (list.size > 0) {
            binding!!.noRecordLayout.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE
            // A span count of 1 makes the grid a single column.
            val mLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.list!!.visibility = View.VISIBLE
            binding!!.list!!.layoutManager = mLayoutManager
            // The click listener is empty, so tapping a row does nothing here.
            binding!!.list!!.adapter =
                FoodReportListAdapter(ctx!!, list, FoodReportListAdapter.OnClickListener {

                })
        } else {
            binding!!.noRecordLayout.visibility = View.VISIBLE
            binding!!.container.visibility = View.GONE
        }
    }
}
