/*
 * Opens a UPI payment from the create-order response passed in the "data" extra by handing its
 * payment URL to whichever app handles it, then steps aside. The activity itself shows nothing for
 * this path. A second path runs through a WebView: initWebView exposes WebviewInterface to page
 * scripts, whose payment callback stores the transaction ids with today's date and asks the server
 * for the payment status. The status callback routes the user onward: to Home on a successful
 * result, or to Login after clearing saved preferences on the listed failure and auth codes.
 */
package com.pritetia.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityUpiGatewayBinding
import com.pritetia.databinding.UpiDialogBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.OperatorResponse
import com.pritetia.models.WalletReport.UPIGatewayCreateOrderResponse
import com.pritetia.utility.Util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UpiGateway : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so the `!!` uses in this class are only valid
     * between those two calls.
     */
    var binding: ActivityUpiGatewayBinding? = null
    var binding2: UpiDialogBinding? = null
    lateinit var ctx: Context
    private var dialogBuilder: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpiGatewayBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        // The extra must hold the JSON of a create-order response; only its data.response branch
        // is read below.
        val response =
            Gson().fromJson(intent.getStringExtra("data"), UPIGatewayCreateOrderResponse::class.java)

        // The catch below covers only a missing handler app; a null URL fails at the `!!` before
        // any intent is built.
        val PAYMENT_URL = response.data.response.payment_url
        // A "upi:" URL resolves to an installed UPI app and any other scheme to its own handler,
        // such as a browser. If no app handles the URL, the error is shown and the screen closes.
        try {
            if (PAYMENT_URL!!.startsWith("upi:")) {
                val upipayment = Intent(Intent.ACTION_VIEW)
                upipayment.setData(Uri.parse(PAYMENT_URL))
                startActivity(upipayment)
            }else{
                val upipayment = Intent(Intent.ACTION_VIEW)
                upipayment.setData(Uri.parse(PAYMENT_URL))
                startActivity(upipayment)
            }
        } catch (e: ActivityNotFoundException) {
            Util().showToast(ctx, resources.getString(R.string.transaction_error))
            finish()
        }
    }

    /**
     * Turns on JavaScript and registers the bridge under the name "Interface", so page scripts
     * call Interface.paymentResponse(clientTxnId, txnId) or Interface.errorResponse(). Multiple
     * windows are allowed, and a plain WebChromeClient is attached to host them.
     */
    fun initWebView() {
        binding!!.paymentWebview.settings.javaScriptEnabled = true
        binding!!.paymentWebview.settings.loadWithOverviewMode = true
        binding!!.paymentWebview.settings.setSupportMultipleWindows(true)
        binding!!.paymentWebview.webChromeClient = WebChromeClient()
        // The bridge gets the application context rather than the activity. Every activity it
        // starts therefore carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
        // from a non-activity context.
        binding!!.paymentWebview.addJavascriptInterface(WebviewInterface(applicationContext),"Interface")
    }

    /**
     * Holds the values of the last payment callback in its fields, and checkStatus reads them from
     * there rather than taking parameters. A second callback overwrites the first before its
     * status check is sent.
     */
    class WebviewInterface(applicationContext: Context){
        var context: Context = applicationContext
        var order_id = ""
        var txn = ""
        var date = ""
        @JavascriptInterface
        fun paymentResponse(client_txn_id: String, txn_id: String) {
            order_id = txn_id
            txn = client_txn_id
            val c: Date = Calendar.getInstance().time
            // This is the device's current day in dd-MM-yyyy, not the transaction's own date, and
            // its digits are Latin whatever the device's locale.
            val df = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            date = df.format(c)
            // The log line has the form "<txn_id>::<client_txn_id>::<dd-MM-yyyy>".
            Util().showLog("$order_id::$txn::$date")
            // This must run after the three fields are assigned, because checkStatus reads them
            // directly.
            checkStatus()
        }

        @JavascriptInterface
        fun errorResponse() {
            Util().showToast(context,context.resources.getString(R.string.transaction_error))
        }

        /**
         * Sends the stored ids and date with the saved token and the mode string "live". The
         * outcome arrives only through the MCallBackResponse methods below, each of which may
         * start Home or Login.
         */
        private fun checkStatus() {
            try {
                UtilMethods.upiGatewayStstusCheck(
                    context,
                    Util().getToken(context),
                    "live",
                    txn,
                    order_id,
                    date,
                    object : MCallBackResponse {
                        // The code here is the status the callback reports with the message. Only
                        // 200 parses the body; every other code takes the logout branch.
                        override fun success(from: String, message: String, code: Int) {
                            when (code) {
                                200 -> {
                                    // The whole raw message text is toasted, not a field of the
                                    // parsed response.
                                    var response =
                                        Gson().fromJson(message, OperatorResponse::class.java)
                                    Util().showToast(
                                        context,
                                        message
                                    )
                                    // On a false success flag, only the toast appears and the user
                                    // stays on the current screen. On true, Home opens with
                                    // CLEAR_TOP, so an existing Home instance and the screens
                                    // above it in its task are replaced.
                                    if (response.success) {
                                        val intent =
                                            Intent(context, Home::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                        context.startActivity(
                                            intent
                                        )
                                    }
                                }
                                // Clears the saved preferences before opening Login, so the token
                                // read by Util().getToken is gone on the next request.
                                401 -> {
                                    Util().removePref(context)
                                    val intent =
                                        Intent(context, Login::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(
                                        intent
                                    )
                                }
                                else -> {
                                    Util().removePref(context)
                                    val intent =
                                        Intent(context, Login::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(
                                        intent
                                    )
                                }
                            }
                        }

                        // Every failure message is toasted. Only a message containing
                        // "authentication failed", in any letter case, also logs the user out.
                        override fun fail(message: String) {
                            Util().showToast(context, message)
                            if (message
                                    .contains("authentication failed", true)
                            ) {
                                Util().removePref(context)
                                val intent =
                                    Intent(context, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(
                                    intent
                                )
                            }
                        }

                        override fun error(code: Int) {
                            // Only 400, 401 and 500 log the user out; any other code is ignored
                            // with no message.
                            when (code) {
                                400 -> {
                                    Util().removePref(context)
                                    val intent =
                                        Intent(context, Login::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(
                                        intent
                                    )
                                }
                                401 -> {
                                    Util().removePref(context)
                                    val intent =
                                        Intent(context, Login::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(
                                        intent
                                    )
                                }
                                500 -> {
                                    Util().removePref(context)
                                    val intent =
                                        Intent(context, Login::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(
                                        intent
                                    )
                                }
                            }
                        }
                    })
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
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

    /**
     * Dropping the binding releases its view references once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (binding != null)
            binding = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun upiDialog() {
        try {
            dialogBuilder = AlertDialog.Builder(
                ctx
            ).create()
            val width = resources.displayMetrics.widthPixels
            val height = (resources.displayMetrics.heightPixels * 0.4).toInt()
            dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            if (dialogBuilder!!.window != null) {
                dialogBuilder!!.window!!.setLayout(width, height)
            }
            dialogBuilder!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            binding2 = UpiDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding2!!.root
            if (dialogBuilder!!.window != null) dialogBuilder!!.window!!.setBackgroundDrawableResource(
                R.drawable.product_alert_corner_trans
            )
            dialogBuilder!!.setView(dialogView)
            dialogBuilder!!.setCancelable(false)
            dialogBuilder!!.show()

            val response = Gson().fromJson(
                intent.getStringExtra("data"),
                UPIGatewayCreateOrderResponse::class.java
            )
            binding2!!.bhim.setOnClickListener {
                dialogBuilder!!.dismiss()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.data.response.upi_intent.bhim_link))
                startActivityForResult(intent, 1001)
            }
            binding2!!.paytm.setOnClickListener {
                dialogBuilder!!.dismiss()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.data.response.upi_intent.paytm_link))
                startActivityForResult(intent, 1002)
            }
            binding2!!.gpay.setOnClickListener {
                dialogBuilder!!.dismiss()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.data.response.upi_intent.gpay_link))
                startActivityForResult(intent, 1003)
            }
            binding2!!.phonepe.setOnClickListener {
                dialogBuilder!!.dismiss()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.data.response.upi_intent.phonepe_link))
                startActivityForResult(intent, 1004)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
