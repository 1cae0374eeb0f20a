/*
 * Collects a DTH subscriber number and recharge amount for an operator passed in by the launching
 * intent, and submits the recharge once the user confirms with a TPIN. onCreate reads the operator
 * name, image path, opcode and mode extras and routes four buttons to onClick. The plan button
 * opens DthPlan for a result whose amount fills the amount field, and the customer-info button
 * looks up subscriber details through UtilMethods.custInfo and shows them in the bill layout.
 * Proceed runs validateForm, which starts VerifyTPIN with request code 1001; onActivityResult
 * keeps the returned TPIN and calls doRecharge. On session errors both network calls clear
 * preferences and restart at Login in a new task.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityDthScreen1Binding
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.BBPS.CustInfoResponse
import com.pritetia.models.Recharge.RechargeResponse
import com.pritetia.utility.Util

class DthScreen1 : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in onCreate and set to null in onDestroy; every access uses !!, so it may only be read
     * between those two calls.
     */
    private var binding: ActivityDthScreen1Binding? = null
    /**
     * Set to this activity in onCreate and passed to every Util and UtilMethods call.
     */
    private var ctx: Context? = null
    private var mode: String = ""
    private var operator: String = ""
    private var image: String = ""
    /**
     * Sent to the customer lookup, the recharge request and DthPlan.
     */
    private var opcode: String = ""

    /**
     * Filled from the VerifyTPIN result in onActivityResult just before doRecharge sends it.
     */
    private var tpin = ""

    // Receives the amount picked on the plan screen
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data: Intent = result.data!!
                // Without a "result" extra the amount field keeps its text; with one such as
                // "299", the field is replaced with "299", which validateForm then parses.
                if (data.hasExtra("result")) {
                    binding!!.amount.text = Editable.Factory.getInstance()
                        .newEditable(data.getStringExtra("result").toString())
                }
                Util().showLog("data  " + data)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDthScreen1Binding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this

        // Read once, when the activity is created, from the stored user data under cus_mwallet, so
        // the label is not refreshed after a recharge while this screen stays open.
        binding!!.balance.text = resources.getString(R.string.balance) + " : " + resources.getString(R.string.currency) + " " +
                Util().getUserData(ctx!!).get(Constant.cus_mwallet)

        // getStringExtra returns null for a missing extra and Kotlin's toString() turns that into
        // the text "null", so these fields are never null.
        operator = intent.getStringExtra("operator").toString()
        image = intent.getStringExtra("image").toString()
        opcode = intent.getStringExtra("opcode").toString()
        mode = intent.getStringExtra("mode").toString()

        // The image extra is a path appended to Constant.MainBase_URL to form the full address
        // loaded into opimg.
        val img: Uri = Uri.parse(Constant.MainBase_URL + image)
        MyGlide.with(ctx, img, binding!!.opimg)


        binding!!.operator.text = "" + operator

        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        binding!!.custInfo.setOnClickListener(this)
        binding!!.plan.setOnClickListener(this)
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

    /**
     * Dropping the binding here releases the inflated views along with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) {
            binding = null
        }
    }

    /**
     * Chooses the action by comparing the clicked view with the binding's views; the customer-info
     * and plan branches both require a non-empty number first and show the same error.
     */
    override fun onClick(v: View?) {
        if (v == binding!!.back) {
            onBackPressed()
        } else if (v == binding!!.proceed) {
            validateForm()
        } else if (v == binding!!.custInfo) {

            // Only an empty field is refused; a number made of spaces passes, and custInfo sends
            // it untrimmed.
            if (binding!!.number.text.toString().length == 0) {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.dth_number_error)
            } else {
                custInfo()
            }

        } else if (v == binding!!.plan) {

            if (binding!!.number.text.toString().length == 0) {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.dth_number_error)
            } else {
                // The operator image path travels under the key "operatorimage", not "image".
                val intent = Intent(this, DthPlan::class.java)
                    .putExtra("number", binding!!.number.text.toString())
                    .putExtra("opcode", opcode)
                    .putExtra("operator", operator)
                    .putExtra("operatorimage", image)

                // resultLauncher is registered in a field initializer, which satisfies the rule
                // that registerForActivityResult runs before the activity is started.
                resultLauncher.launch(intent)

            }
        }
    }


    /**
     * Checks run in order and stop at the first failure: empty number, then an amount that does
     * not parse as a number (for example "abc"), then connectivity, balance and stored TPIN; only
     * when all pass is VerifyTPIN started.
     */
    private fun validateForm() {
        try {
            if (binding!!.number.text.toString().length == 0) {
                binding!!.number.requestFocus()
                binding!!.number.error = resources.getString(R.string.dth_number_error)
            } else if (binding!!.amount.text.toString().toDoubleOrNull() == null) {
                binding!!.amount.requestFocus()
                binding!!.amount.error = resources.getString(R.string.amount_error)
            } else {
                if (Util().internet_check(ctx!!)) {

                    // The balance and amount are parsed as Double; an amount that is no number
                    // was refused above, and a non-numeric balance throws
                    // NumberFormatException, which the catch below only prints. Equal values pass:
                    // a balance of 500.0 allows an amount of 500.0 but not 500.01.
                    val mainbal: Double = (Util()
                        .getUserData(ctx!!)
                        .get(Constant.cus_mwallet)
                        .toString()).toDouble()

                    val amount: Double = binding!!.amount.text.toString().toDouble()

                    if (mainbal >= amount) {
                        // A TPIN must be set before it can be verified
                        if (Util().getUserData(ctx!!).get(Constant.tpin) != ""
                            && Util().getUserData(ctx!!).get(Constant.tpin) != "null"
                            && Util().getUserData(ctx!!).get(Constant.tpin) != null
                        ) {
                            // Request code 1001 is the one onActivityResult matches to continue
                            // with the recharge.
                            startActivityForResult(Intent(this, VerifyTPIN::class.java), 1001)
                        } else
                            Util().showToast(ctx!!, resources.getString(R.string.tpin_validate_error))

                    } else
                        Util().showToast(
                            ctx!!,
                            resources.getString(R.string.mwallet_balance_error)
                        )
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a non-numeric stored balance, is only printed, so the user
            // sees no message and nothing is sent.
            e.printStackTrace()
        }
    }

    /**
     * Only request 1001 is handled. RESULT_OK keeps the TPIN and sends the recharge; if no data
     * intent came back, toString() makes the TPIN the text "null". RESULT_CANCELED shows a toast,
     * and any other result code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                tpin = data?.getStringExtra("result").toString()

                doRecharge()
            }
            if (resultCode == RESULT_CANCELED) {
                Util().showToast(ctx!!, resources.getString(R.string.tpin_back))
            }
        }


    }


    /**
     * finish() after the default back handling makes sure this screen is closed and not kept in
     * the back stack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Sends the opcode, the trimmed number and amount, an empty string and the TPIN, then handles
     * the answer through three callbacks: success by HTTP code, fail by message text, and error by
     * code.
     */
    private fun doRecharge() {

        try {
            UtilMethods.doRecharge(
                ctx!!,
                Util().getToken(ctx!!),
                opcode,
                binding!!.number.text.toString().trim(),
                binding!!.amount.text.toString().trim(),
                "",
                tpin,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            // A 200 reply is parsed as RechargeResponse; when success is true the
                            // receipt screen opens with the transaction fields and this activity
                            // stays below it, and when false nothing is shown.
                            200 -> {
                                val response =
                                    Gson().fromJson(message, RechargeResponse::class.java)
                                if (response.success) {
                                    Util().showToast(ctx, response.message)
                                    startActivity(
                                        Intent(ctx, TransactionRecipt::class.java)
                                            .putExtra("number", response.data.mobileno)
                                            .putExtra("tid", response.data.transaction_id)
                                            .putExtra("date", response.data.created_at)
                                            .putExtra("operator", response.data.operator_name)
                                            .putExtra("amount", response.data.amount)
                                            .putExtra("msg", response.message)
                                            .putExtra("tag", "")
                                            .putExtra("status", response.data.status)
                                    )
                                }
                            }
                            // A 401 clears the stored preferences and sends the user to Login.
                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // current task, so Login becomes the root and back cannot return
                                // here.
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }

                            else -> {


                                // Every code other than 200 and 401 is handled the same way as
                                // 401.
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // The message is always shown; the session is cleared only when it contains
                    // "authentication failed", matched without regard to case.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)

                        if (message
                                .contains("authentication failed", true)
                        ) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Only 400, 401 and 500 log the user out; any other code is ignored without a
                    // message.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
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

    /**
     * Looks up the subscriber for the current opcode and number and fills the bill layout; its
     * callbacks handle codes and failures the same way doRecharge does.
     */
    private fun custInfo() {

        try {
            UtilMethods.custInfo(
                ctx!!,
                Util().getToken(ctx!!),
                opcode,
                binding!!.number.text.toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The reply can arrive after onDestroy has cleared the binding; returning
                        // here keeps the handler from touching views that no longer exist.
                        if (binding == null) return
                        when (code) {
                            200 -> {
                                val response =
                                    Gson().fromJson(message, CustInfoResponse::class.java)

                                // The server message is shown for every 200 reply, whether success
                                // is true or false.
                                Util().showToast(ctx, response.message)

                                if (response.success) {
                                    // A status of "0" shows the message and hides the details of
                                    // an earlier lookup. Any other status reads records[0], so it
                                    // relies on at least one record.
                                    if (response.data.status.equals("0")) {
                                        Util().showToast(ctx, response.message)
                                        binding!!.billlayout.visibility = View.GONE
                                    } else {

                                        // Each detail is shown as its label resource, " : " and
                                        // the value from the first record; the due amount also
                                        // carries the currency resource before the value.
                                        binding!!.billlayout.visibility = View.VISIBLE
                                        binding!!.custname.text = resources.getString(R.string.custname) + " : " + response.data.records[0].customerName
                                        binding!!.monthRec.text = resources.getString(R.string.month_rec) + " : " + response.data.records[0].MonthlyRecharge
                                        binding!!.nxtRec.text = resources.getString(R.string.nxt_rec) + " : " + response.data.records[0].NextRechargeDate
                                        binding!!.planName.text = resources.getString(R.string.plan_name) + " : " + response.data.records[0].planname
                                        binding!!.bal.text =
                                            resources.getString(R.string.dueamount) + " : " + resources.getString(R.string.currency) + " " + response.data.records[0].Balance
                                    }
                                } else {
                                    // The bill layout is hidden as well when success is false.
                                    binding!!.billlayout.visibility = View.GONE
                                }
                            }
                            // As in doRecharge, a 401 clears preferences and restarts at Login.
                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }

                            else -> {


                                // Any code other than 200 and 401 also logs the user out.
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // Shows the message and logs out only when it contains "authentication
                    // failed", ignoring case.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)

                        if (message
                                .contains("authentication failed", true)
                        ) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    // Codes 400, 401 and 500 end the session; other codes leave the screen as it
                    // is.
                    override fun error(code: Int) {
                        when (code) {
                            400, 401, 500 -> {
                                Util().removePref(ctx!!)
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
            // A parse failure or an empty records list lands here and is only printed, leaving the
            // bill layout as it was.
            e.printStackTrace()
        }
    }

}
