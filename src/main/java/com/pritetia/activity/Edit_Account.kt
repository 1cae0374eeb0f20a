/*
 * Lets the signed-in user edit their name, email and address, and replace their profile picture.
 * onCreate fills the three fields from the stored user data and wires the click listeners. The
 * update button checks connectivity and then sends the trimmed fields with the stored token. The
 * image area first asks for media permissions and then opens a content picker; a picked image is
 * previewed and uploaded at once as Base64 text read from its resolved file path. Both network
 * calls handle their callbacks the same way: a code of 200 shows the server message, and most
 * other results clear the stored preferences and restart the app at Login.
 */
package com.pritetia.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityEditAccountBinding
import com.pritetia.helperclass.PathUtil
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as its own click listener, so onClick sorts every tap by comparing the tapped view with the
 * update, back and image views from the binding.
 */
class Edit_Account : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ActivityEditAccountBinding
    private var intent: Intent? = null
    private lateinit var ctx: Context
    private var stateindex = 0
    private var stateid: String = "0"
    private var state_arry: ArrayList<HashMap<String, String>>? = null
    private var bm: HashMap<String, String>? = null
    /**
     * Request code passed to requestPermissions; it stays 0, and the result handler never reads
     * it.
     */
    private var PERMISSION_ALL = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ctx = this

        binding.update.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.imageclick1.setOnClickListener(this)

        // Runs once per creation, so values saved elsewhere while this screen is open are not
        // reloaded until it is created again.
        populateData()

    }


    //populate data

    private fun populateData() {
        // Any exception is only logged, so a field that was not reached by then keeps whatever the
        // layout gave it.
        try {

            binding.name.text = Editable.Factory.getInstance()
                .newEditable(Util().getUserData(ctx)[Constant.name])

            binding.mail.text = Editable.Factory.getInstance()
                .newEditable(Util().getUserData(ctx)[Constant.email])

            binding.address.text = Editable.Factory.getInstance()
                .newEditable(Util().getUserData(ctx)[Constant.address])


            // Stored values that are missing, or saved as the literal text "null", are replaced
            // with an empty field. For example, an email stored as "null" leaves the mail box
            // blank instead of showing the word.
            if (Util().getUserData(ctx)[Constant.name] != null) {
                if (Util().getUserData(ctx)[Constant.name].equals("null")) {
                    binding.name.text = Editable.Factory.getInstance().newEditable("")
                }
            } else {
                binding.name.text = Editable.Factory.getInstance().newEditable("")
            }

            if (Util().getUserData(ctx)[Constant.email] != null) {
                if (Util().getUserData(ctx)[Constant.email].equals("null")) {
                    binding.mail.text = Editable.Factory.getInstance().newEditable("")
                }
            } else {
                binding.mail.text = Editable.Factory.getInstance().newEditable("")
            }

            if (Util().getUserData(ctx)[Constant.address] != null) {
                if (Util().getUserData(ctx)[Constant.address].equals("null")) {
                    binding.address.text = Editable.Factory.getInstance().newEditable("")
                }
            } else {
                binding.address.text = Editable.Factory.getInstance().newEditable("")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // R.id.form is used as the root, so only views inside that container get the
        // keyboard-hiding touch listener.
        val parent = findViewById<View>(R.id.form) // Getting Root view from activity.
        setupUI(parent)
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
     * On API 33 and above, this asks for READ_MEDIA_IMAGES plus INTERNET; below that, it asks for
     * external storage read and write plus INTERNET. If Util reports the whole set as held, the
     * picker opens straight away. Otherwise only the system request is shown.
     */
    private fun permission() {
        val PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
        )
        val PERMISSIONS33 = arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.INTERNET
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!Util().hasPermissions(this, *PERMISSIONS33)) {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS33,
                    PERMISSION_ALL,
                )
            } else {
                opencamera()
            }
        } else {
            if (!Util().hasPermissions(this, *PERMISSIONS)) {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS,
                    PERMISSION_ALL
                )
            } else {
                opencamera()
            }
        }
    }


    override fun onClick(view: View?) {
        // Taps on any other view fall through all three checks and do nothing.
        if (view == binding.update) {
            validateForm()
        } else if (view == binding.back) {
            onBackPressed()
        } else if (view == binding.imageclick1) {
            permission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts granted entries and stops at the first one not granted.
        // This handler does not open the picker, so a
        // first-time grant needs another tap on the image.
        var i = 0
        val PermissionsMap = HashMap<String, Int>()
        for (permission in permissions) {
            PermissionsMap[permission] = grantResults[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                break
            }
            i++
        }
    }

    /*--------------------pick image from gallery---------------*/

    private fun opencamera() {
        val cameraIntent = Intent(Intent.ACTION_GET_CONTENT)
        cameraIntent.setType("image/*")
        // When no installed app can handle the intent, nothing starts and the user gets no
        // message.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, 1000)
        }
    }

    /**
     * The file system path of the last picked image. updateProfileImage reads the upload bytes
     * from here, so it must be set before the upload runs.
     */
    private var path1: String = ""
    /**
     * Decoded picked image, kept only to show the preview.
     */
    private var bmp1: Bitmap? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled pick, or a result for any other request code, is ignored, and the current
        // preview and path stay as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            try {
                val returnUri = data!!.data
                val path = returnUri?.let { PathUtil().getPath(ctx, it) }
                // If the URI is null or PathUtil returns null, there is no file to upload: the
                // user is told, and neither the preview nor the upload is started.
                if (path == null) {
                    Util().showToast(ctx, resources.getString(R.string.request_failed))
                    return
                }
                path1 = path
                // The preview is decoded from the content URI, while the upload reads the resolved
                // path. The two can come from different sources if the path resolution picks
                // another file.
                bmp1 = MediaStore.Images.Media.getBitmap(contentResolver, returnUri)
                binding.profileimage1.setImageBitmap(bmp1)
                binding.profileimage1.visibility = View.VISIBLE
                binding.deftxt1.visibility = View.GONE
                // The upload starts as soon as the preview is shown; the update button is not
                // involved.
                updateProfileImage()

            } catch (exp: Exception) {
                exp.printStackTrace()
            }

        }
    }

    /*---------------------update profile image---------------------------*/
    private fun updateProfileImage() {
        try {
            // The token and the picked file's bytes, Base64-encoded as the upload decodes them, are
            // sent together; the response is handled on the callbacks below.
            UtilMethods.ProfileImageUpdate(ctx, Util().getToken(ctx), Base64.encodeToString(File(path1).readBytes(), Base64.DEFAULT), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // Only 200 counts as success here. In that case the message is parsed as
                    // RegisterResponse JSON and its message text is shown. Every other code, 401
                    // included, clears the preferences and opens Login.
                    when (code) {
                        200 -> {
                            val response = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, response.message)
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            // NEW_TASK together with CLEAR_TASK removes the existing activities,
                            // so Back from Login cannot return to this screen with cleared
                            // credentials.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // The server message is always shown first. A case-insensitive match, such as
                // "Authentication Failed: token expired", also logs the user out.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                // Only 400, 401 and 500 lead to logout. Any other error code leaves the user on
                // this screen with no message.
                override fun error(code: Int) {
                    when (code) {
                        400 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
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


    /*-----------check internet, then update profile--------------------*/

    private fun validateForm() {
        // Only connectivity is checked before sending. The field contents go out as typed, apart
        // from the trimming in doEdit.
        try {
            if (Util().internet_check(ctx)) {
                doEdit()
            } else {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*---------------------edit profile---------------------*/
    private fun doEdit() {
        try {

            // Each field is trimmed before it is sent, so "  Main Street  " is sent as "Main
            // Street", and a field holding only spaces is sent as an empty string.
            UtilMethods.updateProfile(
                ctx,
                Util().getToken(ctx),
                binding.name.text.toString().trim(),
                binding.mail.text.toString().trim(),
                binding.address.text.toString().trim(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val response =
                                    Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(ctx, response.message)
                                // The success flag in the body decides what happens next. When it
                                // is false, the user sees the toast and stays on the form with
                                // their edits kept; when it is true, the task is cleared and Home
                                // becomes the only screen.
                                if (response.success) {
                                    startActivity(
                                        Intent(
                                            ctx,
                                            Home::class.java
                                        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    )
                                    finish()
                                }
                            }
                            // From here on, the handling matches the image upload: any code other
                            // than 200 logs the user out.
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Same rule as the image upload: the text is always shown, and a message
                    // containing "authentication failed" in any case also logs the user out.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Codes 400, 401 and 500 send the user to Login; any other code is ignored, so
                    // the form stays as it was.
                    override fun error(code: Int) {
                        when (code) {
                            400 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the window token of whichever view has focus; when nothing has focus, the keyboard is
     * left alone.
     */
    fun hideSoftKeyboard() {
        currentFocus?.let {
            val inputMethodManager =
                ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // This replaces any touch listener the view already had. Returning false leaves the
            // event unconsumed, so clicks and scrolling on the view still work after the keyboard
            // is hidden.
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard()
                false
            }
        }

        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Each descendant is visited depth first, so nested layouts get the same listener.
            // EditText children are still walked but are not given the listener, so tapping a text
            // box never hides the keyboard.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

}
