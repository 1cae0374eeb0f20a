/*
 * Acts as the start screen. On creation it runs two independent asynchronous requests whose
 * callbacks may arrive in either order. First, it fetches the FCM registration token and, when the
 * stored login flag is "1", posts it with the stored auth token through UtilMethods.postToken.
 * Second, it sends the app's version code to UtilMethods.checkVersion. Only a 200 reply with
 * success true and errorcode "00" schedules the delayed jump to Home or Login. Other replies show
 * a message, may open the Play Store, and leave this screen open.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.nornerix.crm.model.Version.VersionResponse
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityMainBinding
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import java.net.HttpURLConnection

class MainActivity : AppCompatActivity() {
    /**
     * Nullable so onDestroy can drop the reference to the inflated views.
     */
    private var binding: ActivityMainBinding? = null
    private lateinit var ctx: Context
    /**
     * 2 * 1000 = 2000 ms wait before routing.
     */
    private var SPLASH_DURATION = 2*1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        firebaseToken()
        versionContrl()
    }

    private fun firebaseToken() {
        try {
            // The token arrives asynchronously. An unsuccessful task returns silently, so no token
            // is posted and routing is unaffected.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                    OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            return@OnCompleteListener
                        }
                        // Get new FCM registration token
                        val token = task.result
                        Util().showLog("token $token")
                        if (Util().getLogin(ctx) == "1") {
                            postToken(token)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun postToken(token: String?) {
        try {
            // Sends the stored auth token from Util().getToken along with the FCM token. Because
            // token.toString() is called on a nullable String, a null token is sent as the text
            // "null".
            UtilMethods.postToken(ctx,
                    Util().getToken(ctx),
                    token.toString(),
                    object : MCallBackResponse {
                        // A successful post needs no action.
                        override fun success(from: String, message: String, code: Int) {}
                        override fun fail(message: String) {
                            Util().showToast(ctx, message)
                        }

                        override fun error(code: Int) {
                            Util().showToast(ctx, "")
                        } })
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun onResume() { super.onResume() }
    override fun onPause() { super.onPause() }
    override fun onDestroy() {
        super.onDestroy()
        binding?.let {
            binding = null
        }
    }

    private fun callthread() {
        // The no-argument Handler uses the calling thread's looper, which is the main thread here,
        // so the delayed block runs on the UI thread.
        val handler = Handler()
        handler.postDelayed({
            // The login flag is read when the delay expires, not when it was scheduled. Both
            // targets clear the task, so back never returns to this screen.
            if (Util().getLogin(ctx) == "1") {
                startActivity(Intent(ctx, Home::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                finish()
            } else {
                startActivity(Intent(ctx, Login::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                finish()
            } }, SPLASH_DURATION.toLong()) }

    private fun versionContrl() {
        try {
            UtilMethods.checkVersion(ctx,
                    ActivityExtensions.getAppVersionCode(ctx).toString(),
                    object : MCallBackResponse {
                        override fun success(from: String, message: String, code: Int) {
                            // The body is parsed before the status is checked, but the parsed
                            // result is only used when the code is 200. Other codes do nothing.
                            val res = Gson().fromJson(
                                    message,
                                    VersionResponse::class.java
                            )
                            if (code == HttpURLConnection.HTTP_OK) {
                                if (res.success) {
                                    // Only "00" lets startup continue. Any other errorcode shows
                                    // the server message and opens the Play Store, and routing
                                    // never happens.
                                    if (res.errorcode == "00") {
                                        callthread()
                                    } else {
                                        Util().showToast(ctx, res.message)
                                        ActivityExtensions.openPlayStore(ctx)
                                    }
                                } else {
                                    // When success is false, only the message is shown and the app
                                    // stays on this screen.
                                    Util().showToast(ctx, res.message)
                                }
                            }
                        }

                        override fun fail(message: String) {
                            Util().showToast(ctx, message)
                        }

                        override fun error(code: Int) {
                            Util().showToast(ctx, "")
                        }
                    }) } catch (e: Exception) { e.printStackTrace() }
    }
}
