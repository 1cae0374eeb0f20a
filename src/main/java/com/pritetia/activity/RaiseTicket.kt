/*
 * Lets the user raise a support ticket with a required subject and message and an optional image
 * attachment, then sends it to the server. Tapping submit runs validateForm, which checks the two
 * fields and connectivity before callApi sends them. Tapping the image area runs permission, which
 * either opens the picker at once or asks for permissions first and opens it from
 * onRequestPermissionsResult. The picked image's file path is kept in path1 for the next submit,
 * and a bitmap of it is shown as a preview. Server replies lead to Home on success, to Login on
 * auth-related codes, or to a toast.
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
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.crm.model.Ticket.RaiseTicketResponse
import com.pritetia.databinding.ActivityRaiseTicketBinding
import com.pritetia.helperclass.PathUtil
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util

/**
 * One onClick handles every registered view and tells them apart by comparing the clicked view
 * with the binding's views.
 */
class RaiseTicket : AppCompatActivity(), View.OnClickListener {

    /**
     * Set to this in onCreate. Every ctx!! below relies on onCreate having run first.
     */
    private var ctx: Context? = null
    /**
     * Created in onCreate and cleared in onDestroy, so each binding!! access assumes the activity
     * is not yet destroyed.
     */
    private var binding: ActivityRaiseTicketBinding? = null
    private var bmp1: Bitmap? = null
    /**
     * Each successful pick overwrites this value, so only the latest chosen image is sent.
     */
    private var path1 = ""
    /**
     * Request code passed to requestPermissions. It is never reassigned here, so it stays 0, which
     * is the value onRequestPermissionsResult checks.
     */
    private var PERMISSION_ALL: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any listener is attached
        // to its views.
        binding = ActivityRaiseTicketBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.submit.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)
        binding!!.back.setOnClickListener(this)
        binding!!.imageclick1.setOnClickListener(this)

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
        if (binding != null) {
            binding = null
        }
    }


    override fun onClick(view: View?) {
        if (view == binding!!.submit) {
            validateForm()
        } else if (view == binding!!.back) {
            onBackPressed()
        } else if (view == binding!!.imageclick1) {
            permission()
        }
    }

    /**
     * Checks the subject before the message, so only the first empty field gets focus and an
     * error. For example, with both fields empty, only the subject is marked. The network call
     * happens only when both are filled and the connectivity check passes.
     */
    private fun validateForm() {
        try {
            // An empty field, or one of spaces only, is rejected; the text is sent trimmed in
            // callApi.
            if (binding!!.subject.text.toString().trim().isEmpty().or(false)) {
                binding!!.subject.requestFocus()
                binding!!.subject.error = resources.getString(R.string.subject_error)
            } else if (binding!!.msg.text.toString().trim().isEmpty().or(false)) {
                binding!!.msg.requestFocus()
                binding!!.msg.error = resources.getString(R.string.msg_error)
            } else {
                if (Util().internet_check(ctx!!)) {
                    callApi()
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Sends the token, the attachment path and the trimmed subject and message. The callback
     * reports through success (HTTP code plus body), fail (a message) or error (a code), and each
     * handler either shows a toast or leaves this screen.
     */
    private fun callApi() {
        try {
            // path1 is passed as the attachment. It is empty when nothing was picked, or after a
            // pick whose path could not be resolved.
            UtilMethods.raiseTicket(ctx!!, Util().getToken(ctx!!),
                path1,
                binding!!.subject.text.toString().trim(),
                binding!!.msg.text.toString().trim(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                // The server's message is shown whether or not the ticket was
                                // accepted. Only response.success moves on to Home.
                                val response = Gson().fromJson(message, RaiseTicketResponse::class.java)
                                Util().showToast(ctx, response.message)
                                if (response.success) {
                                    // CLEAR_TASK together with NEW_TASK starts Home in a fresh
                                    // task, so Back cannot return to the submitted form.
                                    startActivity(Intent(ctx, Home::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                                    finish()
                                }
                            }
                            401 -> {
                                // removePref runs before Login is opened. The same flags clear the
                                // back stack so the user cannot return to this screen.
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                            else -> {
                                // Any success code other than 200 or 401 takes the same route to
                                // Login as 401.
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                        }

                    }

                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        // The match ignores case and looks for a substring, so a message such as
                        // "Authentication Failed: token expired" also logs the user out. Other
                        // fail messages only show the toast.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // 400 and 401 both end the session and open Login.
                            400 -> {
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                            401 -> {
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                            404 -> {
                                // 404 shows the maintenance message; codes other than 400, 401
                                // and 404 show that the request failed.
                                Util().showToast(ctx, resources.getString(R.string.maintainance_mode))
                            }
                            else -> Util().showToast(ctx, resources.getString(R.string.request_failed))
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Picks the permission list by SDK level. If all are already held, the picker opens at once.
     * Otherwise the request is made and the flow continues in onRequestPermissionsResult.
     */
    private fun permission() {

        val permissions =
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
        val PERMISSIONS: Array<String>
        // Storage permissions are only requested below Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS =
                arrayOf(Manifest.permission.INTERNET)
        } else {
            PERMISSIONS =
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
        }

        if (!Util().hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL)
        } else {
            opencamera()
        }
    }

    /**
     * Example: for [READ, WRITE, INTERNET] with results [GRANTED, DENIED, GRANTED], the loop stops
     * with i = 1, not 3, so the picker does not open. An empty permissions array, as when the
     * request is interrupted, also opens nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is indexed in step with permissions. The loop stops at the first entry that
        // was not granted; the picker opens once, only when every entry was granted.
        var i = 0
        val PermissionsMap = HashMap<String, Int>()
        for (p in permissions) {
            PermissionsMap[p] = grantResults[i]
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                break
            }
            i++
        }
        if (PERMISSION_ALL == 0 && permissions.isNotEmpty() && i == permissions.size) {
            opencamera()
        }
    }

    /**
     * Builds an ACTION_GET_CONTENT intent for any image type. When no app can handle it,
     * resolveActivity returns null and nothing happens. Request code 1000 must match the check in
     * onActivityResult.
     */
    private fun opencamera() {
        val cameraIntent = Intent()
        cameraIntent.type = "image/*"
        cameraIntent.action = Intent.ACTION_GET_CONTENT
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, 1000)
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick keeps the earlier path1 and preview. A null
     * data intent throws at data!! and is caught by the surrounding try, so no fields change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1000) {
                    val returnUri = data!!.data
                    // A null Uri or an unresolved path leaves path1 empty.
                    path1 = (returnUri?.let { PathUtil().getPath(ctx!!, it) }) ?: ""
                    // Decodes the picked content into a full bitmap for the preview. If this
                    // throws, path1 has already been updated by the line above.
                    bmp1 = MediaStore.Images.Media.getBitmap(contentResolver, returnUri)
                    binding!!.profileimage1.setImageBitmap(bmp1)
                    binding!!.profileimage1.visibility = View.VISIBLE
                    // The placeholder text is hidden once the preview image is visible.
                    binding!!.deftxt1.visibility = View.GONE
                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }
}
