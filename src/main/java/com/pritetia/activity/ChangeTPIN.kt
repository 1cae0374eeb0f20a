/*
 * Activity that lets a signed-in user create a TPIN, or change or request a reset of an existing
 * one. onCreate checks the stored TPIN in Util's user data to choose between the create section
 * and the change/forget sections. A radio group then switches between the change and forget panels
 * based on the checked button's label. Each proceed button runs a validator, or calls the request
 * directly, and the request method builds an MCallBackResponse and passes it with the session
 * token to UtilMethods. Every callback routes the same way: a good 200 reply opens Home on a fresh
 * task, auth failures and most other codes clear preferences and open Login, and 404 shows a
 * maintenance toast.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityChangeTpinBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.model.MobileVerify.MobileVerifyResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util

/**
 * Handles its own clicks through View.OnClickListener, so all four buttons share the single
 * onClick dispatcher below.
 */
class ChangeTPIN : AppCompatActivity(), View.OnClickListener {
    /**
     * Set to this in onCreate; lateinit, so any use before onCreate throws.
     */
    private lateinit var ctx: Context
    /**
     * Valid only between onCreate and onDestroy, which sets it back to null; every access goes
     * through !!, so touching it outside that window throws.
     */
    private var binding: ActivityChangeTpinBinding? = null
    /**
     * Trimmed label of the last checked radio button; stays empty until the user first picks an
     * option.
     */
    private var value = ""
    private lateinit var radiobutton_value : RadioButton
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeTpinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        // The panel is chosen by a case-insensitive substring test on the button's label, not by
        // its id. A label like "Change TPIN" shows chngPin and hides fogtPin. "change" is tested
        // first, so a label containing both words picks the change panel. A label containing
        // neither leaves both panels as they were.
        binding!!.radioGrp.setOnCheckedChangeListener { radioGroup, checkedId ->
            val selectedOption: Int = radioGroup!!.checkedRadioButtonId
            radiobutton_value = findViewById<RadioButton>(selectedOption)
            value = radiobutton_value.text.toString().trim()
            if(value.contains("change",true)){
                binding!!.chngPin.visibility = View.VISIBLE
                binding!!.fogtPin.visibility = View.GONE
            }else if(value.contains("forget",true)){
                binding!!.chngPin.visibility = View.GONE
                binding!!.fogtPin.visibility = View.VISIBLE
            }
        }


        // No TPIN stored yet: only the create section is shown
        var util = Util()
        // Three cases count as having no TPIN: an empty string, the literal text "null", and a
        // missing or null entry. The user data is fetched again for each test.
        if(util.getUserData(ctx)[Constant.tpin].equals("") || util.getUserData(ctx)[Constant.tpin].equals("null") || util.getUserData(ctx)[Constant.tpin].equals(null)){
            binding!!.cratPin.visibility = View.VISIBLE
            binding!!.chngPin.visibility = View.GONE
            binding!!.fogtPin.visibility = View.GONE
            binding!!.createPin.visibility = View.GONE
            binding!!.changePin.visibility = View.GONE
            binding!!.forgerPin.visibility = View.GONE
        }else{
            // A TPIN exists, so the change panel is shown by default with forget hidden, and the
            // changePin and forgerPin views appear while createPin stays hidden.
            binding!!.cratPin.visibility = View.GONE
            binding!!.chngPin.visibility = View.VISIBLE
            binding!!.fogtPin.visibility = View.GONE
            binding!!.createPin.visibility = View.GONE
            binding!!.changePin.visibility = View.VISIBLE
            binding!!.forgerPin.visibility = View.VISIBLE

        }

        //events
        binding!!.back.setOnClickListener(this)
        // proceed runs the change flow, proceed2 the reset request and proceedCreate the create
        // flow; all are dispatched in onClick.
        binding!!.proceed.setOnClickListener(this)
        binding!!.proceed2.setOnClickListener(this)
        binding!!.proceedCreate.setOnClickListener(this)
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

