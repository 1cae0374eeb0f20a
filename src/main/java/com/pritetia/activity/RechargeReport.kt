/*
 * Loads the user's recharge history for the last 60 days and shows it in a one-column list, and
 * lets the user raise a dispute on any entry. onCreate sets the date range, getReport fetches and
 * parses the server reply into alist, and populateData binds an adapter whose item click opens
 * disputeDialog. Pressing submit in that dialog calls raiseDispute, which reads the typed message
 * from binding1 and, on success, runs getReport again to refresh the list. Auth failures and most
 * non-200 outcomes clear the saved preferences and restart Login as a fresh task.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.RechargeReportAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityRechargeReportBinding
import com.pritetia.databinding.DisputeDialogBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.RRData
import com.pritetia.models.Recharge.RechargeReportResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RechargeReport : AppCompatActivity(),View.OnClickListener{
    private lateinit var ctx:Context
    private var binding: ActivityRechargeReportBinding?=null
    private var dialogBuilder: androidx.appcompat.app.AlertDialog? = null
    /**
     * Set by disputeDialog and read by raiseDispute for the dispute text, so a dialog must have
     * been inflated before raiseDispute runs; each new dialog replaces the previous binding.
     */
    var binding1: DisputeDialogBinding?=null
    /**
     * Reused across reloads: getReport clears it before refilling, so a refresh after a dispute
     * replaces the rows instead of appending to them.
     */
    private var alist:ArrayList<RRData> = ArrayList()
    /**
     * Both bounds are yyyy-MM-dd strings set in onCreate before the first getReport call; later
     * reloads reuse the same range.
     */
    private var fromdt:String=""
    private var todt:String=""
    /**
     * Subtracts whole days from the current moment and keeps the time of day; Calendar.add rolls
     * month and year over, so 60 days back from early March lands in the previous year.
     */
    fun getDaysAgo(daysAgo: Int): Date {

        val calendar = Calendar.getInstance()

        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)

        return calendar.time

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeReportBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        ctx=this
        val cal:Calendar = Calendar.getInstance()
        val sdf=SimpleDateFormat("yyyy-MM-dd",Locale.getDefault())

        // The range runs from 60 days ago through today, both formatted with the device's default
        // locale.
        fromdt=SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(getDaysAgo(60)).toString()
        todt=sdf.format(Date(cal.timeInMillis))
        binding?.back?.setOnClickListener(this)
        getReport()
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
        // Dropping the binding releases the views; the callbacks all go through binding?., so a
        // response that arrives after destroy changes no views.
        if(binding!=null) binding=null
    }
    override fun onClick(view: View?) {
        when(view){
            binding?.back ->{
                onBackPressed()
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    /**
     * Any exception thrown while starting the request is only printed, and the screen keeps
     * whatever it showed before.
     */
    private fun getReport(){
        try {
            UtilMethods.rechergeReport(ctx, Util().getToken(ctx),fromdt,todt,object:MCallBackResponse{
                override fun success(from: String, message: String, code: Int) {
                    when(code){
                        200->{
                            // A 200 body is parsed as RechargeReportResponse; the success flag
                            // inside it decides between the list and the no-record view.
                            val response = Gson().fromJson(message, RechargeReportResponse::class.java)
                            if(response.success){
                                if(alist.isNotEmpty()){ alist.clear() }
                                // Only non-null entries are copied, so the adapter never receives
                                // a null RRData.
                                for(i in 0 until  response.data.size){
                                    val rrdata: RRData? = response.data[i]
                                    if(rrdata!=null){
                                        alist.add(rrdata)
                                    }
                                }
                                // An empty result still goes through populateData, which then
                                // shows the no-record layout.
                                populateData(alist)
                            }else{
                                binding?.noRecordLayout?.visibility=View.VISIBLE
                                binding?.list?.visibility=View.GONE
                            }
                        }
                        401->{
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                        else->{
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx,message)
                    // The message is always shown as a toast; logout follows only when it contains
                    // the phrase, ignoring case.
                    if(message.contains("authentication failed", ignoreCase = true)){
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when(code){
                        // Only these three codes force logout; any other error code is ignored
                        // with no UI change.
                        401,500,400->{
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

            })
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }
    /**
     * Builds a new layout manager and adapter on each call, so a reload rebinds the whole list; an
     * item click hands its RRData to disputeDialog.
     */
    private fun populateData(alist:ArrayList<RRData>){
        if(alist.size>0){
            binding?.noRecordLayout?.visibility=View.GONE
            val layoutManager1 = GridLayoutManager(ctx, 1)
            binding?.list?.visibility = View.VISIBLE
            binding?.list?.layoutManager = layoutManager1
            binding?.list?.adapter = RechargeReportAdapter(ctx,alist, RechargeReportAdapter.OnClickListener { map ->
                disputeDialog(map)
            })
        }else{
            binding?.noRecordLayout?.visibility=View.VISIBLE
            binding?.list?.visibility=View.GONE
        }
    }
    private fun disputeDialog(map: RRData){
       try{
           dialogBuilder = AlertDialog.Builder(ctx).create()
           // Eighty percent of the screen height is applied here, but the later MATCH_PARENT
           // setLayout call replaces it, so the final size comes from that later call.
           val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
           val window: Window? = dialogBuilder!!.window
           window!!.setGravity(Gravity.CENTER)
           if (window != null) {
               window?.setLayout(
                   resources.displayMetrics.widthPixels,
                   height
               )
           }

           window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

           val inflater = ctx.let { LayoutInflater.from(it) }
           binding1 = DisputeDialogBinding.inflate(inflater)
           val dialogView = binding1!!.root

           // The window background comes from a drawable resource, and the content comes from the
           // inflated dispute layout.
           dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
           dialogBuilder!!.setView(dialogView)
           dialogBuilder!!.setCancelable(true)
           dialogBuilder!!.show()

           // Labels are filled from the tapped entry after show(), joining the string resource, a
           // colon and the entry's value.
           binding1!!.mobilenumber.text = resources.getString(R.string.mobile) + " : "+map.mobileno
           binding1!!.operator.text = resources.getString(R.string.operator) + " : "+map.operator_name

           // The dialog is dismissed before the request, but binding1 still holds its views, so
           // raiseDispute can read the typed message.
           binding1?.submit?.setOnClickListener {
               dialogBuilder!!.dismiss()
               raiseDispute(map.id.toString())


           }
       }catch (ex:Exception){
           ex.printStackTrace()
       }
    }
    /**
     * Sends the entry id and the text from binding1's msg field; the !! there throws if no dialog
     * was ever inflated, and the catch below prints that exception.
     */
    private fun raiseDispute(id: String){
        try {
            UtilMethods.raiseDispute(ctx, Util().getToken(ctx),id,binding1!!.msg.text.toString(),object: MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when(code){
                        200 -> {
                            // A 200 reply is parsed as RegisterResponse only to show its message,
                            // then the report is fetched again so the list reflects the dispute.
                            val response = Gson().fromJson(message, RegisterResponse::class.java)
                            Util().showToast(ctx,response.message)
                            getReport()
                        }

                        401 -> {

                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx,message)
                    // The same logout rule as the report's fail handler: a toast always, and
                    // logout only when the auth phrase appears.
                    if(message.contains("authentication failed", ignoreCase = true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when(code){
                        // Only 401, 500 and 400 force logout here; any other error code leaves the
                        // dialog closed and the list unchanged.
                        401,500,400->{
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }
}
