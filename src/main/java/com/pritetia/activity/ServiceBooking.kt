/*
 * Lets the user book one home service for an area and service type that arrive as intent extras.
 * On start it asks the server for service providers and keeps the first provider's id and advance
 * charge, which fill the title and the final booking. The user picks a date and fills in address,
 * contact name and number. Proceed checks those fields and connectivity, then opens a confirmation
 * dialog whose submit button sends the booking. The provider reply lands asynchronously, so charge
 * and serviceproviderid stay empty strings until it arrives.
 */
package com.pritetia.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityServiceTypeBookingBinding
import com.pritetia.databinding.CarBookDialogBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.HomeService.ServiceProviderResponse
import com.pritetia.models.Register.RegisterResponse
import com.pritetia.utility.Util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ServiceBooking : AppCompatActivity() {
    private lateinit var ctx: Context
    lateinit var binding: ActivityServiceTypeBookingBinding
    private var areastate = ""
    private var areaname = ""
    /**
     * Area id and service type id are sent both to the provider lookup and to the booking call.
     */
    private var areaid = ""
    private var servicetypeid = ""
    private var serviceimg = ""
    private var servicename = ""
    /**
     * Advance charge from the first provider in the lookup reply, or "0" when there is none; shown
     * in the title and the dialog.
     */
    private var charge = ""
    /**
     * Server-side form of the picked day (yyyy-MM-dd), while the text box shows dd/MM/yyyy; stays
     * empty until a day is picked.
     */
    var date = ""
    private lateinit var binding2: CarBookDialogBinding
    /**
     * Despite the name this holds the built AlertDialog, recreated on every confirmation so each
     * one gets a fresh binding2.
     */
    private lateinit var dialogBuilder: AlertDialog
    private var serviceproviderid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceTypeBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        // Starts at the current moment and is shared by the listener and the picker, so reopening
        // the picker starts at the last chosen day.
        val myCalendar = Calendar.getInstance()
        val date1 =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                // DatePicker months are zero-based like Calendar.MONTH, so the value goes in
                // unchanged: month index 2 is March and formats as "03".
                myCalendar[Calendar.MONTH] = monthOfYear
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val myFormat1 = "dd/MM/yyyy"
                val myFormat2 = "yyyy-MM-dd"
                // Locale.US keeps the formatted digits ASCII whatever the device locale is.
                val sdf1 = SimpleDateFormat(myFormat1, Locale.US)
                val sdf2 = SimpleDateFormat(myFormat2, Locale.US)
                // Both strings come from the same Calendar time: day 5, month index 2 gives
                // "05/03/…" in the box and "…-03-05" in date.
                date = sdf2.format(myCalendar.time)
                binding.date.setText(sdf1.format(myCalendar.time)) // set the date to textbox
            }
        // Concatenating with "" makes every field non-null; a missing extra becomes the text
        // "null".
        areastate = "" + intent.getStringExtra("tag")
        areaname = "" + intent.getStringExtra("name")
        areaid = "" + intent.getStringExtra("id")
        servicetypeid = "" + intent.getStringExtra("servicetypeid")
        serviceimg = "" + intent.getStringExtra("serviceimg")
        servicename = "" + intent.getStringExtra("servicename")
        // Starts the provider request at once; its callback fills charge, serviceproviderid and
        // the title later.
        getServiceProvider()
        // The image path from the extras is appended to the base URL; the logo shows while loading
        // and when the load fails.
        Glide.with(ctx).load(Uri.parse(Constant.MainBase_URL + serviceimg)).placeholder(R.drawable.logo).error(R.drawable.logo).into(binding.image)
        binding.back.setOnClickListener { onBackPressed() }
        binding.date.setOnClickListener {
            val dpd = DatePickerDialog(
                ctx,
                date1,
                myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]
            )
            // Days before the current one cannot be picked, while the current day stays
            // selectable.
            dpd.datePicker.minDate = System.currentTimeMillis()
            dpd.show()
        }
        binding.proceed.setOnClickListener {
            // Checks run in this order and stop at the first empty field, which alone gets focus
            // and an error; the message field is not required.
            if (binding.date.getText().toString().isEmpty()) {
                binding.date.requestFocus()
                binding.date.error = resources.getString(R.string.date_error)
            } else if (binding.address.getText().toString().isEmpty()) {
                binding.address.requestFocus()
                binding.address.error = resources.getString(R.string.address_error)
            } else if (binding.name.getText().toString().isEmpty()) {
                binding.name.requestFocus()
                binding.name.error = resources.getString(R.string.contact_person_name_error)
            } else if (binding.number.getText().toString().isEmpty()) {
                binding.number.requestFocus()
                binding.number.error = resources.getString(R.string.contact_person_mobile_error)
            } else {
                // The dialog opens only when the connectivity check passes; otherwise a toast is
                // shown and nothing else changes.
                if (Util().internet_check(ctx)) {
                    populateFinalDialog()
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        }
    }

    private fun populateFinalDialog() {
        try {
            // Width and height below are fractions of the screen in pixels; the later MATCH_PARENT
            // call is the one that sets the final size.
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val width = (resources.displayMetrics.widthPixels * 1.0).toInt()
            val height = (resources.displayMetrics.heightPixels * 0.50).toInt()
            val window = dialogBuilder.window
            window!!.setGravity(Gravity.CENTER)
            if (dialogBuilder.window != null) {
                dialogBuilder.window!!.setLayout(width, height)
            }
            dialogBuilder.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            binding2 = CarBookDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView = binding2.root
            if (dialogBuilder.window != null) {
                dialogBuilder.window!!.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            }
            dialogBuilder.setView(dialogView)
            // Back press and outside touches don't close the dialog.
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
            binding2.title.setText(resources.getString(R.string.service_booking))
            // The dialog shows the stored yyyy-MM-dd form of the date and the address as typed at
            // the moment it opens.
            binding2.from.setText(resources.getString(R.string.service_date) + " : " + date)
            binding2.to.setText(resources.getString(R.string.service_address) + " : " + binding.address.getText())
            // INVISIBLE keeps the type row's space in the layout, while GONE removes the distance
            // and advance rows.
            binding2.type.setVisibility(View.INVISIBLE)
            binding2.distance.setVisibility(View.GONE)
            binding2.advance.setVisibility(View.GONE)
            binding2.fare.setText(resources.getString(R.string.advance_charge) + " : " + resources.getString(R.string.currency) + " " + charge)
            binding2.submit.setOnClickListener {
                // Closes the dialog before the request starts, so the booking runs with only this
                // screen showing.
                dialogBuilder.dismiss()
                bookService()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * finish() runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun bookService() {
        try {
            // Sends the saved token, area, service type, provider id, stored date and the four
            // text fields; the message may be empty.
            UtilMethods.bookService(ctx, Util().getToken(ctx), areaid, servicetypeid, serviceproviderid.toString(), date,
                binding.address.getText().toString(), binding.msg.getText().toString(), binding.name.getText().toString(), binding.number.getText().toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only code 200 is parsed. Its message is toasted either way, but only a
                        // successful reply leaves this screen for Home; otherwise the user stays
                        // here.
                        when (code) {
                            200 -> {
                                val response = Gson().fromJson(message, RegisterResponse::class.java)
                                Util().showToast(applicationContext, response.message)
                                if (response.success) {
                                    val intent = Intent(applicationContext, Home::class.java)
                                    // NEW_TASK with CLEAR_TASK starts a fresh task, so Back cannot
                                    // return to this screen or the screens before it.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }
                            // 401 and every other non-200 code clear the saved preferences and
                            // send the user to Login.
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

                    // A failure shows its message and opens Login, but unlike the code paths it
                    // keeps the saved preferences.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // Only 500, 401 and 400 clear preferences and open Login; any other
                            // code is ignored and the user stays on this screen.
                            500, 401, 400 -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {}
                        }
                    }
                })
        } catch (e: Exception) {
            // An exception while starting the request is only printed, so the screen stays as it
            // was.
            e.printStackTrace()
        }
    }

    private fun getServiceProvider() {
        try {
            // Sends only area and service type; the reply is handled by the same code, fail and
            // error paths as the booking call.
            UtilMethods.getServiceProvider(ctx, areaid, servicetypeid, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            val serviceProviderResponse = Gson().fromJson(message, ServiceProviderResponse::class.java)
                            if (serviceProviderResponse.success && serviceProviderResponse.data.isNotEmpty()) {
                                // Only the first provider in the list is used, and its charge and
                                // id are both kept as strings.
                                charge = serviceProviderResponse.data.get(0).charge.toString()
                                serviceproviderid = serviceProviderResponse.data.get(0).id.toString()
                            } else {
                                // On an unsuccessful reply or an empty provider list, both values
                                // fall back to "0", so the title and the booking still carry a number.
                                charge = "0"
                                serviceproviderid = "0"
                            }
                            // With servicename "Cleaning" and charge "150" the title reads
                            // "Cleaning", a line break, then "Advance : " with the currency string
                            // and "150".
                            binding.title.text = "$servicename\nAdvance : ${resources.getString(R.string.currency)}$charge"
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

                // On failure the message is toasted and Login opens, even though no booking was
                // tried yet.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }

                override fun error(code: Int) {
                    when (code) {
                        // As in the booking call, only these three codes reset the session; other
                        // codes leave charge and serviceproviderid as empty strings.
                        500, 401, 400 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                        else -> {}
                    }
                }
            })
        } catch (e: Exception) {
            // A thrown exception leaves charge and serviceproviderid as empty strings, and the
            // booking later sends the empty provider id.
            e.printStackTrace()
        }
    }
}
