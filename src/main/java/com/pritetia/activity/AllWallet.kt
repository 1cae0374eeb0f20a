/*
 * Shows the user's wallet balance and a statement covering the last 60 days. onCreate builds the
 * date range, shows the balance from stored user data and wires the buttons, then getReport
 * requests the statement with the saved token. The callback refills alist from the parsed JSON and
 * passes it to populateData, which binds it to the RecyclerView. Some outcomes clear stored
 * preferences and restart at Login with the task cleared: any non-200 success code, error codes
 * 400, 401 or 500, and a failure message containing "authentication failed". onDestroy nulls
 * binding, and populateData checks for that so a late response does not touch views.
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
import com.pritetia.adapter.WalletReportAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityWalletBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.WalletReport.Data
import com.pritetia.models.WalletReport.WalletReportResponse
import com.pritetia.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AllWallet : AppCompatActivity(), View.OnClickListener {
    private var ctx: Context? = null
    private var binding: ActivityWalletBinding? = null
    /**
     * Reused for every report and cleared before each refill, so entries never pile up across
     * responses.
     */
    private val alist = ArrayList<Data>()
    /**
     * Both bounds are yyyy-MM-dd strings set in onCreate before getReport sends them.
     */
    private var fromdt = ""
    private var todt = ""

    /**
     * getDaysAgo(0) is now, and getDaysAgo(60) is the same time of day 60 days earlier. Calendar
     * carries the change across month and year boundaries.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        val c = Calendar.getInstance()
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Report covers the last 60 days up to today
        fromdt = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(getDaysAgo(60))
        // Today's date in the same pattern. Locale.US keeps the digits and format fixed whatever
        // the device locale is.
        todt = sdf2.format(Date(c.timeInMillis))
        // The balance is shown as the currency string, a space, and the stored value under
        // Constant.cus_mwallet.
        binding!!.balance.text = resources.getString(R.string.currency) + " "+Util().getUserData(ctx!!)[Constant.cus_mwallet].toString()
        binding!!.back.setOnClickListener(this)
        binding!!.add.setOnClickListener(this)
        binding!!.transfer.setOnClickListener(this)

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
        // Clearing binding makes populateData return early if a network callback arrives after the
        // screen is gone.
        if(binding!=null)
            binding = null
    }

    /**
     * The clicked view is compared by identity with the binding's buttons.
     */
    override fun onClick(v: View?){
        when (v) {
            binding!!.back -> onBackPressed()
            binding!!.add -> startActivity(Intent(ctx, AddWallet::class.java))
            binding!!.transfer -> startActivity(Intent(ctx, TransferWallet::class.java))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getReport(){
        try{
            // The response is handled by code inside the callback.
            UtilMethods.walletReport(ctx!!, Util().getToken(ctx!!), fromdt, todt, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        // The body is parsed as WalletReportResponse. A false success flag leaves
                        // the old list and views unchanged.
                        200 -> {
                            val resp = Gson().fromJson(message, WalletReportResponse::class.java)
                            if (resp.success) {
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }
                                // Null entries in the response data are skipped rather than added.
                                for (i in 0 until resp.data.size) {
                                    val item = resp.data[i]
                                    if (item != null) {
                                        alist.add(item)
                                    }
                                }
                                populateData(alist)
                            }
                        }

                        401 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // The message is always toasted. Only a case-insensitive "authentication failed"
                // also logs the user out.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if(message.contains("authentication failed", true)){
                        Util().removePref(ctx!!)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    }
                }

                // Only 400, 401 and 500 cause a logout. Any other error code leaves the screen as
                // it is.
                override fun error(code: Int) {
                    when (code) {
                        400,401,500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * An empty list hides walletStmt and keeps any adapter already set. A non-empty list gets a
     * new single-column grid, which works as a vertical list, and a new adapter whose click
     * handler does nothing.
     */
    private fun populateData(list: ArrayList<Data>){
        if (binding == null) return
        Util().showLog("" + list.size)
        if(list.size > 0) {
            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.walletStmt.visibility = View.VISIBLE
            binding!!.list.layoutManager = gridLayoutManager
            binding!!.list.adapter = WalletReportAdapter(ctx!!, list,
                WalletReportAdapter.OnClickListener { map -> })
        }else{
            binding!!.walletStmt.visibility = View.GONE
        }
    }
}
