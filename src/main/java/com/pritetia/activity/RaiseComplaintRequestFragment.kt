/*
 * Collects a subject, a message and an optional picked image, and sends them as a ticket. Submit
 * runs validateForm, which checks both fields and connectivity before callApi passes the token,
 * path1 and the trimmed texts to UtilMethods.raiseTicket. The image button goes through
 * permission. That method either requests permissions, with the answer handled in
 * onRequestPermissionsResult, or opens an image picker at once. onActivityResult for request 1000
 * stores the resolved file path in path1 and previews the image. A successful reply returns to
 * Home as a cleared task, while auth-type failures clear the preferences and go to Login.
 */
package com.pritetia.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.UtilMethods
import com.pritetia.crm.model.Ticket.RaiseTicketResponse
import com.pritetia.databinding.ActivityRaiseTicketBinding
import com.pritetia.helperclass.PathUtil
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import java.util.HashMap

class RaiseComplaintRequestFragment : Fragment() {
    private val binding
        get() = _binding
    private var _binding: ActivityRaiseTicketBinding? = null
    /**
     * Stays an empty string until a picked image resolves to a path, and callApi sends it as it
     * is, so a ticket without an image carries an empty path.
     */
    private var path1 = ""
    /**
     * Used only for the on-screen preview; it is never sent.
     */
    private var bmp1: Bitmap? = null
    /**
     * Request code for requestPermissions; nothing in this class changes it from 0.
     */
    private var PERMISSION_ALL = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityRaiseTicketBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        binding!!.submit.setOnClickListener {
            validateForm()
        }

        binding!!.imageclick1.setOnClickListener {
            Util().showLog("dfghdfg odiguh ")
            permission()
        }
        return root
    }
    private fun validateForm() {
        try {
            // Validation stops at the first empty (or spaces only) field, focusing it and setting
            // its error. The subject is checked before the message.
            if (binding!!.subject.text.toString().trim().isEmpty()) {
                binding!!.subject.requestFocus()
                binding!!.subject.error = resources.getString(R.string.subject_error)
            } else if (binding!!.msg.text.toString().trim().isEmpty()) {
                binding!!.msg.requestFocus()
                binding!!.msg.error = resources.getString(R.string.msg_error)
            } 
            else {
                // Connectivity is checked only after both fields pass, so an offline user still
                // sees field errors first.
                if (Util().internet_check(requireActivity())) {
                    callApi()
                } else {
                    Util().showToast(
                        requireActivity(),
                        resources.getString(R.string.check_internet)
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
    private fun callApi() {
        try {
            // The texts are trimmed here the same way as in validateForm, so the values sent are
            // exactly the ones that passed validation.
            UtilMethods.raiseTicket(
                requireActivity(),
                Util().getToken(requireActivity()), path1, binding!!.subject.text.toString().trim(),
                binding!!.msg.text.toString().trim(),

                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The user may have left the screen before the answer came.
                        if (!isAdded) return
                        when (code) {
                            200 -> {
                                val data = Gson().fromJson(
                                    message,
                                    RaiseTicketResponse::class.java
                                )
                                // The server message is shown whether data.success is true or
                                // false, but only success moves on to Home.
                                Util().showToast(
                                    requireActivity(),
                                    data.message
                                )
                                if (data.success) {
                                    // CLEAR_TASK with NEW_TASK drops this form from the back
                                    // stack, so Back cannot return to it after a ticket is raised.
                                    startActivity(
                                        Intent(requireActivity(), Home::class.java)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                    requireActivity().finish()
                                }

                            }
                            401 -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(requireActivity(), Login::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                requireActivity().finish()
                            }
                            else -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(requireActivity(), Login::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                requireActivity().finish()
                            }
                        }

                    }

                    override fun fail(message: String) {
                        if (!isAdded) return
                        Util().showToast(requireActivity(), message)
                        // Failures are matched case-insensitively on "authentication failed" and
                        // then log out. Any other failure message only shows a toast.
                        if (message.contains("authentication failed", ignoreCase = true)) {
                            Util().removePref(requireActivity())
                            startActivity(
                                Intent(requireActivity(), Login::class.java)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                            requireActivity().finish()
                        }
                    }

                    override fun error(code: Int) {
                        if (!isAdded) return
                        when (code) {
                            // 400 and 401 log out, and 404 shows the maintenance toast. Any other
                            // code does nothing.
                            401, 400 -> {
                                Util().removePref(requireActivity())
                                startActivity(
                                    Intent(requireActivity(), Login::class.java)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                                requireActivity().finish()
                            }

                            404 -> Util().showToast(
                                requireActivity(),
                                resources.getString(R.string.maintainance_mode)
                            )
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun permission() {
        val PERMISSIONS: Array<String>
        val ss = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
        )

        // On API 33 (TIRAMISU) and above only INTERNET is requested. Below that, storage read and
        // write are requested as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = arrayOf(
                Manifest.permission.INTERNET
            )
        } else {
            PERMISSIONS = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
            )
        }
        // When hasPermissions returns false, the system dialog is shown and the picker waits for
        // onRequestPermissionsResult. Otherwise the picker opens right away.
        if (!Util().hasPermissions(requireActivity(), *PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_ALL)
        } else {
            opencamera()
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val PermissionsMap = HashMap<String, Int>()
        var i = 0

        // grantResults is read at the same index as permissions, and the loop stops at the first
        // denied entry; the picker opens once, only when every entry was granted.
        for (permission in permissions) {
            PermissionsMap[permission] = grantResults[i]
            // Check for ungranted permissions
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                break
            }
            i++
        }
        // With three permissions all granted, i reaches 3, which equals the size, so the picker
        // opens. If the second is denied, the loop breaks with i at 1 and nothing opens. A
        // cancelled request delivers empty arrays, which isNotEmpty rejects.
        if (PERMISSION_ALL == 0 && permissions.isNotEmpty() && i == permissions.size) {
            opencamera()
        }
    }
    private fun opencamera() {
        // ACTION_GET_CONTENT with the image MIME type asks any app that supplies image content to
        // return one.
        val cameraIntent = Intent(Intent.ACTION_GET_CONTENT)
        cameraIntent.type = "image/*"
        // If no installed app handles the intent, resolveActivity returns null and the tap does
        // nothing.
        if (cameraIntent.resolveActivity(requireActivity().packageManager) != null) {
            // The request code 1000 is the one onActivityResult matches.
            startActivityForResult(cameraIntent, 1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is ignored, leaving path1 and the preview as
        // they were.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            try {
                // A null returnUri or an unresolved path leaves filePath null, and path1 empty.
                val returnUri = data!!.data
                val filePath = returnUri?.let { PathUtil().getPath(requireActivity(), it) }
                path1 = filePath ?: ""
                // If loading the bitmap throws, path1 has already been updated while the preview
                // keeps the earlier image or placeholder.
                bmp1 =
                    MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, returnUri)
                // The preview is shown and the placeholder text hidden only after the bitmap
                // loads.
                binding!!.profileimage1.setImageBitmap(bmp1)
                binding!!.profileimage1.visibility = View.VISIBLE
                binding!!.deftxt1.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
