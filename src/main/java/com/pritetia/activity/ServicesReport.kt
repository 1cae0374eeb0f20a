/*
 * Fetches the user's service report and shows it as a one-column list that can be refreshed with a
 * swipe. onCreate wires the swipe and the back button, then calls getList. Each getList sends the
 * saved token, and on a 200 response it refills alist before building the list or showing the
 * empty state. A 200 response whose success flag is false hides the list and shows the server's
 * message. Other status codes in success, and 400, 401 or 500 errors, clear stored preferences and
 * restart at Login, while a failure only shows a toast.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.adapter.ServiceReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityServicesReportBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Services.ServiceReportData
import com.pritetia.models.Services.ServiceReportResponse
import com.pritetia.utility.Util

class ServicesReport : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityServicesReportBinding
    private lateinit var ctx: Context

    /**
     * This list is shared between successive loads; each successful load clears and refills it.
     */
    private val alist = ArrayList<ServiceReportData>()
    private var flag = ""
    var status = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicesReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this



        // The spinner is hidden straight away rather than when the request ends, so no indicator
        // shows while the list reloads.
        binding.container.setOnRefreshListener {
            binding.container.isRefreshing = false
            getList()
        }

        // The activity handles clicks itself, and onClick below picks out the view that was
        // tapped.
        binding.back.setOnClickListener(this)

        getList()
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

    private fun getList() {
        try {
            // Util().getToken supplies the stored token that is sent with the request.
            UtilMethods.getServicesReport(ctx, Util().getToken(ctx), "", object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val data = Gson().fromJson(message, ServiceReportResponse::class.java)

                            if (data.success) {
                                // Clearing first means a pull to refresh replaces the rows instead
                                // of adding duplicates.
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }

                                for (i in data.data.indices) {
                                    // Null entries in the parsed array are skipped, so only
                                    // non-null rows reach the adapter.
                                    if (data.data[i] != null) {
                                        alist.add(data.data[i])
                                    }
                                }

                                // These are set before the size check, so an empty result first
                                // hides the no-record view and then shows it again, while the
                                // container stays visible.
                                binding.noRecordLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE

                                if (alist.size > 0) {
                                    // A span count of 1 turns the grid into a single column of
                                    // rows.
                                    val layoutmanager = GridLayoutManager(ctx, 1)
                                    binding.list.visibility = View.VISIBLE
                                    binding.list.layoutManager = layoutmanager
                                    // A new adapter is created on every load, and row taps do
                                    // nothing because the listener is empty.
                                    binding.list.adapter = ServiceReportAdapter(ctx, alist, ServiceReportAdapter.OnClickListener { })
                                } else {
                                    // On a first load there is no adapter yet, so the ?. call is
                                    // skipped; after an earlier load it asks that adapter to
                                    // redraw.
                                    binding.list.adapter?.notifyDataSetChanged()
                                    binding.noRecordLayout.visibility = View.VISIBLE
                                }
                            } else {
                                //No Data Found
                                binding.noRecordLayout.visibility = View.VISIBLE
                                // Here the whole container is hidden, unlike the empty-list case,
                                // where it stays visible.
                                binding.container.visibility = View.GONE
                                Util().showToast(ctx, data.message)
                            }
                        }

                        401 -> { //unautharized
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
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

                override fun fail(message: String) {
                    // A failure leaves the session and the current rows untouched, so the user can
                    // swipe to try again.
                    Util().showToast(ctx, message)
                }

                override fun error(code: Int) {
                    // As ServicReport: 400, 401 and 500 log out.
                    when (code) {
                        400, 401, 500 -> {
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
            e.printStackTrace()
        }
    }


    override fun onClick(v: View?) {
        // Only the back button is matched; clicks from any other view fall through and do nothing.
        when (v) {
            binding.back -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
