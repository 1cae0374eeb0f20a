/*
 * Shows the signed-in user's downline as a single-column list, loaded once when the screen is
 * created. onCreate inflates the view binding and calls getDownline, which passes the stored token
 * to UtilMethods.getDownlines and handles the reply in a callback. A 200 reply is parsed with Gson
 * into alist and handed to populateData, which fills the RecyclerView or shows the empty-state
 * layout. Several failure paths clear stored preferences and restart at Login in a fresh task.
 * binding is released in onDestroy, so populateData checks it before touching any view.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.adapter.DownlineAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityDownlineListBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Downline.DownlineData
import com.pritetia.models.Downline.DownlineResponse
import com.pritetia.utility.Util

class DownlineList : AppCompatActivity(), View.OnClickListener
{
    private var binding : ActivityDownlineListBinding? = null
    private var ctx : Context? = null

    // One list is reused for every reply and the adapter receives this same instance, so it is
    // cleared before refilling to keep a second load from duplicating entries.
    private val alist = ArrayList<DownlineData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDownlineListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Holds the activity itself; the callbacks dereference it with !!, which relies on
        // onCreate having run first.
        ctx = this@DownlineList

        binding!!.back.setOnClickListener(this)

        getDownline()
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
        if(binding != null)
        {
            // Nulling the binding lets a reply that arrives after the screen closes be detected in
            // populateData instead of touching released views.
            binding = null
        }
    }

    override fun onClick(v: View?) {
        if(v == binding!!.back)
        {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getDownline()
    {
        try
        {
            UtilMethods.getDownlines(ctx!!, Util().getToken(ctx!!), object : MCallBackResponse{
                override fun success(from: String, message: String, code: Int) {
                    // 200 is the only code that fills the list; 401 and any other code, for
                    // example 403, clear preferences and go to Login.
                    when(code) {
                        200 -> {
                            val response = Gson().fromJson(
                                message,
                                DownlineResponse::class.java
                            )
                            // When success is false nothing is shown and the views keep their
                            // layout-defined visibility.
                            if (response.success) {
                                if (alist.isNotEmpty()) {
                                    alist.clear()
                                }
                                // Null entries are skipped, so data of [a, null, b] leaves alist
                                // with two items.
                                for (i in 0 until response.data.size) {
                                    val item = response.data[i]
                                    if(item != null) {
                                        alist.add(item)
                                    }
                                }
                                populateData(alist)
                            }
                        }
                        401 ->{
                            Util().removePref(ctx!!)
                            var intent = Intent(applicationContext, Login::class.java)
                            // CLEAR_TASK together with NEW_TASK starts Login as the only activity
                            // in a new task, so back cannot return to this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            var intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                // Every failure message is shown as a toast, but only one containing
                // "authentication failed", in any letter case, logs the user out.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)

                    if(message.contains("authentication failed", true)) {
                        Util().removePref(ctx!!)
                        var intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    // Codes other than 400, 401 and 500 are ignored and leave the screen
                    // unchanged.
                    when (code) {
                        400,401,500 -> {
                            Util().removePref(ctx!!)
                            var intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

            })
        }
        catch (e : Exception)
        {
            // Only exceptions thrown while starting the request are caught here; they are printed
            // and the list stays unloaded.
            e.printStackTrace()
        }
    }

    private fun populateData(list : ArrayList<DownlineData>)
    {
        // The answer may come after the screen was left and its binding released.
        if (binding == null) return
        Util().showLog("" + list.size)
        // An empty list shows noRecordLayout and hides the container instead of building an
        // adapter.
        if(list.size > 0)
        {
            binding!!.noRecordLayout.visibility = View.GONE
            binding!!.container.visibility = View.VISIBLE

            // A span count of 1 lays the items out as a single vertical column.
            val mLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = mLayoutManager

            binding!!.list.adapter = DownlineAdapter(ctx!!,list, DownlineAdapter.OnClickListener{ map ->

            })
        }
        else
        {
            binding!!.noRecordLayout.visibility = View.VISIBLE
            binding!!.container.visibility = View.GONE
        }
    }
}
