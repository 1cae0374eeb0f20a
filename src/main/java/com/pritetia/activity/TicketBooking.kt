/*
 * Runs a booking form that collects a name, mobile number, number of persons, journey date and
 * from/to locations, checks them in order, and submits them with UtilMethods.postTicketForm. At
 * creation it also loads contact details, keeping only rail and flight entries, into three lists
 * of phone numbers, WhatsApp numbers and emails. Those lists back the bottom dialogs opened by the
 * call, WhatsApp and mail buttons. The picked date and the tapped phone number are kept in fields
 * so that later callbacks can use them. Authentication and error responses from either request
 * clear stored preferences and restart the app at Login.
 */
package com.pritetia.activity

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.NumberAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityTicketBookingBinding
import com.pritetia.databinding.SupportDialogBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.models.Settings.ContactData
import com.pritetia.models.Settings.ContactResponse
import com.pritetia.utility.Util
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TicketBooking : AppCompatActivity() {
    var binding: ActivityTicketBookingBinding? = null
    private var binding2: SupportDialogBinding? = null
    private var dialogBuilder: AlertDialog? = null
    private var ctx: Context? = null
    /**
     * Used as the request code for the CALL_PHONE request and checked again in
     * onRequestPermissionsResult; the shown code never changes it from 0.
     */
    private var PERMISSION_ALL = 0
    /**
     * Journey date in yyyy-MM-dd form, empty until a day is picked; proceed treats empty as no
     * date chosen, and postData sends this string.
     */
    var date = ""
    /**
     * list1 holds phone numbers, list2 WhatsApp numbers and list3 emails; getContactDetails fills
     * them, and openDialog reads them for types C, W and M.
     */
    private var list1: ArrayList<String>? = ArrayList()
    private var list2: ArrayList<String>? = ArrayList()
    private var list3: ArrayList<String>? = ArrayList()
    /**
     * Last number tapped in the call dialog; callPhone dials it, either at once or after the
     * permission result arrives.
     */
    private var num = ""

    private var email = ""
    private var mobile = ""
    private var wapp = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketBookingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        // Shared by the listener and the click handler, so the picker reopens on the last chosen
        // day because the listener writes the choice back here.
        val myCalendar = Calendar.getInstance()

        val date1 = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            val myFormat1 = "dd/MM/yyyy"
            val myFormat2 = "yyyy-MM-dd"
            val sdf1 = SimpleDateFormat(myFormat1, Locale.US)
            val sdf2 = SimpleDateFormat(myFormat2, Locale.US)
            // One calendar value gives two strings: day 7 of the third month is shown as
            // 07/03/yyyy but stored as yyyy-03-07 for the request.
            date = sdf2.format(myCalendar.time)
            binding!!.date.text = sdf1.format(myCalendar.time)
        }

        binding!!.date.setOnClickListener {
            val dpd = DatePickerDialog(
                ctx!!, date1, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // Days before the current moment are disabled, while today stays selectable.
            dpd.datePicker.minDate = System.currentTimeMillis()
            dpd.show()
        }

        // The same tag extra is later sent with the form as the booking type.
        binding!!.title.text = intent.getStringExtra("tag") + " " + resources.getString(R.string.ticket_booking)
        binding!!.back.setOnClickListener { onBackPressed() }
        binding!!.call.setOnClickListener { openDialog("C") }
        binding!!.wapp.setOnClickListener { openDialog("W") }
        binding!!.mail.setOnClickListener { openDialog("M") }

        // Checks run top to bottom and stop at the first failure, which gets focus and an error;
        // the date has no input field of its own, so a missing date is reported with a toast.
        binding!!.proceed.setOnClickListener {
            if (TextUtils.isEmpty(binding!!.name.text.toString())) {
                binding!!.name.requestFocus()
                binding!!.name.error = resources.getString(R.string.name_error)
            } else if (TextUtils.isEmpty(binding!!.number.text.toString())) {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.mobilenumber_error)
            } else if (TextUtils.isEmpty(binding!!.person.text.toString())) {
                binding!!.person.requestFocus()
                binding!!.person.error = resources.getString(R.string.person_error)
            } else if (date.equals("")) {
                Util().showToast(ctx, resources.getString(R.string.journeydate_error))
            } else if (TextUtils.isEmpty(binding!!.fromloc.text.toString())) {
                binding!!.fromloc.requestFocus()
                binding!!.fromloc.error = resources.getString(R.string.fromloc_error)
            } else if (TextUtils.isEmpty(binding!!.endloc.text.toString())) {
                binding!!.endloc.requestFocus()
                binding!!.endloc.error = resources.getString(R.string.endloc_error)
            } else {
                // No request is made without a connection; the user only sees a toast.
                if (Util().internet_check(applicationContext)) {
                    postData()
                } else {
                    Util().showToast(applicationContext, resources.getString(R.string.check_internet))
                }
            }
        }
        // Started once per creation; the lists stay empty until the success callback fills them,
        // so a dialog opened before then shows no entries.
        getContactDetails()
    }

    /**
     * Builds a new dialog and binding on every call, replacing the previous references; type
     * selects which list is shown and which mode string (N, W or E) the adapter gets.
     */
    private fun openDialog(type: String) {
        try {
            dialogBuilder = AlertDialog.Builder(ctx!!).create()
            // Define screen height and width for display
            val height: Int = ((resources.displayMetrics.heightPixels) * 0.50).toInt()
            dialogBuilder!!.window!!.setGravity(Gravity.BOTTOM)
            dialogBuilder!!.window?.setLayout(resources.displayMetrics.widthPixels, height)
            dialogBuilder!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            binding2 = SupportDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View = binding2!!.root
            dialogBuilder!!.window?.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(dialogView)
            dialogBuilder!!.setCancelable(true)
            dialogBuilder!!.show()

            // Tapping a number stores it in num and goes through the permission check before
            // dialing.
            if (type.equals("C")) {
                binding2!!.title.text = resources.getString(R.string.call_us)
                val manager = GridLayoutManager(ctx, 1)
                binding2!!.list.visibility = View.VISIBLE
                binding2!!.list.layoutManager = manager
                val adapter = NumberAdapter(ctx!!, list1!!, "N",
                    NumberAdapter.OnClickListener {
                        num = it
                        permission()
                    })
                binding2!!.list.adapter = adapter
            } else if (type.equals("W")) {
                binding2!!.title.text = resources.getString(R.string.wapp)
                val manager = GridLayoutManager(ctx, 1)
                binding2!!.list.visibility = View.VISIBLE
                binding2!!.list.layoutManager = manager
                // Tapping an entry opens the WhatsApp send page through ACTION_VIEW, with the
                // tapped value placed unencoded in the phone query parameter.
                val adapter = list2?.let {
                    NumberAdapter(ctx!!, it, "W",
                        NumberAdapter.OnClickListener { map ->
                            val url = "https://api.whatsapp.com/send?phone=$map"
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            startActivity(i)
                        })
                }
                binding2!!.list.adapter = adapter
            } else if (type.equals("M")) {
                binding2!!.title.text = resources.getString(R.string.emails)
                val manager = GridLayoutManager(ctx, 1)
                binding2!!.list.visibility = View.VISIBLE
                binding2!!.list.layoutManager = manager
                // Emails are shown with adapter mode E.
                val adapter = list3?.let {
                    NumberAdapter(ctx!!, it, "E",
                        NumberAdapter.OnClickListener { })
                }
                binding2!!.list.adapter = adapter
            }
        } catch (e: Exception) {
            // Any failure while building the dialog is only logged, and the user sees nothing.
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * If CALL_PHONE is already held the number is dialed at once; otherwise the request is made,
     * and dialing continues in onRequestPermissionsResult.
     */
    private fun permission() {
        val PERMISSIONS = arrayOf(Manifest.permission.CALL_PHONE)
        if (!Util().hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL)
        } else {
            callPhone()
        }
    }

    private fun callPhone() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE is needed first.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$num")
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions,
            grantResults
        )
        val PermissionsMap: MutableMap<String, Int> =
            HashMap()
        for (i in permissions.indices) PermissionsMap[permissions[i]] = grantResults[i]
        // Walks the results in order, dialing for each grant and stopping at the first denial;
        // only CALL_PHONE is requested, so one grant gives one call. The check reads the
        // PERMISSION_ALL field, not requestCode.
        for (i in permissions.indices) if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
            if (PERMISSION_ALL == 0) callPhone()
        } else break
    }

    /**
     * Fetches contact entries and appends rail and flight numbers and emails to the three lists;
     * any other code, or an error code of 400, 401 or 500, logs the user out.
     */
    private fun getContactDetails() {
        try {
            UtilMethods.getContact(ctx!!, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val data = Gson().fromJson(message, ContactResponse::class.java)
                            if (data.success) {
                                for (i in 0 until data.data.size) {
                                    // Matching ignores case and looks anywhere in the title, so a
                                    // title such as "Rail Desk" or "FLIGHTS" qualifies.
                                    if (data.data[i].title!!.contains("rail", true) ||
                                        data.data[i].title!!.contains("flight", true)
                                    ) {
                                        // Each field is a comma-separated string: "111,222"
                                        // becomes two entries, spaces after commas are kept, and
                                        // an empty field adds one empty entry. The lists are only
                                        // appended to, never cleared.
                                        for (j in 0 until data.data[i].mobileno!!.split(",").size) {
                                            list1!!.add(data.data[i].mobileno!!.split(",")[j])
                                        }
                                        for (k in 0 until data.data[i].whatsapp!!.split(",").size) {
                                            list2!!.add(data.data[i].whatsapp!!.split(",")[k])
                                        }
                                        for (m in 0 until data.data[i].email!!.split(",").size) {
                                            list3!!.add(data.data[i].email!!.split(",")[m])
                                        }
                                    }
                                }
                            }
                        }
                        401 -> {
                            Util().removePref(ctx!!)
                            // The new task flags clear the back stack, so Back from Login cannot
                            // return here.
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                        else -> {
                            Util().removePref(ctx!!)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }
                }

                // On failure the message is shown and the form stays open. As in postData, the user
                // goes to Login only when the message mentions authentication failure.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        finish()
                    }
                }

                // Only 400, 401 and 500 log the user out; other codes are ignored and the form
                // stays open.
                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx!!)
                            startActivity(Intent(applicationContext, Login::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Arguments go in this order: token, trimmed name, trimmed number, two empty strings, tag,
     * persons, from location, end location and the yyyy-MM-dd date.
     */
    private fun postData() {
        try {
            UtilMethods.postTicketForm(
                applicationContext, Util().getToken(
                    applicationContext
                ), binding!!.name.text.toString().trim(), binding!!.number.text.toString().trim(),
                "", "", intent.getStringExtra("tag").toString(), binding!!.person.text.toString().trim(),
                binding!!.fromloc.text.toString().trim(), binding!!.endloc.text.toString().trim(),
                date, object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                // The server message is shown whether or not success is set; only
                                // on success does Home replace the whole task, otherwise the form
                                // stays filled.
                                val data = Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(applicationContext, data.message)
                                if (data.success) {
                                    startActivity(
                                        Intent(
                                            applicationContext,
                                            Home::class.java
                                        ).setFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        )
                                    )
                                    finish()
                                }
                            }
                            // A 401 clears preferences and restarts at Login with a cleared back
                            // stack.
                            401 -> {
                                Util().removePref(applicationContext)
                                startActivity(
                                    Intent(
                                        applicationContext,
                                        Login::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                )
                                finish()
                            }
                            else -> {
                                Util().removePref(applicationContext)
                                startActivity(
                                    Intent(
                                        applicationContext,
                                        Login::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                )
                                finish()
                            }
                        }
                    }

                    override fun fail(message: String) {
                        Util().showToast(applicationContext, message)
                        // Unlike the contact request's failure path, preferences are cleared here
                        // before going to Login.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(applicationContext)
                            startActivity(
                                Intent(
                                    applicationContext,
                                    Login::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                            )
                            finish()
                        }
                    }

                    // Only 400, 401 and 500 lead to Login; other codes leave the form as it is.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(applicationContext)
                                startActivity(
                                    Intent(
                                        applicationContext,
                                        Login::class.java
                                    ).setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                )
                                finish()
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // A failure while building or sending the request is only logged; no toast is shown.
            e.printStackTrace()
        }
    }
}
