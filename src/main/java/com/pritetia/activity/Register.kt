/*
 * Collects sponsor, name, mobile, email and address, checks them, and, when online, submits them
 * through UtilMethods.doRegister. A 200 reply shows its message, and when it reports success the
 * OTP screen opens with the trimmed mobile number and type "R". Every other reply code, a failure
 * message containing "authentication failed", and error codes 400, 401 and 500 clear stored
 * preferences and restart Login as the only activity in a new task. setupUI walks the form's view
 * tree on each resume so that touching any non-EditText view hides the keyboard.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityRegisterBinding
import com.pritetia.databinding.OtpDialogBinding
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util

class Register : AppCompatActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate; every handler below dereferences it with !!.
     */
    private var binding: ActivityRegisterBinding? = null
    private var ctx: Context? = null
    private var stateid: String = ""
    private var dialogBuilder: AlertDialog? = null
    private var intent: Intent? = null
    private var binding1: OtpDialogBinding? = null

    private var state_arry: ArrayList<HashMap<String, String>>? = null
    private var bm: HashMap<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this@Register

        binding!!.login.setOnClickListener(this)
        binding!!.register.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and attaches the touch listeners again, replacing the earlier ones,
        // so views added to the form later are covered too.
        setupUI(findViewById(R.id.form))

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun onClick(v: View?) {
        if (v == binding!!.register) {
            validateForm()
        } else if (v == binding!!.login) {

            var intent = Intent(applicationContext, Login::class.java)
            // CLEAR_TASK together with NEW_TASK makes Login the only activity in a fresh task, so
            // Back cannot return to this form.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()


        }
    }

    /**
     * Checks one field per call in a fixed order and marks only the first failure. For example, an
     * empty name and a bad mobile number show an error on the name alone. Email and address only
     * need to be non-empty. Sponsor is not checked.
     */
    private fun validateForm() {
        try {
            if (binding!!.name.text.toString().isEmpty()) {
                binding!!.name.requestFocus()
                binding!!.name.error = resources.getString(R.string.name_error)
            } else if (!ActivityExtensions.isValidMobile(binding!!.mobilenumber.text.toString())) {
                binding!!.mobilenumber.requestFocus()
                binding!!.mobilenumber.error =
                    resources.getString(R.string.mobilenumber_error)
            } else if (binding!!.email.text.toString().isEmpty()) {
                binding!!.email.requestFocus()
                binding!!.email.error = resources.getString(R.string.email_error)

            }else if (binding!!.address.text.toString().isEmpty()) {
                binding!!.address.requestFocus()
                binding!!.address.error = resources.getString(R.string.address_error)

            } else {
                // The network request is made only when the internet check passes; otherwise a
                // toast asks the user to check the connection.
                if (Util().internet_check(ctx!!)) {
                    doRegister()
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun doRegister() {
        try {
            // Every field is trimmed before it is sent; the same trimmed mobile number is passed
            // on to OTP below.
            UtilMethods.doRegister(
                ctx!!,
                binding!!.sponsor.text.toString().trim(),
                binding!!.name.text.toString().trim(),
                binding!!.mobilenumber.text.toString().trim(),
                binding!!.email.text.toString().trim(),
                binding!!.address.text.toString().trim(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val response: RegisterResponse = Gson().fromJson(
                                    message, RegisterResponse::class.java
                                )

                                // The server message is toasted whether or not registration
                                // succeeded.
                                Util().showToast(ctx, response.message)

                                if (response.success) {
                                    // This screen is not finished here, so Back from OTP returns
                                    // to the filled-in form. The phone and type keys come from
                                    // string resources and must match what OTP reads.
                                    startActivity(
                                        Intent(ctx, OTP::class.java).putExtra(
                                            resources.getString(
                                                R.string.phone
                                            ),
                                            binding!!.mobilenumber.text.toString().trim()
                                        )
                                            .putExtra(resources.getString(R.string.type), "R")
                                    )

                                }
                            }
                            // A 401 and every other non-200 code take the same path: stored
                            // preferences are cleared and Login restarts as a new task.
                            401 -> {
                                Util().removePref(ctx!!)
                                var intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx!!)
                                var intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }

                        }
                    }

                    override fun fail(message: String) {
                        Util().showToast(ctx, message)

                        // The text is matched case-insensitively anywhere in the message; other
                        // failure messages are only toasted.
                        if (message.contains("authentication failed", ignoreCase = true)) {

                            Util().removePref(ctx!!)
                            var intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only these three codes clear preferences and restart Login; any
                            // other code is ignored.
                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
                                var intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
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


    fun hideSoftKeyboard() {
        // Needs a focused view because its window token tells the input method which window to
        // hide the keyboard for.
        if (currentFocus != null) {
            val inputMethodManager: InputMethodManager = ContextCompat.getSystemService(
                this,
                InputMethodManager::class.java
            )!!
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Recurses through every child. A non-EditText gets a touch listener that hides the keyboard
     * and returns false, so the touch is not consumed and clicks still work. EditTexts keep the
     * keyboard but their children, if any, are still visited.
     */
    fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

}
