/*
 * Loads the user's support tickets for a date window ending today, shows them in a single-column
 * list, and lets the user reply to a ticket through a dialog or open its chat screen. onCreate
 * builds the from and to dates as yyyy-MM-dd strings and calls raiseTicketReport, which sends them
 * with a token to UtilMethods.TicketReport. The callback parses the JSON with Gson into tlist and
 * binds an adapter to it. A row click stores that row's id in ticketid, which reply and
 * addTicketReply read later, so a row click must come before any reply is sent. Some failure codes
 * and "authentication failed" messages call removePref and restart the app at Login with a cleared
 * task.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.TicketReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.crm.model.Ticket.RaiseTicketReportResponse
import com.pritetia.databinding.ActivityReportListBinding
import com.pritetia.databinding.TicketReplyDialogBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.OpData
import com.pritetia.models.Ticket.Data
import com.pritetia.utility.Util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TicketReport : AppCompatActivity(), View.OnClickListener {

    /**
     * Nullable so onDestroy can clear it; the report callbacks check it for null before touching
     * any view.
     */
    private var binding: ActivityReportListBinding? = null
    /**
     * Holds the views of the reply dialog; reply() replaces it on each call, and the submit click
     * reads the typed message from it.
     */
    var binding1 : TicketReplyDialogBinding?=null

    var ctx: Context? = null

    /**
     * Holds the AlertDialog made by builder.create(), not the builder itself; the submit listener
     * dismisses it.
     */
    private var dialogBuilder: AlertDialog? = null
    private var mode = ""
    private var tag = ""
    private var name = ""
    private var type = ""
    /**
     * Set by the adapter's click callback, then read by the chat Intent and by addTicketReply.
     */
    private var ticketid = ""
    /**
     * Trimmed text from the reply dialog, stored just before addTicketReply sends it; it may be
     * empty if nothing was typed.
     */
    private var msg = ""

    /**
     * Filled once in onCreate and sent as the report's date range; raiseTicketReport must not run
     * before they are set.
     */
    private var fromdt=""
    private var todt=""

    private var alist: ArrayList<OpData> = ArrayList()
    private var templist: ArrayList<OpData> = ArrayList()

    /**
     * Holds the non-null rows from the last successful report; the same list instance is handed to
     * the adapter.
     */
    private var tlist: ArrayList<Data> = ArrayList()


    /**
     * Calendar.add with a negative DAY_OF_YEAR count rolls back across month and year boundaries
     * and keeps the current time of day; on the 10th day of a year, 60 days back falls 50 days
     * before that year began.
     */
    fun getDaysAgo(daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before any listener or callback runs, because they
        // dereference binding with !!.
        binding = ActivityReportListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // ctx must be set before raiseTicketReport, which uses ctx!! for the request, the token
        // and the adapter.
        ctx = this
        binding!!.back.setOnClickListener(this)

        // Report covers the last 60 days up to today
        val cal = Calendar.getInstance()
        val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // fromdt comes from the date 60 days back and todt from the current time; both formatters
        // use the same pattern.
        val date = getDaysAgo(60)
        fromdt = formatter.format(date)
        todt = sdf2.format(Date(cal.timeInMillis))

        raiseTicketReport()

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
        // With binding cleared, a report answer that arrives later returns early instead of
        // touching destroyed views.
        if (binding!=null){
            binding = null
        }

    }

    override fun onClick(v: View?) {
        // Compares by view identity, so only the back button reacts; any other view passed in is
        // ignored.
        if (v == binding!!.back) {
            onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    /**
     * Starts the asynchronous report request; all screen updates happen in the callback methods
     * below, not here.
     */
    private fun raiseTicketReport() {
        try {

            UtilMethods.TicketReport(
                ctx!!,
                Util().getToken(ctx!!),
                fromdt,
                todt,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The user may have left the screen (binding cleared) before the answer came.
                        if (binding == null) return
                        // Only 200 fills the list; 401 and every other success code send the user
                        // to Login.
                        when (code) {
                            200 -> {
                                val response: RaiseTicketReportResponse = Gson().fromJson(message, RaiseTicketReportResponse::class.java)
                                // When success is false, nothing on screen changes and the
                                // previous state stays.
                                if (response.success) {

                                    // Clearing first means a repeated load replaces the rows
                                    // instead of appending duplicates.
                                    if(tlist.isNotEmpty()){
                                        tlist.clear()
                                    }
                                    // Null entries are skipped, so tlist can hold fewer rows than
                                    // response.data.
                                    for (i in 0 until response.data.size) {
                                        val item = response.data[i]
                                        if (item != null) {
                                            tlist.add(item)
                                        }
                                    }

                                    // If every row was null or the data was empty, the no-record
                                    // layout is shown instead of the list.
                                    if(tlist.size>0) {

                                        binding!!.noRecordLayout.visibility = View.GONE
                                        binding!!.container.visibility = View.VISIBLE

                                        // A span count of 1 lays the grid out as a single column.
                                        val layoutManager = GridLayoutManager(ctx, 1)
                                        binding!!.list.visibility=View.VISIBLE
                                        binding!!.list.layoutManager = layoutManager
                                        binding!!.list.adapter = TicketReportAdapter(
                                            ctx!!,
                                            tlist,
                                            TicketReportAdapter.OnClickListener({ map, type ->
                                                ticketid = map.id.toString()
                                                // "R" opens the reply dialog, "V" opens the ticket chat
                                                if (type.equals("R", true)) {
                                                    reply()
                                                }else if(type.equals("V", true)){
                                                    startActivity(Intent(ctx,Chat::class.java).putExtra("tktid", ticketid))
                                                }
                                            })
                                        )
                                    }else{
                                        binding!!.noRecordLayout.visibility = View.VISIBLE
                                        binding!!.container.visibility = View.GONE
                                    }
                                }
                            }
                            401 -> {
                                Util().removePref(ctx!!)
                                // CLEAR_TASK with NEW_TASK empties the back stack so Login becomes
                                // the only screen; finish() ends this activity too.
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Shows the message and the empty state; Login is forced only when the message
                    // contains the phrase, ignoring case.
                    override fun fail(message: String) {
                        if (binding == null) return
                        Util().showToast(ctx, message)

                        binding!!.noRecordLayout.visibility = View.VISIBLE;
                        binding!!.container.visibility = View.GONE;

                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // 404 only shows a toast, 400, 401 and 500 force a new login, and any
                        // other code does nothing.
                        when (code) {
                            404 -> Util().showToast(ctx, resources.getString(R.string.maintainance_mode))

                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {

                            }
                        }
                    }
                })

        } catch (e: java.lang.Exception) {
            // An exception thrown while starting the request is only printed; the screen keeps its
            // current state.
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh dialog each time it is called; because it cannot be cancelled, the submit
     * button is the only way the dialog closes.
     */
    fun reply(){
        try {
            val builder = AlertDialog.Builder(ctx!!)
            this.dialogBuilder = builder.create()

            val displayMetrics = resources.displayMetrics
            // On a screen 2000 px tall this gives 1600 px.
            val height = (displayMetrics.heightPixels * 0.8).toInt()
            this.dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            this.dialogBuilder!!.window?.setLayout(resources.displayMetrics.widthPixels, height);
            // MATCH_PARENT for both width and height. Because this call comes after the
            // earlier setLayout, these are the sizes in effect.
            this.dialogBuilder!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            binding1 = TicketReplyDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView = binding1!!.root
            this.dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            this.dialogBuilder!!.setView( dialogView)
            this.dialogBuilder!!.setCancelable(false)
            this.dialogBuilder!!.show()

            // The dialog is dismissed before the request starts, so the reply result shows only as
            // a toast.
            binding1!!.submit.setOnClickListener {
                this.dialogBuilder!!.dismiss()
                msg = binding1!!.msg.text.toString().trim()
                addTicketReply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends ticketid and msg with an empty string as the fifth argument; it relies on a row click
     * having set ticketid first.
     */
    private fun addTicketReply() {
        try {

            UtilMethods.addTicketReply(
                ctx!!,
                Util().getToken(ctx!!),
                ticketid,
                msg,
                "",
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only 200 and 401 are handled; any other success code is ignored without
                        // feedback.
                        when (code) {
                            200 -> {
                                val response: RaiseTicketReportResponse = Gson().fromJson(message, RaiseTicketReportResponse::class.java)
                                // The server message is shown whether or not success is true, and
                                // the ticket list is not reloaded afterwards.
                                Util().showToast(ctx, response.message)
                                if (response.success) {
                                }
                            }

                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Unlike the report's fail handler, this one leaves the list and the empty
                    // state untouched.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)

                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Uses the same code mapping as the report's error handler: a toast for
                        // 404, a new login for 400, 401 and 500.
                        when (code) {
                            404 -> Util().showToast(ctx, resources.getString(R.string.maintainance_mode))

                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {

                            }
                        }
                    }
                })

        } catch (e: java.lang.Exception) {
            // An exception thrown while starting the reply request is only printed, so the user
            // gets no toast.
            e.printStackTrace()
        }
    }


}
