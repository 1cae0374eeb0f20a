/*
 * Lists notifications fetched with the stored token, with pull-to-refresh. onCreate inflates the
 * binding, makes the container's refresh gesture call getList, wires the back button and loads
 * once. getList sends the token through UtilMethods.getNotification. A 200 reply marked success is
 * parsed by Gson into alist and shown as a one-column list. An unsuccessful reply shows the
 * no-record layout and toasts the server's message. Other reply codes and errors 400, 401 or 500
 * clear stored preferences and restart at Login in a new task, while failure messages only show a
 * toast.
 */
package com.pritetia.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.adapter.NotificationAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityNotificationBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Notification.Data
import com.pritetia.models.Notification.NotificationResponse
import com.pritetia.utility.Util

class Notification : AppCompatActivity(), View.OnClickListener {

    private var binding: ActivityNotificationBinding? = null
    private var ctx: Context? = null
    /**
     * The adapter keeps this same list, so clearing it and calling notifyDataSetChanged empties
     * what is on screen.
     */
    private var alist = ArrayList<Data>()
    var status = ""
    private var flag = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this


        binding!!.container.setOnRefreshListener {
            // The refresh spinner is stopped at once rather than when the reply arrives, and each
            // pull sends a new request.
            binding!!.container.isRefreshing = false
            getList()
        }

        binding!!.back.setOnClickListener(this)
        // The list is loaded here and on each pull, not in onResume.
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
            val util = Util()

            UtilMethods.getNotification(ctx!!,  util.getToken(ctx!!),object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val response: NotificationResponse =
                                Gson().fromJson(message, NotificationResponse::class.java)
                            if (response.success) {
                                if (alist.isNotEmpty()) {
                                    // Clearing before refilling stops a repeated reply from
                                    // appending duplicate rows.
                                    alist.clear()
                                }
                                for (indx in 0 until response.data.size) {
                                    // Null entries are dropped, so data of [a, null, b] leaves
                                    // alist with two items.
                                    val bean = response.data.get(indx)
                                    if (bean != null) {
                                        alist.add(bean)
                                    }
                                }

                                // Any successful response hides the no-record layout, even when it
                                // contains no items. The adapter is attached only when there is at
                                // least one item; otherwise the one already attached is told that
                                // its list was emptied.
                                binding!!.noRecordLayout.visibility = View.GONE
                                binding!!.container.visibility = View.VISIBLE
                                if (alist.size > 0) {
                                    // A GridLayoutManager with a span count of 1 lays the rows out
                                    // in a single column.
                                    val linearLayoutManager = GridLayoutManager(ctx, 1)
                                    binding!!.list.visibility = View.VISIBLE
                                    binding!!.list.layoutManager = linearLayoutManager
                                    // Item clicks are ignored
                                    binding!!.list.adapter = NotificationAdapter(ctx!!, alist, NotificationAdapter.OnClickListener { map ->
                                    })
                                } else {
                                    binding!!.list.adapter?.notifyDataSetChanged()
                                }
                            } else {
                                // An unsuccessful reply hides the whole refresh container, so
                                // pull-to-refresh cannot be used until the screen is reopened.
                                binding!!.noRecordLayout.visibility = View.VISIBLE
                                binding!!.container.visibility = View.GONE
                                Util().showToast(ctx, response.message)
                            }
                        }

                        401 -> {
                            // A 401 clears stored preferences and sends the user back to Login.
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            // NEW_TASK with CLEAR_TASK removes this screen from the back stack, so
                            // Back from Login cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            // Any other code, including other 2xx codes, logs out the same way as
                            // 401.
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    // A failure only shows its message and never logs out, whatever the text says.
                    Util().showToast(ctx, message)
                }

                override fun error(code: Int) {
                    when (code) {
                        // Codes other than 400, 401 and 500 are ignored without any message.
                        400, 401, 500 -> {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown inside this try are only printed, and the current list stays on
            // screen.
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // Compares by identity against the bound back view, so other clicks do nothing.
        if (v === binding!!.back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
