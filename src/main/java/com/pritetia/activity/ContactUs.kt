/*
 * Shows a contact screen that, on creation, starts two requests: one for app configuration that
 * fills the logo and address, and one for contact details. The contact response's comma-separated
 * phone, WhatsApp and email strings are split into three lists, each shown in its own
 * single-column RecyclerView. Tapping a phone number stores it in num and runs a CALL_PHONE
 * permission check, so the call is placed either at once or from the permission-result callback.
 * Tapping a WhatsApp entry opens a view intent for that number. In both requests, a failure, a
 * non-200 status or an error code of 400, 401 or 500 sends the user to Login with the task
 * cleared.
 */
package com.pritetia.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.NumberAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityContactUsBinding
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Settings.ConfigResponse
import com.pritetia.models.Settings.ContactResponse
import com.pritetia.utility.Util
import java.util.HashMap

class ContactUs : AppCompatActivity() {
    private lateinit var binding: ActivityContactUsBinding
    /**
     * Phone numbers from the mobileno field, one entry per comma-separated piece; entries are only
     * appended, never cleared.
     */
    private var list1 = arrayListOf<String>()
    private var list2 = arrayListOf<String>()
    private var list3 = arrayListOf<String>()
    /**
     * Number last tapped in the call list; it is stored before permission() runs so callPhone
     * reads it even when the call happens later in onRequestPermissionsResult.
     */
    private var num = ""
    private var email = ""
    private var mobile = ""
    private var wapp = ""
    /**
     * Request code for the CALL_PHONE request; nothing in this class reassigns it, so it stays 0.
     */
    private var PERMISSION_ALL: Int = 0
    private lateinit var ctx: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before the requests below, because their callbacks and populateLists
        // read ctx.
        ctx = this
        binding.back.setOnClickListener { onBackPressed() }

        // Both requests start here with no ordering between them, and either one can redirect to
        // Login and finish the activity on its own.
        getConfig()
        getContactDetails()
    }

    private fun permission() {
        val PERMISSIONS = arrayOf(Manifest.permission.CALL_PHONE)
        // When the permission is missing, the call is deferred to onRequestPermissionsResult;
        // otherwise it is placed immediately with the stored num.
        if (!Util().hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL)

        } else {
            callPhone()
        }
    }

    private fun callPhone() {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE is checked first; for num 9876543210 the data becomes tel:9876543210.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$num")
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Walks permissions and grantResults in parallel by index, recording each result and
        // calling callPhone for each granted entry until the first denied one. With only
        // CALL_PHONE requested, a grant places one call and a denial places none. requestCode is
        // not consulted.
        var index = 0
        val PermissionsMap: MutableMap<String, Int> = HashMap()
        for (permission in permissions) {
            PermissionsMap[permission] = grantResults[index]
            // stop at the first permission that was not granted
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                break
            }
            if (PERMISSION_ALL == 0) {
                callPhone()
            }
            index++
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The layout's back button also routes here, so both paths close the screen.
        finish()

    }

    private fun getConfig() {
        try {
            UtilMethods.getConfig(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // Only 200 with success true updates the UI; 200 with success false leaves the
                    // logo and address unchanged.
                    when (code) {
                        200 -> {
                            val convertJsonResponse =
                                Gson().fromJson(message, ConfigResponse::class.java)
                            if (convertJsonResponse.success) {
                                MyGlide.with(ctx, Uri.parse(convertJsonResponse.info.logo), binding.image)
                                binding.details.text =
                                    resources.getString(R.string.address) + " : " + convertJsonResponse.info.address
                            }
                        }
                        401 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            // NEW_TASK with CLEAR_TASK removes every activity in the current task,
                            // so Back cannot return here after the redirect.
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

                // Shows the message and goes to Login but, unlike the other redirect paths, leaves
                // saved preferences in place.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }

                override fun error(code: Int) {
                    // Only 400, 401 and 500 redirect; any other error code is ignored and the
                    // screen stays open.
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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

    private fun getContactDetails() {
        try {
            UtilMethods.getContact(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val convertJsonResponse =
                                Gson().fromJson(message, ContactResponse::class.java)

                            if (convertJsonResponse.success) {
                                // Reads the first data entry, so data needs at least one element
                                // and mobileno, whatsapp and email must be non-null. For mobileno
                                // "111,222", list1 gains 111 and 222. Pieces are not trimmed, so
                                // "111, 222" yields a second entry with a leading space.
                                for (num in 0 until convertJsonResponse.data[0].mobileno!!.split(",").size) {
                                    list1.add(convertJsonResponse.data[0].mobileno!!.split(",")[num])
                                }

                                for (wa in 0 until convertJsonResponse.data[0].whatsapp!!.split(",").size) {
                                    list2.add(convertJsonResponse.data[0].whatsapp!!.split(",")[wa])
                                }

                                for (mail in 0 until convertJsonResponse.data[0].email!!.split(",").size) {
                                    list3.add(convertJsonResponse.data[0].email!!.split(",")[mail])
                                }

                                // Adapters are built only after all three lists are filled, since
                                // each adapter is handed the list object itself.
                                populateLists()
                            }
                        }
                        401 -> {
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
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }

                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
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

    private fun populateLists() {
        try {
            // Each RecyclerView gets its own GridLayoutManager with span count 1, giving a single
            // column; one layout manager instance cannot be attached to two RecyclerViews.
            val gridLayoutManager = GridLayoutManager(ctx, 1)

            binding.callList.visibility = View.VISIBLE
            binding.callList.layoutManager = gridLayoutManager
            binding.callList.adapter = NumberAdapter(ctx, list1,"N", NumberAdapter.OnClickListener {
                // The number is stored before permission() because that call may defer dialing to
                // the permission callback, which reads num.
                num = it
                permission()
            })

            val gridLayoutManager1 = GridLayoutManager(ctx, 1)

            binding.wappList.visibility = View.VISIBLE
            binding.wappList.layoutManager = gridLayoutManager1
            list2?.let {
                // Inside this listener it is the tapped entry, shadowing the outer list; the entry
                // is appended as the phone query parameter, so 919876543210 produces
                // phone=919876543210.
                binding.wappList.adapter = NumberAdapter(ctx, it,"W", NumberAdapter.OnClickListener {
                    val url = "https://api.whatsapp.com/send?phone=$it"
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                })
            }

            val gridLayoutManager2 = GridLayoutManager(ctx, 1)

            binding.mailList.visibility = View.VISIBLE
            binding.mailList.layoutManager = gridLayoutManager2
            list3?.let {
                // Email entries are displayed, but tapping one does nothing because the listener
                // body is empty.
                binding.mailList.adapter = NumberAdapter(ctx, it, "E",NumberAdapter.OnClickListener { })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
