/*
 * Drives a one-time-code screen: the launching intent's type extra decides whether a code is
 * requested at once or a resend countdown starts, and the phone extra identifies the account for
 * both server calls. Entering four characters, or tapping login with four entered, sends the code
 * through UtilMethods.validateOTP. A successful reply stores the token via Util and opens Home as
 * a fresh task. Server replies that signal failure, and the listed HTTP errors, clear stored
 * preferences and return to Login the same way. A 60-second CountDownTimer, tracked by
 * isTimerRunning, re-enables resend and hides its label when it runs out.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityOtpBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.model.MobileVerify.OTPResponse as LoginResponse
import com.pritetia.model.MobileVerify.OTPResponse
import com.pritetia.utility.Util

class OTP : AppCompatActivity(), View.OnClickListener {
    /**
     * Time still remaining, shown by updateTimer. onTick overwrites it; setTimer resets it to the
     * full 60 s.
     */
    private var timeLeftInMillis: Long = 60000
    private lateinit var ctx: Context
    private lateinit var binding: ActivityOtpBinding
    private var intent: Intent? = null
    private var ver_id: String = ""
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Guards every cancel of countDownTimer, because the lateinit timer exists only after setTimer
     * has run and reading it earlier throws UninitializedPropertyAccessException.
     */
    private var isTimerRunning: Boolean = false
    private var cancel: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        ctx = this@OTP

        // Type "R" hides reotp and asks the server for a code right away, while "L" shows reotp
        // and only starts the countdown. Any other value, or no extra at all, does neither; equals
        // with ignoreCase returns false for a null extra rather than throwing.
        if (getIntent().getStringExtra(resources.getString(R.string.type)).equals("R", true)) {
            binding.reotp.visibility = View.INVISIBLE
            getOTP()
        } else if (getIntent().getStringExtra(resources.getString(R.string.type)).equals("L", true)) {
            binding.reotp.visibility = View.VISIBLE
            setTimer()
        }

        binding.login.setOnClickListener(this)
        binding.resend.setOnClickListener(this)

        // Add TextWatcher to listen for changes in the otp field
        binding.otp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Not used
            }

            // Fires once the field holds exactly four characters, so a complete code is submitted
            // without tapping login; validateForm checks the length again before any request.
            override fun afterTextChanged(s: Editable) {
                // Check if the OTP has 4 characters
                if (s.length == 4) {
                    hideSoftKeyboard()
                    validateForm()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // setupUI walks the whole form on every resume and replaces the touch listeners it set the
        // previous time.
        val main: View = findViewById(R.id.form)
        setupUI(main)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
        // A countdown still running would go on updating this screen's views after it is gone.
        if (isTimerRunning) countDownTimer.cancel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Resend restarts the full countdown first and then asks the server for a new code.
     */
    override fun onClick(v: View?) {
        if (v == binding.login) {
            validateForm()
        } else if (v == binding.resend) {
            setTimer()
            getOTP()
        }
    }

    private fun validateForm() {
        try {
            // Login with any length other than four shows the otp_error toast and sends nothing.
            if (binding.otp.text.toString().length == 4) {
                validateOTP()
            } else {
                Util().showToast(ctx, resources.getString(R.string.otp_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setTimer() {
        // A restart replaces a countdown still running and counts the full length again.
        if (isTimerRunning) countDownTimer.cancel()
        timeLeftInMillis = 60000
        binding.tvTimer.visibility = View.VISIBLE
        // Ticks every 1000 ms; onFinish re-enables resend, hides the label and marks the timer
        // stopped.
        countDownTimer = object : CountDownTimer(timeLeftInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeftInMillis = millisUntilFinished
                updateTimer()
            }

            override fun onFinish() {
                binding.resend.isEnabled = true
                binding.tvTimer.visibility = View.GONE
                isTimerRunning = false
            }
        }.start()
        // Set only after start, so onDestroy and the next setTimer know that a countdown may still
        // be running.
        isTimerRunning = true
    }

    /**
     * Needs setTimer to have run first, since it reads the lateinit timer. Calling onFinish
     * directly applies the same end state as a natural finish: resend enabled, label hidden and
     * the running flag cleared.
     */
    fun cancelTimer() {
        cancel = true
        countDownTimer.cancel()
        countDownTimer.onFinish()
    }

    private fun updateTimer() {
        try {
            // Whole seconds are split into minutes and seconds: 125000 ms gives 125 s, so 2
            // minutes and 5 seconds, shown as "02:05"; 59000 ms shows "00:59".
            val minutes = (timeLeftInMillis / 1000) / 60
            val seconds = (timeLeftInMillis / 1000) % 60
            val timeLeftFormatted = String.format("%02d:%02d", minutes, seconds)
            binding.tvTimer.text = timeLeftFormatted

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun validateOTP() {
        try {
            // The phone extra must be present; if it is missing, !! throws, the catch below only
            // prints the trace, and no request is made.
            UtilMethods.validateOTP(ctx, getIntent().getStringExtra(resources.getString(R.string.phone))!!, binding.otp.text.toString().trim(), object :
                MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val model = Gson().fromJson(message, OTPResponse::class.java)
                            // A 200 reply whose success is false leaves the user on this screen
                            // with no message. The new-task and clear-task flags empty the back
                            // stack, so Back from Home cannot return here.
                            if (model.success) {
                                Util().setToken(ctx,model.data.token_type.toString(),model.data.access_token.toString())

                                startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                finish()
                            }
                        } else -> {
                            Util().removePref(ctx)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    // Matching ignores case; only a message containing this phrase logs the user
                    // out, and any other message just shows the toast.
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // Only these three codes send the user back to Login; other error codes
                        // are ignored and leave the screen as it is.
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                        else -> {}
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recursive: each non-EditText view hides the keyboard on touch and returns false, so the
     * touch is not consumed and clicks still reach the view. ViewGroups then pass the same setup
     * down to every child.
     */
    fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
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

    fun hideSoftKeyboard() {
        // The keyboard is hidden through the focused view's window token; with nothing focused the
        // call does nothing.
        val view = currentFocus
        if (view != null) {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
            inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun getOTP() {
        try {
            UtilMethods.getOTP(ctx, getIntent().getStringExtra(resources.getString(R.string.phone)).toString(), object :
                MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            // LoginResponse is an import alias for OTPResponse, so the same model
                            // parses this reply, and only its message is shown.
                            val model = Gson().fromJson(message, LoginResponse::class.java)
                            Util().showToast(ctx, model.message)
                        } else -> {
                            Util().removePref(ctx)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                        else -> {}
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
