/*
 * Loads the service types offered in one area and shows them as a three-column grid, so the user
 * can pick one to book. onCreate reads the area's tag, name and id from the launching intent into
 * fields and shows the name. It then calls getServicrs once, whose response callback fills alist
 * and builds the grid. A tapped type opens ServiceBooking with the three area fields plus the
 * type's id, preview image and name, or shows a toast when the type has no providers. Unexpected
 * codes and errors clear stored preferences and restart at Login, while a failure goes to Login
 * without clearing them.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.ServiceTypeAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityCarSelectorBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.HomeService.ServiceTypeData
import com.pritetia.models.HomeService.ServiceTypeResponse
import com.pritetia.utility.Util

class ServiceSelector : AppCompatActivity() {
    private lateinit var binding: ActivityCarSelectorBinding

    lateinit var ctx: Context
    /**
     * Holds the parsed service types shown in the grid; the adapter is built from this list.
     */
    private val alist = ArrayList<ServiceTypeData>()

    /**
     * These area fields are copied from the launching intent and passed on unchanged to
     * ServiceBooking.
     */
    var areastate = ""
    var areaname = ""
    var areaid = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        // Kotlin's toString on a null String? gives the text "null", so a missing extra is stored
        // as "null" rather than as null.
        areastate = intent.getStringExtra("tag").toString()
        areaname = intent.getStringExtra("name").toString()
        areaid = intent.getStringExtra("id").toString()

        binding.title.text = resources.getString(R.string.service_booking)
        binding.area.text = areaname

        binding.back.setOnClickListener { onBackPressed() }

        // This is the only caller of the request, so the list loads once each time the screen is
        // created.
        getServicrs()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getServicrs() {
        try {
            // The request sends the same "id" extra that was stored in areaid, and the callback
            // decides what the screen does from the response.
            UtilMethods.getServicrs(ctx, intent.getStringExtra("id").toString(), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            // Gson maps the body onto ServiceTypeResponse; when its success flag
                            // is false, nothing on screen changes.
                            val data = Gson().fromJson(message, ServiceTypeResponse::class.java)

                            if (data.success) {
                                // The list is cleared first so that a repeated response replaces
                                // the types instead of appending to them.
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }

                                for (i in data.data.indices) {
                                    // Null entries are dropped, so a data array of [a, null, b]
                                    // leaves two types.
                                    if (data.data[i] != null) {
                                        alist.add(data.data[i])
                                    }
                                }

                                binding.noRecordLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE

                                // With an empty list no adapter is set, and the grid stays as it
                                // was laid out.
                                if (alist.size > 0) {
                                    // Three columns means seven types fill rows of 3, 3 and 1.
                                    val layoutmanager = GridLayoutManager(ctx, 3)
                                    binding.list.visibility = View.VISIBLE
                                    binding.list.layoutManager = layoutmanager
                                    binding.list.adapter = ServiceTypeAdapter(ctx, alist, ServiceTypeAdapter.OnClickListener { data ->
                                        if (data.serviceprovider.toInt() > 0) {
                                            startActivity(Intent(ctx, ServiceBooking::class.java)
                                                .putExtra("tag", areastate)
                                                .putExtra("name", areaname)
                                                .putExtra("id", areaid)
                                                .putExtra("servicetypeid", data.id)
                                                .putExtra("serviceimg", data.img_preview)
                                                .putExtra("servicename", data.name))
                                        } else {
                                            Util().showToast(applicationContext, resources.getString(R.string.no_service_provider))
                                        }
                                    })
                                }
                            }
                        }

                        401 -> { //unautharized
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            // CLEAR_TASK together with NEW_TASK empties the back stack, so Login
                            // is the only activity left and back cannot return here.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            // Any status other than 200 and 401 that arrives in success is handled
                            // the same way as 401.
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Unlike the error path, fail keeps stored preferences; it only shows the message
                // before going to Login.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)

                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()

                }

                override fun error(code: Int) {
                    // Codes other than 401, 500 and 400 are ignored and leave the screen as it is.
                    when (code) {
                        401, 500, 400 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            // Exceptions that escape the request call are only printed, and the screen is left
            // without a grid.
            e.printStackTrace()
        }
    }
}