        // After this point any binding!! access throws, so nothing may read the layout once the
        // activity is destroyed.
        if(binding != null){
            this.binding = null
        }
    }

    /**
     * Both the system back button and the on-screen back view end here and close the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * Matches the clicked view by identity against the binding's views; a view that is none of the
     * four is ignored.
     */
    override fun onClick(v: View?) {
        if(v == binding!!.back){
            onBackPressed()
        }
        else if(v == binding!!.proceed){
            validatePin()
        }
        else if(v == binding!!.proceed2){
            resendPin()
        }
        else if(v == binding!!.proceedCreate){
            validatePinCreate()
        }

    }
    /**
     * Checks old, new and confirm PIN in that order, and stops at the first failing field by
     * focusing it and setting an error. Each needs at least 4 characters, with no upper bound
     * here: "123" fails and "1234" passes. Only when all three pass does it compare new with
     * confirm and check connectivity before calling resetPin. Any exception is printed and
     * swallowed, so the user sees no message.
     */
    private fun validatePin(){
        try {
            if(binding!!.oldPin.text.toString().length == 0 || binding!!.oldPin.text.toString().length < 4){
                binding!!.oldPin.requestFocus()
                binding!!.oldPin.error = resources.getString(R.string.tpin_error)
            }else if(binding!!.newPin.text.toString().length == 0 || binding!!.newPin.text.toString().length < 4){
                binding!!.newPin.requestFocus()
                binding!!.newPin.error = resources.getString(R.string.tpin_error)
            }
            else if(binding!!.confirmPin.text.toString().length == 0 || binding!!.confirmPin.text.toString().length < 4){
                binding!!.confirmPin.requestFocus()
                binding!!.confirmPin.error = resources.getString(R.string.tpin_error)
            }
            else{
                // The comparison ignores case; a mismatch shows a toast and sends nothing.
                if(!binding!!.newPin.text.toString().equals(binding!!.confirmPin.text.toString(),true)){
                    Util().showToast(ctx, resources.getString(R.string.both_pin_not_match))
                }else{
                    val util = Util()
                    // resetPin is reached only with valid input and a network connection; offline,
                    // the user just gets a toast.
                    if(util.internet_check(ctx))
                    {
                        resetPin()
                    }
                    else{
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                    }
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }
    /**
     * Same rules as validatePin, but for the two create fields: each needs at least 4 characters,
     * they must match, and the device must be online before createPin runs.
     */
    private fun validatePinCreate(){
        try {
            if(binding!!.newCreatePin.text.toString().length == 0 || binding!!.newCreatePin.text.toString().length < 4){
                binding!!.newCreatePin.requestFocus()
                binding!!.newCreatePin.error = resources.getString(R.string.tpin_error)
            }
            else if(binding!!.confirmCreatePin.text.toString().length == 0 || binding!!.confirmCreatePin.text.toString().length < 4){
                binding!!.confirmCreatePin.requestFocus()
                binding!!.confirmCreatePin.error = resources.getString(R.string.tpin_error)
            }
            else{
                if(!binding!!.newCreatePin.text.toString().equals(binding!!.confirmCreatePin.text.toString(),true)){
                    Util().showToast(ctx, resources.getString(R.string.both_pin_not_match))
                }else{
                    val util = Util()
                    if(util.internet_check(ctx))
                    {
                        createPin()
                    }
                    else{
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                    }
                }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }
    /**
     * Sends a request carrying only the session token; nothing typed on the screen is read.
     */
    private fun resendPin(){
        try {

            val util = Util()
            val token = util.getToken(ctx)
            val callBackResponse = object : MCallBackResponse {

                override fun success(from: String, message: String, code: Int) {
                    // Only 200 is handled as a normal reply; 401 and every other success code
                    // clear preferences and send the user to Login.
                    when (code) {
                        200 -> {
                            val response = Gson().fromJson(
                                message,
                                MobileVerifyResponse::class.java
                            )
                            // A status of 1 opens Home with CLEAR_TASK and NEW_TASK, so this
                            // screen cannot be returned to with back. Any other status leaves the
                            // screen as it is with no message.
                            if (response.status == 1) {
                                startActivity(
                                    Intent(ctx, Home::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                )
                                finish()
                            }

                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()

                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()
                        }
                    }

                }

                // The failure message is always toasted; the session is dropped only when the
                // message contains "authentication failed", in any letter case.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()

                    }

                }

                // 400, 401 and 500 log the user out, and 404 shows the maintenance toast. Any
                // other code is ignored, leaving the user on this screen.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()

                        }
                        404 -> {
                            Util().showToast(
                                ctx,
                                resources.getString(R.string.maintainance_mode)
                            )
                        }
                    }

                }

            }
            // The outcome comes back through one of the three callback methods above.
            UtilMethods.resendPin(ctx, token, callBackResponse)

        }catch (e:Exception){
                e.printStackTrace()
        }
    }
    /**
     * Sends the new and old PIN with the token. The values are trimmed here, while validation
     * measured the untrimmed text, so " 123" passes the 4-character check but is sent as "123".
     */
    private fun resetPin(){
        try {

            val util = Util()
            val token = util.getToken(ctx)
            var newPin = binding!!.newPin.text.toString().trim()
            var oldPin = binding!!.oldPin.text.toString().trim()
            val callBackResponse = object : MCallBackResponse {

                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val response = Gson().fromJson(
                                message,
                                RegisterResponse::class.java
                            )
                            // The server message is toasted before success is checked, so the user
                            // sees it on both outcomes.
                            Util().showToast(ctx,response.message)
                            // Unlike the other two requests, success here is read from a boolean
                            // success field of RegisterResponse rather than a status of 1.
                            if (response.success) {
                                startActivity(
                                    Intent(ctx, Home::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                )
                                finish()
                            }

                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()

                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()
                        }
                    }

                }

                // Same failure routing as resendPin: toast first, then log out only on an
                // "authentication failed" message.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent2 = Intent(applicationContext, Login::class.java)
                        intent2.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent2)
                        finish()

                    }

                }

                // Same code mapping as in resendPin; codes outside 400, 401, 404 and 500 do
                // nothing.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()

                        }
                        404 -> {
                            Util().showToast(
                                ctx,
                                resources.getString(R.string.maintainance_mode)
                            )
                        }
                    }

                }

            }
            // Arguments are passed new PIN first, then old PIN.
            UtilMethods.resetPin(ctx, token, newPin, oldPin, callBackResponse)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Only the trimmed new PIN is sent; the confirm field is used only during validation.
     */
    private fun createPin(){
        try {

            val util = Util()
            val token = util.getToken(ctx)
            var newPin = binding!!.newCreatePin.text.toString().trim()
            val callBackResponse = object : MCallBackResponse {

                override fun success(from: String, message: String, code: Int) {
                    // A 200 reply is parsed as MobileVerifyResponse, the same as for the reset
                    // request; every other success code logs out.
                    when (code) {
                        200 -> {
                            val response = Gson().fromJson(
                                message,
                                MobileVerifyResponse::class.java
                            )
                            // A status of 1 means the PIN was created, and Home replaces the whole
                            // task; any other status stays here silently.
                            if (response.status == 1) {
                                startActivity(
                                    Intent(ctx, Home::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                )
                                finish()
                            }

                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()

                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()
                        }
                    }

                }

                // Toasts every failure and clears the session only for an "authentication failed"
                // message.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent2 = Intent(applicationContext, Login::class.java)
                        intent2.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent2)
                        finish()

                    }

                }

                // 400, 401 and 500 force a fresh login, 404 reports maintenance mode, and any
                // other code is dropped.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent2 = Intent(applicationContext, Login::class.java)
                            intent2.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent2)
                            finish()

                        }
                        404 -> {
                            Util().showToast(
                                ctx,
                                resources.getString(R.string.maintainance_mode)
                            )
                        }
                    }

                }

            }
            // The callback is passed with the token and the new PIN to UtilMethods.createPin.
            UtilMethods.createPin(ctx, token, newPin, callBackResponse)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
