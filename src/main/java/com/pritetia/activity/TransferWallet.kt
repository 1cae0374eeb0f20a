/*
 * Lets the user send wallet balance to another member identified by a 10-character code. Typing
 * exactly ten characters starts a server lookup (checkNumber) that stores the member's id in
 * memcode, and any other edit clears it, so memcode is non-empty only for a code the server has
 * confirmed. validateForm() checks the code, that lookup result and the amount range before
 * transferAmount() sends the id, token and amount. Both network calls share one logout path: a
 * non-200 success code, an "authentication failed" message, or error code 400, 401 or 500 clears
 * stored preferences and restarts at Login with a cleared task.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityTransferWalletBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.WalletReport.NumberCheckResponse
import com.pritetia.models.WalletReport.TransferResponse
import com.pritetia.utility.Util

class TransferWallet: AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityTransferWalletBinding? = null
    private var ctx: Context? = null
    /**
     * Inclusive amount limits enforced by validateForm and shown in its error text.
     */
    private var min = 1.0
    private var max = 100000.0
    /**
     * Server id of the confirmed recipient; empty means no successful lookup matches the current
     * text.
     */
    private var memcode =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this

        // The balance comes from locally stored user data and is read once, when the screen is
        // created.
        binding!!.balance.text = resources.getString(R.string.balance)+" : "+resources.getString(R.string.currency) + " " +
                Util().getUserData(ctx!!)[Constant.cus_mwallet].toString()


        /*----------------- Button ON click -----------------*/
        binding!!.back.setOnClickListener(this)
        binding!!.submit.setOnClickListener(this)


        /*------------ member Code Validation ------------*/
        binding!!.memberCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit drops any earlier result. At exactly 10 characters the keyboard is hidden
            // and a new lookup starts, and memcode stays empty until that lookup succeeds, so
            // submitting in the meantime fails validation. At 11 characters memcode is cleared
            // again and no lookup runs.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.length==10){
                    hideSoftKeyboard()
                    memcode = ""
                    checkNumber()
                }else{
                    memcode =""
                }
            }
        })
    }

    /**
     * Walks the view tree recursively. Each view that is not an EditText, ViewGroups included,
     * gets a touch listener that hides the keyboard and returns false, so the touch still reaches
     * the view's normal handling. ViewGroups then pass the same setup on to their children.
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

    /**
     * Hides the keyboard using the focused view's window token; with no focused view it does
     * nothing.
     */
    fun hideSoftKeyboard() {
        val view: View? = currentFocus
        view?.let { v ->
            val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
            imm!!.hideSoftInputFromWindow(v.windowToken, 0)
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
        // The binding is dropped here; code that reads it with binding!! relies on running before
        // this point.
        if (binding != null) binding = null
    }

    override fun onClick(v: View?) {
        if (v === binding!!.back) {
            onBackPressed()
        } else if (v === binding!!.submit) {
            validateForm()
        }
    }

    private fun validateForm() {
        // Checks run in order and stop at the first failure, focusing the field at fault. A code
        // of 11 or more characters passes both length checks but fails the memcode check, because
        // the watcher cleared memcode.
        if (binding!!.memberCode.getText().toString().length == 0) {
            binding!!.memberCode.requestFocus()
            binding!!.memberCode.error = resources.getString(R.string.member_number_error)
        } else if (binding!!.memberCode.getText().toString().length<10) {
            binding!!.memberCode.requestFocus()
            binding!!.memberCode.error = resources.getString(R.string.member_number_error)
        } else if (memcode.isEmpty()) {
            binding!!.memberCode.requestFocus()
            binding!!.memberCode.error = resources.getString(R.string.member_number_error)
        }else if (binding!!.amount.getText().toString().toDoubleOrNull() == null) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error)
        } else if (binding!!.amount.getText().toString().toDouble() < min
            || binding!!.amount.getText().toString().toDouble() > max) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error_pg)+" "+min+" and "+max
        } else {
            // The transfer is attempted only when Util reports a connection; otherwise a toast is
            // shown and nothing is sent.
            if (Util().internet_check(ctx!!)) {
                transferAmount()
            } else {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back simply closes this screen, unlike the receipt screen, which restarts Home.
        finish()
    }

    private fun checkNumber() {
        try {
            // The number is captured here so the response can be compared with the text still in
            // the field.
            val number = binding!!.memberCode.text.toString().trim()
            UtilMethods.mobileValidate(ctx!!, number, object :
                MCallBackResponse {
                // Only a 200 code parses the body; any other code delivered to success is handled
                // like 401 and logs the user out.
                override fun success(from: String, message: String, code: Int) {

                    when (code) {
                        200 -> {
                            // The body is parsed as NumberCheckResponse, and model.data.id is read
                            // only when model.success is true.
                            val model: NumberCheckResponse =
                                Gson().fromJson(message, NumberCheckResponse::class.java)
                            if (model.success && number == binding?.memberCode?.text.toString().trim()) {
                                // memcode is set only when the lookup reports success for the
                                // number still typed. transferAmount() sends this id, not the typed text.
                                memcode= model.data.id.toString()
                            }
                        }

                        401 -> {
                            // Logging out clears stored preferences and starts Login as a new,
                            // cleared task, so back cannot return to this screen.
                            Util().removePref(ctx!!)
                            val intent = Intent(
                                applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(
                                applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // The message is always shown; the session ends only when the message contains
                // "authentication failed" in any letter case.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(
                            applicationContext,
                            Login::class.java
                        )
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // Error codes 400, 401 and 500 end the session; any other code is ignored and
                // nothing is shown to the user.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(
                                applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            // Exceptions thrown while starting the lookup are printed and swallowed, and memcode
            // stays empty because the watcher cleared it first.
            e.printStackTrace()
        }
    }

    /**
     * Sends the confirmed member id (memcode), not the typed code, with the stored token and the
     * trimmed amount text.
     */
    private fun transferAmount() {
        try {
            UtilMethods.transferAmount(ctx!!, Util().getToken(ctx!!) ,
                memcode,
                binding!!.amount.text.toString().trim(),
                object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val model: TransferResponse =
                                Gson().fromJson(message, TransferResponse::class.java)
                            // The server message is shown whatever the outcome. Only a successful
                            // transfer moves on to Home as a fresh task; otherwise the form stays
                            // as it is for another try.
                            Util().showToast(ctx!!, model.message.toString())
                            if (model.success) {
                                val intent = Intent(
                                    applicationContext,
                                    Home::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }

                        // Uses the same logout path as checkNumber: a 401 or any other non-200
                        // success code clears preferences and restarts at Login.
                        401 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(
                                applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(
                                applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Transfer failures are shown as toasts, and only a message containing
                // "authentication failed" (any case) also logs the user out.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        val intent = Intent(
                            applicationContext,
                            Login::class.java
                        )
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // As in the lookup, codes other than 400, 401 and 500 are ignored here.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(
                                applicationContext,
                                Login::class.java
                            )
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            // Exceptions thrown while starting the request are only printed; no message reaches
            // the user.
            e.printStackTrace()
        }
    }
}
