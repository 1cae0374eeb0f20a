/*
 * Shows a list of either car-service or home-service reports, chosen by the "type" intent extra
 * ("C" or "H"). onCreate must run first: it sets binding and ctx, builds a date window from 60
 * days ago to today, sets the title, and wires pull-to-refresh and the back button. It then calls
 * the matching fetch method, which passes the token and dates to UtilMethods with a callback. On
 * code 200 the callback parses the JSON with Gson, refills the shared list and attaches an
 * adapter. Other codes, or errors 400, 401 and 500, clear preferences and restart at Login with a
 * fresh task.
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
import com.pritetia.adapter.CarReportAdapter
import com.pritetia.adapter.HomeReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityNotificationBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.CarService.CarsReportData
import com.pritetia.models.CarService.CarsReportResponse
import com.pritetia.models.HomeService.HomeServiceReportData
import com.pritetia.models.HomeService.HomeServiceReportResponse
import com.pritetia.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ServicReport : AppCompatActivity(), View.OnClickListener{

    /**
     * Car rows. The list is cleared and refilled on each successful car fetch, and the same
     * instance is handed to CarReportAdapter, so clearing it also empties what that adapter shows.
     */
    private var clist = ArrayList<CarsReportData>()
    /**
     * Home rows, kept the same way as clist but for HomeReportAdapter.
     */
    private var hlist = ArrayList<HomeServiceReportData>()
    private var flag: String = ""
    /**
     * Null until onCreate inflates it; every binding!! below relies on onCreate having run first.
     */
    private var binding: ActivityNotificationBinding? = null
    private var ctx: Context? = null

    var status: String = ""

    /**
     * Both dates are yyyy-MM-dd strings set once in onCreate, so a refresh reuses the window from
     * when the screen opened. Opened on 2 March of a non-leap year, fromdt is 1 January and todt
     * is 2 March.
     */
    var fromdt: String = ""
    var todt: String = ""

    /**
     * Subtracts whole days from now with Calendar.add, which rolls into earlier months and years
     * and keeps the time of day. For example, 60 days before 1 March of a non-leap year is 31
     * December of the year before.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this@ServicReport

        // Kotlin's equals on a nullable String returns false for null, so a missing or unknown
        // type leaves the title unset here and, further down, loads nothing.
        if (intent.getStringExtra("type").equals("C")) {
            binding!!.title.setText(resources.getString(R.string.car_service))
        } else if (intent.getStringExtra("type").equals("H")) {
            binding!!.title.setText(resources.getString(R.string.home_service))
        }

        // Both formatters use the device's default locale, and todt is simply today's date.
        val cal = Calendar.getInstance()
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        fromdt = SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault()).format(getDaysAgo(60))
        todt = sdf2.format(Date(cal.timeInMillis))

        // The spinner is stopped at once rather than after the reply, and the fetch runs again
        // with the same fromdt and todt.
        binding!!.container.setOnRefreshListener {
            binding!!.container.setRefreshing(false)
            if (intent.getStringExtra("type").equals("C")) {
                getCarReport()
            } else if (intent.getStringExtra("type").equals("H")) {
                getHomeReport()
            }
        }

        binding!!.back.setOnClickListener(this)

        // Initial load. It needs ctx and the dates set above, since the fetch methods read both.
        if (intent.getStringExtra("type").equals("C")) {
            getCarReport()
        } else if (intent.getStringExtra("type").equals("H")) {
            getHomeReport()
        }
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

    /**
     * Any exception thrown while the request is being set up, such as a null ctx, is caught below
     * and only printed. The reply arrives through the MCallBackResponse methods.
     */
    private fun getHomeReport() {
        try {
            UtilMethods.getHomeReport(
                ctx!!,
                Util().getToken(ctx!!),
                fromdt,
                todt,
                object : MCallBackResponse {
                    override fun success(from: String, msg: String, code: Int) {
                        // Only 200 is treated as data. Every other code passed to success logs the
                        // user out.
                        when (code) {
                            200 -> {
                                val response =
                                    Gson().fromJson(msg, HomeServiceReportResponse::class.java)

                                // The server's own success flag decides between showing rows and
                                // showing its message.
                                if (response.success) {
                                    // Clearing before the refill makes a refresh replace the rows
                                    // instead of appending to them.
                                    if (hlist.isNotEmpty()) {
                                        hlist.clear()
                                    }
                                    // Null entries in response.data are skipped, so hlist can end
                                    // up shorter than data.
                                    for (i in 0 until response.data.size) {
                                        val servicepojoInner = response.data[i]
                                        if (servicepojoInner != null) {
                                            hlist.add(servicepojoInner)
                                        }
                                    }
                                    // some result returned
                                    binding!!.noRecordLayout.visibility = View.GONE
                                    binding!!.container.visibility = View.VISIBLE
                                    // When there are rows, a new one-column grid layout and a new
                                    // adapter are attached on every fetch.
                                    if (hlist.size > 0) {
                                        val layoutManager = GridLayoutManager(ctx, 1)
                                        binding!!.list.visibility = View.VISIBLE
                                        binding!!.list.layoutManager = layoutManager
                                        binding!!.list.adapter = HomeReportAdapter(ctx!!, hlist,
                                            HomeReportAdapter.OnClickListener { _ ->
                                                // on item selected
                                            })
                                    } else {
                                        // When the list is empty, the adapter from an earlier
                                        // fetch shares hlist, so this notify makes it show no
                                        // rows. The no-record layout is then shown while the
                                        // container stays visible.
                                        binding!!.list.adapter?.notifyDataSetChanged()
                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                    }
                                } else {
                                    // no result returned
                                    binding!!.noRecordLayout.visibility = View.VISIBLE
                                    // Hiding the container also hides the pull-to-refresh view.
                                    // Only a later successful reply makes it visible again.
                                    binding!!.container.visibility = View.GONE
                                    Util().showToast(ctx, response.message)
                                }
                            }

                            401 -> {
                                Util().removePref(ctx!!)
                                // NEW_TASK with CLEAR_TASK drops this screen and everything under
                                // it, so Back from Login cannot return here. finish() closes this
                                // instance as well.
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                // Any status code other than 200 or 401 gets the same logout as
                                // 401.
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(msg: String) {
                        // A failure only shows a toast. The current list and visibility are left
                        // as they were.
                        Util().showToast(ctx, msg)
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only these three codes log the user out. Any other error code is
                            // ignored with no message.
                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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
     * Mirrors getHomeReport, but calls carServiceReport, parses CarsReportResponse and fills clist
     * for CarReportAdapter.
     */
    private fun getCarReport() {
        try {
            UtilMethods.carServiceReport(
                ctx!!,
                Util().getToken(ctx!!),
                fromdt,
                todt,
                object : MCallBackResponse {
                    override fun success(from: String, msg: String, code: Int) {
                        when (code) {
                            200 -> {
                                val response =
                                    Gson().fromJson(msg, CarsReportResponse::class.java)

                                if (response.success) {
                                    // The list is cleared so a refresh replaces the old car rows
                                    // instead of adding to them.
                                    if (clist.isNotEmpty()) {
                                        clist.clear()
                                    }
                                    // Null car entries are dropped, so clist can be shorter than
                                    // response.data.
                                    for (i in 0 until response.data.size) {
                                        val servicepojoInner = response.data[i]
                                        if (servicepojoInner != null) {
                                            clist.add(servicepojoInner)
                                        }
                                    }
                                    // some result returned
                                    binding!!.noRecordLayout.visibility = View.GONE
                                    binding!!.container.visibility = View.VISIBLE
                                    if (clist.size > 0) {
                                        val layoutManager = GridLayoutManager(ctx, 1)
                                        binding!!.list.visibility = View.VISIBLE
                                        binding!!.list.layoutManager = layoutManager
                                        // A new adapter and layout manager are built on each fetch
                                        // that returns rows.
                                        binding!!.list.adapter = CarReportAdapter(ctx!!, clist,
                                            CarReportAdapter.OnClickListener { _ ->
                                                // on item selected
                                            })
                                    } else {
                                        // The notify empties any adapter left from an earlier
                                        // fetch, since that adapter shares clist.
                                        binding!!.list.adapter?.notifyDataSetChanged()
                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                    }
                                } else {
                                    // no result returned
                                    binding!!.noRecordLayout.visibility = View.VISIBLE
                                    // With the container hidden, the user cannot pull to refresh
                                    // until a successful reply shows it again.
                                    binding!!.container.visibility = View.GONE
                                    Util().showToast(ctx, response.message)
                                }
                            }

                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                // Non-200 codes other than 401 log the user out just as 401 does.
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(msg: String) {
                        Util().showToast(ctx, msg)
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Error codes outside 400, 401 and 500 are ignored with no message.
                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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

    override fun onClick(v: View?) {
        // Compares by reference with the bound back view. Clicks from any other view do nothing.
        if (v == binding!!.back) {
            onBackPressed()
        }
    }

    /**
     * Defers to the default back handling, which finishes this activity when nothing else handles
     * Back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
