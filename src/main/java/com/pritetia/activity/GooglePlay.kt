/*
 * Recharge screen: the user enters a mobile number and an amount, and validateData checks them,
 * checks for internet and checks that a tpin is saved before opening VerifyTPIN for result with
 * request code 1001. onActivityResult stores the returned "result" extra in tpin and only then
 * calls doRecharge, so tpin is always set before the request is sent. doRecharge sends the token,
 * the fixed string "169", the number, the amount, an empty string and tpin through
 * UtilMethods.doRecharge. A successful 200 reply restarts at Home in a fresh task; session
 * failures clear prefs and restart at Login.
 */
package com.pritetia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityGoogleplayBinding
import com.pritetia.helperclass.ActivityExtensions.Companion.isValidMobile
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.RechargeResponse
import com.pritetia.utility.Util

class GooglePlay : AppCompatActivity(), View.OnClickListener {

    private lateinit var ctx: Context
    private var binding: ActivityGoogleplayBinding?=null
    /**
     * Empty until VerifyTPIN returns RESULT_OK; read only by doRecharge.
     */
    private var tpin: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleplayBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        binding!!.back.setOnClickListener(this)
        binding!!.submit.setOnClickListener(this)

        binding!!.title.text=resources.getString(R.string.googleplay_recharge)

        // Read once from the saved user data at creation; nothing in onResume refreshes it after a
        // recharge elsewhere.
        binding!!.balance.text =
            resources.getString(R.string.balance) + " : " + resources.getString(R.string.currency) + " " + Util().getUserData(ctx).get(Constant.cus_mwallet)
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
        binding.let {
            binding = null
        }
    }

    /**
     * Reads the number and amount from the fields again at send time rather than keeping copies
     * from validation.
     */
    private fun doRecharge() {
        try {
            UtilMethods.doRecharge(
                ctx,
                Util().getToken(ctx),
                "169",
                binding!!.number.text.toString(),
                binding!!.amount.text.toString(),
                "",
                tpin,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                var response = Gson().fromJson(message, RechargeResponse::class.java)
                                // The server message is shown whether or not success is true; on
                                // false the user stays on this screen to try again.
                                Util().showToast(ctx, response.message)
                                if (response.success) {
                                    // Clearing the task means back from Home cannot return to this
                                    // form after a completed recharge.
                                    startActivity(
                                        Intent(
                                            ctx,
                                            Home::class.java
                                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    )
                                    finish()
                                }
                            }

                            // A 401 reply clears saved prefs and sends the user to a fresh Login
                            // task.
                            401 -> {

                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                // Every code other than 200 and 401 also logs out, the same way as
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

                    // Always shows the message; logs out only when it contains "authentication
                    // failed", ignoring case.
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

                    // Only 400, 401 and 500 lead to logout; other codes leave the screen as it is.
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

    override fun onClick(v: View?) {
        when (v) {
            binding!!.back -> {
                onBackPressed()
            }

            binding!!.submit ->{
                validateData()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which gets focus and an inline error; no
     * request is made until all pass.
     */
    private fun validateData() {
        if (!isValidMobile(binding!!.number.text.toString())) {
            binding!!.number.requestFocus()
            binding!!.number.error = resources.getString(R.string.mobilenumber_error)
        } else if (binding!!.amount.text.toString().isEmpty()) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error)
        } else if ((binding!!.amount.text.toString().toDoubleOrNull() ?: 0.0) <=0) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error)
        } else {
            if (Util().internet_check(ctx)) {
                // A tpin counts as set only when it is not null, not empty and not the literal
                // text "null".
                if (Util().getUserData(ctx).get(Constant.tpin) != "" && Util().getUserData(
                        ctx
                    ).get(Constant.tpin) != "null" && Util().getUserData(ctx).get(Constant.tpin) != null
                ) {
                    val intent = Intent(this, VerifyTPIN::class.java)
                    // The 1001 code must match the check in onActivityResult or the reply is
                    // ignored.
                    startActivityForResult(intent, 1001)
                } else {
                    Util().showToast(
                        ctx,
                        resources.getString(R.string.tpin_validate_error)
                    )
                }
            } else {
                Util().showToast(
                    ctx,
                    resources.getString(R.string.check_internet)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // If the extra is missing, getStringExtra gives null and toString turns it into
                // the text "null", which is then sent as tpin.
                tpin = data?.getStringExtra("result").toString()
                doRecharge()
            }
            // A cancelled PIN entry only shows a toast, and no recharge is sent.
            if (resultCode == Activity.RESULT_CANCELED) {
                Util().showToast(
                    ctx, resources.getString(R.string.tpin_back)
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
