/*
 * Shows one support ticket's conversation and lets the user send a reply, optionally with one
 * image. onCreate reads the ticket id from the "tktid" extra and calls raiseTicketReport. That
 * call fills tlist with the first data entry's details and binds them to a one-column list.
 * addTicketReply sends the trimmed message text together with path1. When the reply succeeds,
 * path1 is emptied and the conversation is fetched again. The attach button goes through
 * permission, then opencamera, then onActivityResult, which sets path1 and bmp1 from the picked
 * image. Codes 400, 401 and 500, plus fail messages containing "authentication failed", clear
 * preferences and restart at Login.
 */
package com.pritetia.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.SingleTicketReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.crm.model.Ticket.RaiseTicketReportResponse
import com.pritetia.crm.model.Ticket.RaiseTicketResponse
import com.pritetia.databinding.ActivityChatBinding
import com.pritetia.helperclass.PathUtil
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Ticket.Details
import com.pritetia.utility.Util
import java.util.HashMap

class Chat : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityChatBinding
    private lateinit var ctx: Context

    /**
     * Set once in onCreate. A missing extra gives the text "null", because toString() is applied
     * to a nullable result.
     */
    private var tktid = ""
    /**
     * Rows for SingleTicketReportAdapter. The list is cleared and refilled on each successful
     * fetch.
     */
    private val tlist = ArrayList<Details>()

    /**
     * Holds the bitmap decoded from the last picked image; onActivityResult is where it is
     * assigned.
     */
    private var bmp1: Bitmap? = null
    /**
     * Request code for the permission request. onRequestPermissionsResult checks this field, not
     * the requestCode it receives.
     */
    private var PERMISSION_ALL = 0
    /**
     * Empty until an image is picked. It is passed with the next reply sent from this screen, and
     * emptied once that reply is sent.
     */
    private var path1: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        tktid = intent.getStringExtra("tktid").toString()
        raiseTicketReport()
        binding.back.setOnClickListener(this)
        binding.send.setOnClickListener(this)
        binding.attachFile.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        // when compares v with each bound view, so only these three views react; any other view
        // does nothing.
        when (v) {
            binding.back -> {
                onBackPressed()
            }
            binding.send -> {
                addTicketReply()
            }
            binding.attachFile -> {
                permission()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun raiseTicketReport() {
        try {
            val util = Util()
            // The token is read from Util on every call, so a reload after a reply uses whichever
            // token is stored at that moment.
            UtilMethods.singleTicketReport(ctx, util.getToken(ctx), tktid,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val response = Gson().fromJson(
                                    message, RaiseTicketReportResponse::class.java
                                )
                                if (response.success) {
                                    // Clearing first means the reload after a sent reply replaces
                                    // the rows instead of duplicating them.
                                    if (tlist.size > 0) {
                                        tlist.clear()
                                    }
                                    // Only the first element of data is read; its details, with
                                    // null entries skipped, become the rows.
                                    response.data[0].details.forEach {
                                        if (it != null) {
                                            tlist.add(it)
                                        }
                                    }
                                    // With zero details no adapter is set and no empty view is
                                    // shown here.
                                    if (tlist.size > 0) {
                                        val mLayoutManager: RecyclerView.LayoutManager =
                                            GridLayoutManager(ctx, 1)
                                        binding.list.visibility = View.VISIBLE
                                        binding.list.layoutManager = mLayoutManager
                                        binding.list.adapter = SingleTicketReportAdapter(ctx,
                                            tlist, SingleTicketReportAdapter.OnClickListener { item, tag ->
                                            })
                                    }
                                }
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                // Success codes other than 200 and 401 clear preferences and
                                // return to Login, the same as 401.
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        // The match ignores case, so "Authentication Failed" also logs out; any
                        // other message only shows the toast.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            400 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            404 -> {
                                // A 404 only shows the maintenance toast and keeps the user on
                                // this screen; codes not listed are ignored.
                                Util().showToast(ctx, resources.getString(R.string.maintainance_mode))
                            }
                            500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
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

    private fun addTicketReply() {
        try {
            val util = Util()
            // An empty path1 means no image was picked since the last successful reply.
            UtilMethods.addTicketReply(ctx, util.getToken(ctx), tktid,
                binding.msg.text.toString().trim(), path1,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                val response = Gson().fromJson(
                                    message, RaiseTicketResponse::class.java
                                )
                                // The server message is shown whether or not success is true;
                                // path1 is kept on failure so a retry sends the same image.
                                Util().showToast(ctx, response.message)
                                if (response.success) {
                                    // Emptying path1 before the reload keeps the image from being
                                    // sent again with the next reply.
                                    path1 = ""
                                    raiseTicketReport()
                                }
                            }
                            // Unlike raiseTicketReport, this success handler ignores codes other
                            // than 200 and 401.
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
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
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            400 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            401 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            404 -> {
                                Util().showToast(ctx, resources.getString(R.string.maintainance_mode))
                            }
                            500 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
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

    private fun permission() {
        var PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
        )

        // From API 33 on, storage permissions are no longer requested
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS = arrayOf(
                Manifest.permission.INTERNET
            )
        }

        val util = Util()
        // If any listed permission is missing, the system prompt is shown and the answer arrives
        // in onRequestPermissionsResult; otherwise the picker opens at once.
        if (!util.hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL)
        } else {
            opencamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // perm indexes grantResults in step with permissions. The loop stops at the first denied
        // permission, so the picker opens once, only when every permission has been granted. An
        // interrupted request delivers empty arrays, and then nothing opens.
        var perm = 0
        // Each result is recorded under its permission name until the loop stops.
        val PermissionsMap = HashMap<String, Int>()
        for (permission in permissions) {
            PermissionsMap[permission] = grantResults[perm]
            if (grantResults[perm] != PackageManager.PERMISSION_GRANTED) {
                break
            }
            perm++
        }
        // Example: three permissions with results granted, granted, denied. perm stops at 2, which
        // is not 3, so the picker stays closed.
        if (PERMISSION_ALL == 0 && permissions.isNotEmpty() && perm == permissions.size) {
            opencamera()
        }
    }

    private fun opencamera() {
        val cameraIntent = Intent(Intent.ACTION_GET_CONTENT)
        cameraIntent.type = "image/*"
        // When no app can handle the intent, nothing is started and the user gets no feedback.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            // 1000 is the request code that onActivityResult matches.
            startActivityForResult(cameraIntent, 1000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves path1 and bmp1 unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                try {
                    // If data is null, the !! throws, the catch below prints it, and nothing is
                    // set.
                    val returnUri: Uri? = data!!.data
                    val bmp: Bitmap
                    // A null Uri or an unresolved path leaves p null, and path1 then empty.
                    val filePath = returnUri?.let { PathUtil().getPath(ctx, it) }
                    path1 = filePath ?: ""
                    // path1 is already assigned at this point, so if decoding the bitmap throws,
                    // the reply is still sent with that path and bmp1 keeps its old value.
                    bmp = MediaStore.Images.Media.getBitmap(
                        contentResolver, returnUri
                    )
                    bmp1 = bmp
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
