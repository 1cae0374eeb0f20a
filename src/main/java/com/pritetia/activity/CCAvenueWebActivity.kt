package com.pritetia.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.nornerix.crm.model.Version.VersionResponse
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityWebBinding
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class CCAvenueWebActivity:AppCompatActivity(), View.OnClickListener {
    private  lateinit var binding: ActivityWebBinding
    private  lateinit var  ctx:Context
    /**
     * Order id from the "oid" extra. It is null when the extra is absent, and checkStatus sends it
     * through toString(), so that case reaches the server as the text "null".
     */
    private var oid:String? = ""
    /**
     * Last UPI address caught in onPageFinished, kept so the chooser intent is built from it.
     */
    private var urlnew = ""

    /**
     * Registered on the WebView under the name "HtmlViewer", so pages loaded there can call
     * showHTML. It holds the application context, not the activity.
     */
    class MyJavaScriptInterface(applicationContext: Context) {
        private val ctx = applicationContext
        @JavascriptInterface
        @Throws(JSONException::class)
        fun showHTML(html: String) {
            // The text must be a JSON object with a "message" key. Otherwise JSONObject or
            // getString throws JSONException, which is declared rather than caught here, so no
            // toast or navigation happens.
            val jo = JSONObject(html)
            Util().showToast(ctx,jo.getString("message"))
            var intent=Intent(ctx,Home::class.java)
            // NEW_TASK is required to start an activity from the application context. CLEAR_TASK
            // drops this screen from the back stack, so Back does not return to the payment page.
            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ctx.startActivity(intent)
        }
    }
    class MyWebViewClient (webview: WebView, progressBar: CustomProgressBar, ctx: Context):WebViewClient(){
        val wview: WebView=webview
        val progress:CustomProgressBar=progressBar
        val context:Context=ctx

        @SuppressLint("SetJavaScriptEnabled")
        override fun shouldOverrideUrlLoading(view: WebView, url: String):Boolean{
            return true
        }
        override fun onPageFinished(view: WebView, url: String) {
            progress.hideProgress()
            wview.visibility=View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx=this
        binding.back.setOnClickListener(this)

        oid = intent.getStringExtra("oid")
        binding.title.setText(intent.getStringExtra("title"))

        val progressBar = CustomProgressBar()
        progressBar.showProgress(ctx)
        // Scale 1 together with overview mode and a wide viewport makes the page open zoomed out
        // to fit the screen width.
        binding.webview.setInitialScale(1)
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.allowFileAccess = true
        binding.webview.settings.allowContentAccess = true
        binding.webview.isScrollbarFadingEnabled = false
        // Added before the first loadUrl so the injected javascript: calls below can find the
        // HtmlViewer object.
        binding.webview.addJavascriptInterface(MyJavaScriptInterface(applicationContext), "HtmlViewer")
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }
        }
        binding.webview.webViewClient = object : WebViewClient() {

            @SuppressLint("SetJavaScriptEnabled")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets this WebView handle the link itself, so navigation stays in
                // the app instead of opening an external browser.
                view.loadUrl(url)
                return false
            }

            override fun onLoadResource(view: WebView, url: String) {}

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // A page whose certificate is not trusted is never loaded; the user is told why.
                handler.cancel()
                val builder = AlertDialog.Builder(ctx)
                builder.setMessage("The site's security certificate is not trusted!")
                builder.setNegativeButton("Back To safety", null)
                val dialog = builder.create()
                dialog.show()
            }

            override fun onPageFinished(view: WebView?, url: String) {
                // Runs for every finished page. The progress bar is hidden on the first one, and
                // the checks below decide whether the page ends the flow. Any exception is only
                // printed, so the user stays on the current page.
                try {
                    progressBar.hideProgress()

                    // The match is case-sensitive (ignoreCase is false) and uses contains, so
                    // query strings or longer paths after the callback address still match.
                    if ((url.contains("https://wallet-host.example/callback/ccavenue", false))) {
                        Util().showLog("completed")
                        // Reads the innerHTML of the first pre element and passes it to showHTML.
                        // If the page has no pre element, the script fails inside the page and
                        // nothing reaches Kotlin.
                        view!!.loadUrl("javascript:HtmlViewer.showHTML(document.getElementsByTagName('pre')[0].innerHTML);")

                    } else  if ((url.contains("upi://pay?", false))) {
                        // The WebView is hidden because the payment now moves to an external UPI
                        // app.
                        view?.setVisibility(View.GONE)
                        urlnew = url
                        view!!.loadUrl("javascript:HtmlViewer.showHTML(document.getElementsByTagName('pre')[0].innerHTML); ")
                        // ACTION_VIEW on the upi: URI lets any installed app that handles that
                        // scheme take the payment. The chooser lets the user pick one, and request
                        // code 1001 is the value onActivityResult checks.
                        val upiPayIntent = Intent()
                        upiPayIntent.action = Intent.ACTION_VIEW
                        upiPayIntent.data = Uri.parse(urlnew)
                        val chooser = Intent.createChooser(upiPayIntent, "Pay with...")
                        startActivityForResult(chooser, 1001)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The "url" extra is required; when it is missing, the !! throws and the activity fails to
        // start.
        binding.webview.loadUrl(intent.getStringExtra("url")!!)
    }
    // Parses the UPI app response, a list of "&"-separated key=value pairs
    private fun upiPaymentDataOperation(data: ArrayList<String>) {
        // Only the first element is read. For example, "txnId=9&Status=SUCCESS&txnRef=AB1" splits
        // into three pairs, sets status to "success" and txnNo to "AB1", and leaves approvalRefNo
        // empty. That leads to a success toast and checkStatus("AB1", "").
        var str: String = data.get(0)
        Log.d("UPIPAY", "upiPaymentDataOperation: $str")
        var paymentCancel = ""
        var status = ""
        var approvalRefNo = ""
        var txnNo = ""
        // dropLastWhile removes trailing empty pieces, so an empty response becomes an empty
        // array. The loop then sets nothing, and the result is the failure branch.
        val response = str.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in response.indices) {
            val equalStr = response[i].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A piece with no value after "=" (for example "Status=" or the text "null") splits
            // into one part and marks the payment as cancelled. Later well-formed pairs are still
            // read.
            if (equalStr.size >= 2) {
                // Keys are matched case-insensitively by lowercasing both sides. The status value
                // is lowercased too, so "SUCCESS" and "Success" both equal "success".
                if (equalStr[0].lowercase(Locale.getDefault()) == "Status".lowercase(Locale.getDefault())) {
                    status = equalStr[1].lowercase(Locale.getDefault())
                }
                if (equalStr[0].lowercase(Locale.getDefault()) == "ApprovalRefNo".lowercase(
                        Locale.getDefault()
                    )
                ) {
                    approvalRefNo = equalStr[1]
                }
                if (equalStr[0].lowercase(Locale.getDefault()) == "txnRef".lowercase(
                        Locale.getDefault()
                    )
                ) {
                    txnNo = equalStr[1]
                }
            } else {
                paymentCancel = "Payment cancelled by user."
            }
        }
        // Success is checked first, so a success status wins even when another piece was
        // malformed. Every branch ends in checkStatus, which leaves this screen only through its
        // callbacks.
        if (status == "success") {
            Util().showToast(applicationContext,"Transaction successful")
            checkStatus(txnNo, approvalRefNo)
        } else if ("Payment cancelled by user." == paymentCancel) {
            checkStatus("", "")
            Util().showToast(applicationContext,"Payment cancelled by user.")
        } else {
            Util().showToast(applicationContext,"Transaction failed.Please try again")
            checkStatus("", "")
        }
    }
    /**
     * Whatever the request and result codes, both branches act alike. A non-null data intent is
     * parsed, and a null one is treated as cancelled and returns to Home with the task cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            Util().showLog("$requestCode:::$resultCode")
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // When the UPI app sends no "response" extra, toString() turns null into
                    // "null". That text has no "=", so upiPaymentDataOperation reports the payment
                    // as cancelled.
                    val trxt = data.getStringExtra("response").toString()
                    val dataList: ArrayList<String> = ArrayList()
                    dataList.add(trxt)
                    upiPaymentDataOperation(dataList)
                } else {
                    Util().showToast(applicationContext,"Transaction Cancelled")
                    var intent=Intent(ctx,Home::class.java)
                    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ctx.startActivity(intent)
                }
            } else {
                if (data != null) {
                    val trxt = data.getStringExtra("response").toString()
                    val dataList: ArrayList<String> = ArrayList()
                    dataList.add(trxt)
                    upiPaymentDataOperation(dataList)
                } else {
                    Util().showToast(applicationContext,"Transaction Cancelled")
                    var intent=Intent(ctx,Home::class.java)
                    intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ctx.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            Log.e("Error in UPI onActivityResult->", "" + e.message)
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
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onClick(v: View?) {
        when(v){
            binding.back->{
                onBackPressed()
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * Asks the server for the order's status, passing the stored token and oid, and routes the
     * user according to which callback fires.
     */
    private fun checkStatus(txnNo: String, approvalRefNo: String) {
        try {
            UtilMethods.ccavenueStstusCheck(
                ctx, Util().getToken(ctx),oid.toString(), object : MCallBackResponse{
                    override fun success(from: String, message: String, code: Int) {
                        // Code 200 means the reply body is parsed as VersionResponse; its message
                        // is toasted and the user goes to Home. Every other code, 401 included,
                        // calls removePref and sends the user to Login.
                        when(code){
                            200->{
                                val versionResponse = Gson().fromJson(message,
                                    VersionResponse::class.java
                                )
                                Util().showToast(ctx,versionResponse.message)

                                var intent=Intent(ctx,Home::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            }
                            401->{
                                Util().removePref(ctx)
                                var intent=Intent(ctx,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            }
                            else->{
                                Util().removePref(ctx)
                                var intent=Intent(ctx,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            }
                        }
                    }
                    override fun fail(message: String) {
                        Util().showToast(ctx,message)
                        // Only a failure message containing "authentication failed", in any letter
                        // case, logs the user out. Other failures just show the toast and leave
                        // the user on this screen.
                        if(message.contains("authentication failed",true)){
                            Util().removePref(ctx)
                            var intent=Intent(ctx,Login::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    }
                    override fun error(code: Int) {
                        when(code){
                            // Codes 400, 401 and 500 log the user out. Any other code is ignored,
                            // leaving the user on this screen.
                            400,401,500->{
                                Util().removePref(ctx)
                                var intent=Intent(ctx,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // Exceptions thrown while starting the request are only printed.
            e.printStackTrace()
        }
    }
}
