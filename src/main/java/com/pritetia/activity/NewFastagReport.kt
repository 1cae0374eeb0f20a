/*
 * Shows a one-column list of FASTag report entries fetched with the stored token. onCreate
 * inflates the view binding and computes fromdt (60 days back) and todt (today) as yyyy-MM-dd
 * strings. It then sets the title, wires the back button and calls getReport once. getReport sends
 * the token through UtilMethods.fastagReport. A 200 reply marked success is parsed by Gson into
 * alist, which populateData shows either as the list or as the no-record layout. Every other reply
 * code, errors 400, 401 or 500, and a failure message containing "authentication failed" clear
 * stored preferences and restart the app at Login in a new task.
 */
package com.pritetia.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.FastagReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityRechargeReportBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Fastag.FastagReportData
import com.pritetia.models.Fastag.FastagReportResponse
import com.pritetia.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NewFastagReport : AppCompatActivity(), View.OnClickListener {

    private var binding: ActivityRechargeReportBinding? = null
    private var ctx: Context? = null
    /**
     * Cleared and refilled on each successful reply, then handed to the adapter as the same
     * object.
     */
    private var alist = ArrayList<FastagReportData>()
    /**
     * Set once in onCreate in yyyy-MM-dd form using the default locale.
     */
    private var fromdt = ""
    private var todt = ""

    @SuppressLint("SimpleDateFormat")
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.getTime()
    }

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeReportBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        val cal = Calendar.getInstance()
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())


        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // fromdt is 60 days before now and todt is now; both use the same pattern, so they compare
        // correctly as strings.
        fromdt = sdf.format(getDaysAgo(60))
        todt = sdf2.format(Date(cal.getTimeInMillis()))

        binding!!.title.setText(resources.getString(R.string.new_fastag_report))

        binding!!.back.setOnClickListener(this)
        // The report loads only on creation, so returning to this screen does not reload it.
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
        // The reply callback in getReport checks for a null binding and returns early, so a reply
        // that arrives after destruction does not touch released views.
        if(binding!=null){
            binding = null
        }
    }

    override fun onClick(v: View?) {
        // Compares by identity against the bound back view, so other clicks do nothing.
        if (v === binding!!.back) onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getReport() {
        try {

            val util = Util()
            // The outcome arrives through one of three callbacks: success with an HTTP-style code,
            // fail with a message, or error with a code.
            UtilMethods.fastagReport(ctx!!, util.getToken(ctx!!),object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    if (binding == null) return
                    when (code) {
                        200 -> {
                            val response: FastagReportResponse =
                                Gson().fromJson(message, FastagReportResponse::class.java)
                            if (response.success) {
                                // Clearing before refilling stops a repeated reply from appending
                                // duplicate rows.
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }
                                // Null entries are dropped, so data of [a, null, b] leaves alist
                                // with two items.
                                for (indx in 0 until response.data.size) {
                                    val bean = response.data.get(indx)
                                    if (bean != null) {
                                        alist.add(bean)
                                    }
                                }
                                populateData(alist)

                            } else {
                                // A reply with success false shows the no-record layout and hides
                                // the list, without a toast.
                                binding!!.noRecordLayout.visibility = View.VISIBLE
                                binding!!.list.visibility = View.GONE
                            }
                        }

                        // A 401 clears stored preferences and sends the user back to Login.
                        401 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            // NEW_TASK with CLEAR_TASK removes this screen from the back stack, so
                            // Back from Login cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            // Any other code, including other 2xx codes, logs out the same way as
                            // 401.
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    // The third argument makes the match case-insensitive.
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // Codes other than 400, 401 and 500 are ignored without any message.
                        400, 401, 500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown inside this try are only printed, and the screen stays as it was.
            e.printStackTrace()
        }
    }

    private fun populateData(list: ArrayList<FastagReportData>) {
        // An empty list shows the no-record layout instead of attaching an adapter.
        if (list.size > 0) {
            binding!!.noRecordLayout.visibility = View.GONE
            // A GridLayoutManager with a span count of 1 lays the rows out in a single column.
            val linearLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = linearLayoutManager
            // Item clicks are ignored
            binding!!.list.adapter = FastagReportAdapter(ctx!!, list, FastagReportAdapter.OnClickListener { map ->
            })
        } else {
            binding!!.noRecordLayout.visibility = View.VISIBLE
            binding!!.list.visibility = View.GONE
        }
    }
}
