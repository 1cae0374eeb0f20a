/*
 * Collects a mobile number, checks its format locally with ActivityExtensions.isValidMobile and
 * only then asks UtilMethods.getOTP to send a code. When the reply is HTTP 200 and parses with
 * success true, it opens OTP, passing the trimmed number and a type extra. Most other outcomes
 * clear stored preferences through Util().removePref and restart Login as a fresh task. The soft
 * keyboard is hidden when the tenth character is typed, and on every resume the form's view tree
 * is walked so that touching any view that is not an EditText also hides it. The register button
 * opens Register.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityLoginBinding
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.model.MobileVerify.OTPResponse as LoginResponse
import com.pritetia.utility.Util
import java.net.HttpURLConnection

class Login : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityLoginBinding
    private lateinit var ctx: Context
    private var intent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this

        binding.login.setOnClickListener(this)
        binding.register.setOnClickListener(this)

        // Alpha goes from 0 to 1 over 1500 ms and then reverses, forever, so register1 keeps
        // fading in and out. The 20 ms offset delays each cycle's start.
        val anim1: Animation = AlphaAnimation(0.0f, 1.0f)
        anim1.duration = 1500 //You can manage the blinking time with this parameter
        anim1.startOffset = 20
        anim1.repeatMode = Animation.REVERSE
        anim1.repeatCount = Animation.INFINITE
        binding.register1.startAnimation(anim1)

        binding.mobilenumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This runs after every edit, so it fires whenever the text ends up exactly 10
                // characters long. That includes deleting from 11 characters down to 10.
                if (s!!.length == 10) {
                    hideSoftKeyboard()
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Touch listeners are attached again on each resume. The layout must contain R.id.form,
        // because the result is passed straight to the non-null view parameter.
        val view = findViewById<View>(R.id.form)
        setupUI(view)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finishAffinity closes this activity and every activity below it with the same affinity,
        // so backing out of login leaves the app instead of revealing an earlier screen.
        finishAffinity()
    }

    override fun onClick(view: View?) {
        // Views are matched against the binding's two buttons. Any other view is ignored.
        when (view) {
            binding.login -> {
                validateForm()
            }
            binding.register -> {
                startActivity(Intent(ctx, Register::class.java))
            }
        }
    }

    private fun validateForm() {
        try {
            // The network call is made only for a number that passes the local check. Exceptions
            // from either branch are printed and swallowed, so a click cannot crash the screen.
            if (ActivityExtensions.isValidMobile(binding.mobilenumber.text.toString())) {
                checkNumber()
            } else {
                Util().showToast(ctx, resources.getString(R.string.phone_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //region KeyBoard Listener
    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false does not consume the touch, so normal click and scroll handling
            // still runs after the keyboard is hidden.
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recursion is depth first over every descendant. EditText children get no listener,
            // so tapping a field still opens the keyboard.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    fun hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing happens when no view has focus.
        currentFocus?.let {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
    //endregion

    private fun checkNumber() {
        try {
            // The number is trimmed before sending, and the same trimmed text is read again for
            // the OTP extra, so both values match unless the field changes in between.
            UtilMethods.getOTP(ctx,
                    binding.mobilenumber.text.toString().trim(),
                    object : MCallBackResponse {
                        override fun success(from: String, message: String, code: Int) {
                            when (code) {
                                HttpURLConnection.HTTP_OK -> {
                                    // The body is parsed as MobileVerify.OTPResponse, imported
                                    // under the name LoginResponse. When success is false, nothing
                                    // further happens and no message is shown.
                                    val res = Gson().fromJson(message, LoginResponse::class.java)
                                    if (res.success) {
                                        val intent = Intent(ctx, OTP::class.java)
                                        // Extras are keyed by the phone and type string resources.
                                        // Type is set to "L" for this flow.
                                        startActivity(intent.putExtra(resources.getString(R.string.phone),
                                                binding.mobilenumber.text.toString().trim())
                                                .putExtra(resources.getString(R.string.type), "L"))
                                    }
                                }
                                // On 401 the stored preferences are cleared and a new Login starts
                                // in a cleared task. This instance then finishes. The else branch
                                // below does the same for any other success code.
                                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                    Util().removePref(ctx)
                                    val intent =
                                            Intent(applicationContext, Login::class.java)
                                    intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    this@Login.finish()
                                }
                                else -> {
                                    Util().removePref(ctx)
                                    val intent =
                                            Intent(applicationContext, Login::class.java)
                                    intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    this@Login.finish()
                                }
                            }
                        }

                        override fun fail(message: String) {
                            Util().showToast(ctx, message)
                            // The match is a case-insensitive substring test. Only messages
                            // containing it reset the session. Other failures just show the toast.
                            if (message.contains("authentication failed", true)) {
                                Util().removePref(ctx)
                                val intent =
                                        Intent(applicationContext, Login::class.java)
                                intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                this@Login.finish()
                            }
                        }

                        override fun error(code: Int) {
                            when (code) {
                                // Only 400, 401 and 500 reset the session here; any other error
                                // code shows the request-failed message.
                                HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                                    Util().removePref(ctx)
                                    val intent =
                                            Intent(applicationContext, Login::class.java)
                                    intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    this@Login.finish()
                                }
                                else -> Util().showToast(ctx, resources.getString(R.string.request_failed))}}}) }
        catch (e: Exception) { e.printStackTrace() }
    }
}
