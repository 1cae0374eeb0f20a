/*
 * Collects a name, mobile number, mail and message, checks them, and posts them with the stored
 * token and the tag extra through UtilMethods.postServiceForm. A click on update runs
 * validateForm, which stops at the first bad field and otherwise calls postData only when Util
 * reports an internet connection. On a 200 reply with success true the app restarts at Home in a
 * fresh task; error codes and authentication failures clear the stored preferences and restart at
 * Login instead. Each onResume walks the form's view tree with setupUI so that touching anything
 * other than a text field hides the soft keyboard.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityOtherServiceFormBinding
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util

class OtherServiceForm : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in onCreate and used by every handler; the views are read fresh on each submit, so the
     * values sent are those on screen at that moment.
     */
    private var binding: ActivityOtherServiceFormBinding? = null
    private lateinit var ctx: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherServiceFormBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        // The name extra only labels the screen; the tag extra is read later in postData and sent
        // with the form.
        binding!!.title.text = intent.getStringExtra("name")
        binding!!.update.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        //setup input fields
        val v: View = findViewById(R.id.form)
        // Running this on every resume replaces each view's touch listener rather than stacking
        // another, since setOnTouchListener keeps a single listener.
        setupUI(v)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onClick(v: View) {
        if (v == binding!!.update)
            validateForm()
        else if (v == binding!!.back)
            onBackPressed()
    }

    /**
     * Fields are checked in order and checking stops at the first failure, which gets focus and an
     * error message. Name, mail and message only need to be non-empty, and the empty check runs on
     * the trimmed text, as it is sent.
     */
    private fun validateForm() {
        try {
            when {
                binding!!.name.text.toString().trim().isEmpty() -> {
                    binding!!.name.requestFocus()
                    binding!!.name.error = resources.getString(R.string.name_error)
                }

                // Mobile is the only field with a format check, delegated to
                // ActivityExtensions.isValidMobile.
                !ActivityExtensions.isValidMobile(binding!!.mobile.text.toString()) -> {
                    binding!!.mobile.requestFocus()
                    binding!!.mobile.error = resources.getString(R.string.mobilenumber_error)
                }

                binding!!.mail.text.toString().trim().isEmpty() -> {
                    binding!!.mail.requestFocus()
                    binding!!.mail.error = resources.getString(R.string.email_error)
                }

                binding!!.message.text.toString().trim().isEmpty() -> {
                    binding!!.message.requestFocus()
                    binding!!.message.error = resources.getString(R.string.message_error)
                }

                else -> {
                    // Only reached when every field passed; without a connection a toast is shown
                    // and nothing is sent.
                    if (Util().internet_check(ctx)) {
                        postData()
                    } else {
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun postData() {
        try {
            // Fields are trimmed again here, so leading or trailing spaces never reach the server;
            // the token comes from Util.
            UtilMethods.postServiceForm(
                ctx, Util().getToken(ctx), binding!!.name.text.toString().trim(),
                binding!!.mobile.text.toString().trim(), binding!!.mail.text.toString().trim(),
                binding!!.message.text.toString().trim(),
                intent.getStringExtra("tag").toString(), object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            // The reply message is shown on every 200, but only success true moves
                            // on to Home with the task cleared, so back does not reopen the form;
                            // success false leaves the form filled in for another try.
                            200 -> {
                                val response =
                                    Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(ctx, response.message)
                                if (response.success) {
                                    startActivity(
                                        Intent(ctx, Home::class.java).setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                        )
                                    )
                                    finish()
                                }
                            }
                            // Any non-200 code reported as success logs out: stored preferences
                            // are cleared and Login opens as the only screen in a new task.
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        // Every failure message is toasted; logout follows only when it contains
                        // "authentication failed", compared ignoring case.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Only 400, 401 and 500 log out; other codes do nothing, leaving the form
                        // as it was.
                        when (code) {
                            400 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                startActivity(intent)
                                finish()
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                startActivity(intent)
                                finish()
                            }
                            500 -> {
                                Util().removePref(ctx)
                                val intent =
                                    Intent(applicationContext, Login::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                })
        } catch (e: Exception) {
            // Exceptions while building or sending the request are only printed, with no message
            // to the user.
            e.printStackTrace()
        }
    }

    /**
     * hide keyboard on clicking outside of input
     */
    fun hideSoftKeyboard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        currentFocus?.let {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Walks the tree depth-first from the given view: every non-EditText view, containers
     * included, gets a listener that hides the keyboard, while text fields get none, so touching
     * them still opens it.
     */
    fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard()
                // Returning false leaves the touch unconsumed, so clicks and scrolling on the view
                // still work after the keyboard is hidden.
                false
            }
        }
        // Recursion goes into each child, so nested layouts inside the form are covered as well.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }


}
