/*
 * Runs an Aadhar-based KYC check and then copies the verified details into the user's profile. A
 * valid number in the form leads to verifyAadhar, whose successful reply stores request_id and
 * opens the OTP dialog. The dialog's button calls verifyAadharOTP, which fills name, address and
 * image from the reply and starts updateProfileImage and doEdit. The calls must run in that order
 * because each one reads fields or the dialog binding that the one before it set. In the shown
 * callbacks, most non-success outcomes clear the stored preferences and restart at Login with a
 * cleared task.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityKycBinding
import com.pritetia.databinding.OtpDialogBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Aadhar.AdharOTPGenerateResponse
import com.pritetia.models.Aadhar.AdharOTPValidateResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection

class KYC : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityKycBinding
    /**
     * Assigned only inside otpDialog; verifyAadharOTP reads binding1.otp, so it must not run
     * before the dialog has been inflated.
     */
    private lateinit var binding1: OtpDialogBinding
    private lateinit var ctx: Context
    private lateinit var dialogBuilder: AlertDialog
    /**
     * Null until a generate call reports success; verifyAadharOTP sends it back so the server can
     * pair the OTP with that request.
     */
    private var request_id: String? = null
    /**
     * Filled from the OTP validation reply and sent by doEdit as the profile name.
     */
    private var name: String = ""
    /**
     * Rebuilt from scratch on every successful validation, so a second validation never appends to
     * an old address.
     */
    private var address: String = ""
    private var mail: String = ""
    /**
     * Base64 text of the profile photo; updateProfileImage sends it as is, and createImage decodes
     * it with Base64.DEFAULT.
     */
    private var image: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        binding.verify.setOnClickListener(this)
        binding.back.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each view under R.id.form, including any added since the last
        // resume, gets the keyboard-hiding touch listener.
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
        finish()
    }

    /**
     * Compares view references, so only the two bound views react; any other view routed here is
     * ignored.
     */
    override fun onClick(v: View) {
        if (v == binding.verify) {
            validateForm()
        } else if (v == binding.back) {
            onBackPressed()
        }
    }

    private fun verifyAadhar() {
        try {
            // The token and the trimmed number are read at call time; whether the callback arrives
            // on the main thread depends on UtilMethods.
            UtilMethods.verifyAadhar(ctx, Util().getToken(ctx), binding.aadharno.text.toString().trim(), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        // The toast appears whatever the success flag says; only success = true
                        // stores request_id and opens the dialog.
                        HttpURLConnection.HTTP_OK -> {
                            val response = Gson().fromJson(message, AdharOTPGenerateResponse::class.java)
                            Util().showToast(ctx, response.message)
                            if (response.success) {
                                request_id = response.data.request_id
                                otpDialog()
                            }
                        }

                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // The match is a case-insensitive substring test, so "Authentication Failed:
                // token" also logs out, while other failures only show the toast.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // Only 400, 401 and 500 log out; any other code, such as 404 or 503, ends here
                // with no message and leaves the user on the form.
                override fun error(code: Int) {
                    when (code) {
                        HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (ae: Exception) {
            ae.printStackTrace()
        }
    }

    private fun validateForm() {
        try {
            // The length test alone gates the request: 11 characters such as "12345678901" are
            // rejected, but a 12- or 13-character entry passes, since nothing here checks the
            // upper bound or that every character is a digit.
            if (binding.aadharno.text.toString().length == 0 || binding.aadharno.text.toString().length < 12) {
                binding.aadharno.requestFocus()
                binding.aadharno.setError(resources.getString(R.string.aadharno_error))
            } else if (Util().internet_check(ctx)) {
                verifyAadhar()
            } else {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            ContextCompat.getSystemService(this, InputMethodManager::class.java)!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Walks the view tree depth first; every non-EditText view, ViewGroups included, gets a
     * listener that hides the keyboard and returns false, so the touch still reaches the view's
     * own handling. Any touch listener set earlier on those views is replaced.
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
                val innerView: View = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    private fun otpDialog() {
        try {
            dialogBuilder = AlertDialog.Builder(ctx).create()
            // For a 2000-pixel-tall screen this gives 1600, but the MATCH_PARENT call below runs
            // later and overrides this size, so the dialog fills the window.
            val height: Int = (resources.displayMetrics.heightPixels * 0.80).toInt()
            val window: Window = dialogBuilder.window!!
            window.setGravity(Gravity.CENTER)
            dialogBuilder.window?.setLayout(resources.displayMetrics.widthPixels, height)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            binding1 = OtpDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding1.root

            dialogBuilder.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder.setView(dialogView)
            // With cancelling disabled, back presses and outside taps do not close the dialog;
            // only the button's branches dismiss it.
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()

            // Shows a fixed masked placeholder, never the number typed in the form.
            binding1.mobilenumber.setText(resources.getString(R.string.aadharno) + " : " + "xxxxxxxxxxxx")
            binding1.login.setOnClickListener { v: View? ->
                if (binding1.otp.text.toString().length == 0 || binding1.otp.text.toString().length < 6) {
                    binding1.otp.requestFocus()
                    binding1.otp.setError(resources.getString(R.string.otp_error))
                } else if (Util().internet_check(ctx)) {
                    // The OTP text is read from binding1 while verifyAadharOTP builds its call,
                    // before the dismiss below runs.
                    verifyAadharOTP()
                    dialogBuilder.dismiss()
                } else {
                    // Without internet the dialog closes, so the user must press verify again,
                    // which makes a new generate call and replaces request_id.
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                    dialogBuilder.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun verifyAadharOTP() {
        try {
            // request_id comes from the last successful generate call; the OTP is trimmed of
            // surrounding spaces.
            UtilMethods.verifyAadharOTP(ctx, Util().getToken(ctx), request_id.toString(), binding1.otp.text.toString().trim(), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        HttpURLConnection.HTTP_OK -> {
                            val response = Gson().fromJson(message, AdharOTPValidateResponse::class.java)
                            Util().showToast(ctx, response.message)
                            if (response.success) {
                                // The reply nests the holder's details under data.data, while the
                                // address parts sit one level deeper in data.data.address.
                                name = response.data.data.full_name
                                // The image upload is started before doEdit and nothing here waits
                                // for its result, so the profile update goes ahead whether or not
                                // the upload succeeds.
                                if (response.data.data.has_image) {
                                    image = response.data.data.profile_image
                                    updateProfileImage()
                                }
                                // Each non-empty part is added with its own separator, for example
                                // house "12", street "", vtc "Town", po "", dist "East", state
                                // "S", country "C", zip "100001" gives "12 , Town , Dist. - East ,
                                // S , C - 100001". With house empty the text begins with " , ".
                                address = ""
                                if (response.data.data.address.house != "") address += response.data.data.address.house
                                if (response.data.data.address.street != "") address += " , " + response.data.data.address.street
                                if (response.data.data.address.vtc != "") address += " , " + response.data.data.address.vtc
                                if (response.data.data.address.po != "") address += " , PO. - " + response.data.data.address.po
                                if (response.data.data.address.dist != "") address += " , Dist. - " + response.data.data.address.dist
                                if (response.data.data.address.state != "") address += " , " + response.data.data.address.state
                                if (response.data.data.address.country != "") address += " , " + response.data.data.address.country
                                if (response.data.data.zip != "") address += " - " + response.data.data.zip
                                doEdit()
                            }
                        }
                        // Here too, any code other than 200 or 401 that reaches success logs the
                        // user out.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    // Same case-insensitive substring rule as the generate step, so only an
                    // authentication message logs out.
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // Other error codes are dropped silently; because the dialog is already
                        // dismissed, the user is back on the form with no message.
                        HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (ae: Exception) {
            ae.printStackTrace()
        }
    }

    /**
     * Overwrites cacheDir/profileimage on every call: createNewFile only ensures the file exists,
     * and FileOutputStream truncates it before writing. WEBP at quality 0 keeps the output small.
     */
    private fun createImage() {
        try {
            val f = File(cacheDir, "profileimage")
            f.createNewFile()
            val imageAsBytes: ByteArray = Base64.decode(image, Base64.DEFAULT)
            // decodeByteArray returns null for bytes that are not an image, and the !! below then
            // throws; the catch only prints it, so no file content is written.
            val decodedImage: Bitmap? = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)

            val bos = ByteArrayOutputStream()
            decodedImage!!.compress(Bitmap.CompressFormat.WEBP, 0, bos)
            val bitmapdata = bos.toByteArray()
            val fos = FileOutputStream(f)
            fos.write(bitmapdata)
            fos.flush()
            fos.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateProfileImage() {
        try {
            // The image is sent as the same Base64 string received from the validation reply.
            UtilMethods.ProfileImageUpdate(ctx, Util().getToken(ctx), image, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        // On success only a toast appears; navigation to Home is left to doEdit.
                        HttpURLConnection.HTTP_OK -> {
                            val response = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, response.message)
                        }
                        // Unlike its error handler, this success path logs out for every code
                        // other than 200.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // Only a refused token logs out; the profile update runs on its own and
                        // opens Home, so another failed upload only says so.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> Util().showToast(ctx, resources.getString(R.string.request_failed))
                    }
                }
            })
        } catch (ae: Exception) {
            ae.printStackTrace()
        }
    }

    private fun doEdit() {
        try {
            // The email is not taken from any field on this screen: it is read from the stored
            // user data under Constant.email and converted with toString, so the profile keeps the
            // address already on record.
            UtilMethods.updateProfile(ctx, Util().getToken(ctx), name, Util().getUserData(ctx)[Constant.email].toString(), address, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        // Only this branch moves forward: the toast shows, then Home opens in a
                        // cleared task and this screen closes, leaving nothing to go back to.
                        HttpURLConnection.HTTP_OK -> {
                            val response = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, response.message)
                            val intent = Intent(applicationContext, Home::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        // A refused token during the profile update logs out even though the OTP
                        // step has already passed.
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // A failure message that does not mention authentication leaves the user on the
                // KYC screen with the dialog already closed.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        // 400, 401 and 500 log out; other codes are ignored with no message, even
                        // though the KYC data was verified.
                        HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (ae: Exception) {
            ae.printStackTrace()
        }
    }
}
