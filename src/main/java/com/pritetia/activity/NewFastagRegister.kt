/*
 * Collects a name, mobile, chesis and vehical text plus two images picked from device storage and
 * uploads them with UtilMethods.uploadFastag. Tapping image1 or image2 goes through permission,
 * which either requests storage access or calls opencamera; opencamera records the slot in flag,
 * and onActivityResult uses it to fill path1 and img1 or path2 and img2. Tapping update runs
 * validateForm, then uploadData, whose callbacks move to Home on success or clear preferences and
 * restart at Login on authentication failures and listed error codes. onResume also attaches touch
 * listeners that hide the keyboard when a non-text view is touched.
 */
package com.pritetia.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityNewFastagBinding
import com.pritetia.helperclass.PathUtil
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util

class NewFastagRegister : AppCompatActivity(), OnClickListener {
    private var binding:ActivityNewFastagBinding? = null

    private var ctx: Context? = null
    /**
     * Holds "I1" or "I2" from the last opencamera call; onActivityResult reads it to decide which
     * path and preview the picked image fills.
     */
    private var flag = ""
    /**
     * Stays empty until an image is picked for that slot, and uploadData sends it as it is.
     */
    private var path1 = ""
    private var path2 = ""
    private var img1bmp: Bitmap? = null
    private var img2bmp: Bitmap? = null
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
     */
    private var PERMISSION_ALL = 0

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewFastagBinding.inflate(layoutInflater)
        val view: View = binding!!.root
        setContentView(view)
        ctx = this@NewFastagRegister
        binding!!.update.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)
        binding!!.image1.setOnClickListener(this)
        binding!!.image2.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard-hiding touch listeners are set again over the
        // whole form tree.
        setupUI(findViewById(R.id.form))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("Override")
    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(view: View) {
        if (view == binding!!.update) {
            validateForm()
        } else if (view == binding!!.back) {
            onBackPressed()
        } else if (view == binding!!.image1) {
            permission("I1")
        } else if (view == binding!!.image2) {
            permission("I2")
        }
    }

    /**
     * Starts a content picker for any image type under request code 1000; if no app can handle it,
     * nothing starts while flag still holds the new slot.
     */
    private fun opencamera(flg: String) {
        flag = flg
        val cameraIntent = Intent(Intent.ACTION_GET_CONTENT)
        cameraIntent.type = "image/*"
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, 1000)
        }
    }

    @SuppressLint("Override")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to request 1000 is handled; a cancelled pick leaves the slot's
        // earlier path and preview untouched.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 1000) {
                    val returnUri: Uri? = data?.data
                    if (flag == "I1") {
                        // If the result has no Uri, the ?.let yields null and toString turns it
                        // into the text "null", which is stored as the path.
                        path1 = returnUri?.let { PathUtil().getPath(ctx!!, it) }.toString()
                        // The full bitmap is decoded for the preview; a decoding error is caught
                        // below and only printed.
                        img1bmp = MediaStore.Images.Media.getBitmap(contentResolver, returnUri)
                        binding!!.img1.setImageBitmap(img1bmp)
                    } else if (flag == "I2") {
                        path2 = returnUri?.let { PathUtil().getPath(ctx!!, it) }.toString()
                        img2bmp = MediaStore.Images.Media.getBitmap(contentResolver, returnUri)
                        binding!!.img2.setImageBitmap(img2bmp)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Checks only connectivity before uploading; the form fields are not checked here.
     */
    private fun validateForm() {
        try {
            if (Util().internet_check(ctx!!)) {
                uploadData()
            } else {
                Util().showToast(ctx, resources.getString(R.string.check_internet))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun uploadData() {
        try {

            // Sends the trimmed name, mobile, chesis and vehical texts with the stored token and
            // both image paths; the result arrives through one of three callbacks.
            UtilMethods.uploadFastag(ctx!!,Util().getToken(ctx!!),binding!!.name.text.toString().trim(),binding!!.mobile.text.toString().trim(),binding!!.chesis.text.toString().trim(),
                                        binding!!.vehical.text.toString().trim(), path1, path2 , object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        // A 200 reply is parsed as RegisterResponse JSON and its message toasted;
                        // only when success is true does the app move to Home.
                        200 -> {
                            val response: RegisterResponse = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx, response.message)
                            if (response.success) {
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot
                                // return to this form.
                                startActivity(
                                    Intent(ctx, Home::class.java)
                                        .setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        )
                                )
                                finish()
                            }
                        }
                        // Both a 401 and any other code in success clear the stored preferences
                        // and restart at Login.
                        401 -> {
                            Util().removePref(ctx!!)
                            val i = (Intent(
                                applicationContext, Login::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ))
                            startActivity(i)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            val i = (Intent(
                                applicationContext, Login::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ))
                            startActivity(i)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    // The match ignores case, so any message containing authentication failed
                    // sends the user to Login; other failures only show the toast.
                    if(message.contains("authentication failed",true)){
                        Util().removePref(ctx!!)
                        val i = (Intent(
                            applicationContext, Login::class.java
                        ).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        ))
                        startActivity(i)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // Only 500, 400 and 401 are handled, each by clearing preferences and
                    // restarting at Login; other codes do nothing here.
                    when (code) {
                        500 -> {
                            Util().removePref(ctx!!)
                            val i = (Intent(
                                applicationContext, Login::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ))
                            startActivity(i)
                            finish()
                        }

                        400 -> {
                            Util().removePref(ctx!!)
                            val i = (Intent(
                                applicationContext, Login::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ))
                            startActivity(i)
                            finish()
                        }

                        401 -> {
                            Util().removePref(ctx!!)
                            val i = (Intent(
                                applicationContext, Login::class.java
                            ).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ))
                            startActivity(i)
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
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (currentFocus != null) {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    fun setupUI(view: View) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so the view's own handling, such as
            // clicks, still runs.
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recursion reaches nested containers, and the containers themselves also get the
            // listener since they are not EditText.
            for (i in 0 until view.childCount) {
                val innerView: View = view.getChildAt(i)

                setupUI(innerView)
            }
        }
    }

    private fun permission(flag: String) {
        val PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
        )
        // From API 33 the set is READ_MEDIA_IMAGES and INTERNET; below it, read and write external
        // storage and INTERNET.
        val PERMISSIONS_GREATAR = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.INTERNET
            )
        }else{
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        }

        // If any permission is missing, the request is made and the picker is not opened in this
        // call; the flag argument is not kept, so the picker opens on a later tap once
        // hasPermissions passes.
        if (!Util().hasPermissions(this, *PERMISSIONS_GREATAR)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_GREATAR, PERMISSION_ALL)
        } else {
            opencamera(flag)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Copies each permission's result into the map in order and stops at the first one not
        // granted; nothing else follows from the result here.
        var index = 0
        val PermissionsMap: MutableMap<String, Int> = HashMap()
        for (permission in permissions) {
            PermissionsMap[permission] = grantResults[index]
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                break
            } else {
                index++
            }
        }
    }
}
