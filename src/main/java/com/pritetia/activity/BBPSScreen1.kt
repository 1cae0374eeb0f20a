/*
 * Lets the user pay a bill for one operator from the wallet. On start it asks the server for the
 * operator's input fields and builds an EditText for each into the ed array, which the fetch
 * button, the form check and the bill amount list all read. Fetching is optional: it checks the
 * fields tagged "1", fills s_id, shows bill details and amount options, and stores fetchid. The
 * proceed button checks every field and the wallet balance, then opens VerifyTPIN; only its
 * RESULT_OK reply in onActivityResult runs doRecharge, which sends s_id, amount, fetchid and tpin
 * and opens the receipt on success. In all three network calls, an auth failure and most error
 * codes clear stored preferences and return to Login.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.BillAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityBbpsScreen1Binding
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.BBPS.BillFetchResponse
import com.pritetia.models.BBPS.FieldResponse
import com.pritetia.models.BBPS.billOptions
import com.pritetia.models.Recharge.RechargeResponse
import com.pritetia.utility.Util

import java.util.ArrayList

/**
 * One click listener serves all three buttons; onClick tells them apart by comparing the clicked
 * view with the bound back, proceed and fetchBill views.
 */
class BBPSScreen1 : AppCompatActivity(), View.OnClickListener {

    /**
     * Set to null in onDestroy; the bill fetch and field callbacks return early when it is null,
     * since their replies can arrive after the screen is gone.
     */
    private var binding: ActivityBbpsScreen1Binding? = null
    private lateinit var ctx: Context
    private var mode: String = ""
    private var operator: String = ""
    private var image: String = ""
    private var opcode: String = ""
    private var opcodeezytm: String = ""
    private var position: Int = 0
    /**
     * Text of the field tagged "1"; it is sent as the bill number to both the bill fetch and the
     * payment, and an empty value stops the fetch from being sent.
     */
    private var s_id: String = ""
    private var f_one: String = ""
    private var f_two: String = ""
    /**
     * Text of the field whose hint contains "amount" in any case; validateForm compares it with
     * the wallet balance and doRecharge sends it unchanged.
     */
    private var amount: String = ""
    /**
     * Set only when a fetch reply has errorcode "200"; doRecharge sends it whether or not a fetch
     * was done.
     */
    private var fetchid: String = ""
    /**
     * TPIN handed back by VerifyTPIN in onActivityResult and read by doRecharge right after.
     */
    private var tpin: String = ""
    /**
     * Amount options shown in the bill list; replaced by a new list on each successful fetch.
     */
    private var alist: ArrayList<billOptions> = ArrayList()
    /**
     * Scratch holder for building alist; every option gets a new instance before it is added.
     */
    private lateinit var bo: billOptions
    /**
     * Amount of the option last picked in the bill list, reset to 0.0 whenever a new bill is
     * shown.
     */
    private var amt: Double = 0.0
    lateinit var tv: TextView
    /**
     * One slot per field the server returns, in server order; a slot stays null where the server
     * entry is null, which is why readers skip or null-check slots. Being lateinit, it stays unset
     * until getFields succeeds.
     */
    lateinit var ed: Array<EditText?>
    /**
     * Set false at the first empty field and true after each filled one, so after a full pass it
     * is true only when no field was empty.
     */
    private var valid: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because every later step, from the balance label to the
        // field layout, writes through it.
        binding = ActivityBbpsScreen1Binding.inflate(layoutInflater)
        setContentView((binding!!.root))
        ctx = this@BBPSScreen1
        // The label is the balance string, a colon, the currency string and the wallet value read
        // from stored user data at this moment.
        binding!!.balance.text =
            resources.getString(R.string.balance) + " : " +
                    resources.getString(R.string.currency) + " " + Util().getUserData(ctx)[Constant.cus_mwallet]


        // getStringExtra gives null for a missing extra, and toString on a null String? gives the
        // text "null", so these fields are never null but may hold "null"; the image check below
        // relies on this.
        operator = intent.getStringExtra("operator").toString()
        image = intent.getStringExtra("image").toString()
        opcode = intent.getStringExtra("opcode").toString()
        opcodeezytm = intent.getStringExtra("opcodeezytm").toString()
        mode = intent.getStringExtra("mode").toString()



        // No operator image is loaded when the extra was missing (seen as "null") or empty;
        // otherwise its path is appended to MainBase_URL and loaded into opimg.
        if (image.equals(null) || image.equals("null") || image.equals("")) {

        } else {
            val imgS = Constant.MainBase_URL + image
            MyGlide.with(ctx, Uri.parse(imgS), binding!!.opimg)
        }

        binding!!.operator.text = operator

        // All three buttons route their clicks to onClick.
        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        binding!!.fetchBill.setOnClickListener(this)

        //api
        getFields()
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
        // Dropping the binding lets late network callbacks notice through their binding == null
        // checks that the screen is gone.
        if (binding != null) {
            binding = null
        }
    }

    override fun onClick(v: View?) {
        if (v == binding!!.back) {
            onBackPressed()
        } else if (v == binding!!.proceed) {
            validateForm()
        } else if (v == binding!!.fetchBill) {
            // Only fields whose tag equals "1" are required for a bill fetch. The last non-empty
            // one becomes s_id. On an empty one the loop stops and s_id is cleared. Until the
            // fields have loaded there is nothing to fetch, and null slots are skipped.
            if (!::ed.isInitialized) return
            // Example: fields tagged "1", "2", "1" with texts "A", "", "B" give s_id "B", since
            // the empty field is tagged "2" and so is not checked.
            for (i in ed.indices) {
                if (ed.get(i)?.tag == "1") {
                    // The error text is the field's own hint, so the user sees which input is
                    // missing.
                    if (TextUtils.isEmpty(ed[i]!!.text.toString())) {
                        ed[i]!!.requestFocus()
                        ed[i]!!.error = ed[i]!!.hint.toString()
                        valid = false
                        s_id = ""
                        break
                    } else {
                        s_id = ed[i]!!.text.toString()
                    }
                }
            }
            // No request is sent while s_id is empty, i.e. while a tag "1" field is empty.
            if (s_id.equals("")) {
            } else {
                // billFetch sends s_id exactly as the loop left it.
                billFetch()
            }
        }
    }

    /**
     * Unlike the fetch check, this walks every non-null field whatever its tag, stops at the first
     * empty one, then checks the connection, the balance and the stored TPIN before opening the
     * TPIN screen. Any exception inside, such as a balance or amount that does not parse as a
     * number, is printed and the press does nothing more.
     */
    private fun validateForm() {

        try {
            for (i in ed.indices) {
                // Null slots stand for server entries that were null and got no view.
                if (ed[i] == null) continue
                if (TextUtils.isEmpty(ed[i]!!.text.toString())) {
                    ed[i]!!.requestFocus()
                    ed[i]!!.error = ed[i]!!.hint.toString()
                    valid = false
                    break
                } else {
                    // Tags route values: "1" to s_id, "3" to f_one, "4" to f_two; a tagged field
                    // whose hint also contains "amount" feeds both.
                    if (ed.get(i)!!.tag.equals("1")) {
                        s_id = ed[i]!!.text.toString()
                    }
                    if (ed.get(i)!!.tag.equals("3")) {
                        f_one = ed[i]!!.text.toString()
                    }
                    if (ed.get(i)!!.tag.equals("4")) {
                        f_two = ed[i]!!.text.toString()
                    }
                    // Matched on the hint, ignoring case, so a placeholder such as "Enter Amount"
                    // marks the amount field; if several match, the last one wins.
                    if (ed.get(i)!!.hint.contains("amount", true)) {
                        amount = ed[i]!!.text.toString()
                    }
                    valid = true
                }
            }
            // Only a form with no empty field goes on to the connection and balance checks.
            if (valid) {
                if (Util().internet_check(ctx)) {
                    val wBalance = Util().getUserData(ctx)[Constant.cus_mwallet].toString()
                    // Both values are parsed as Double: with balance "150.50" and amount "100",
                    // 150.5 >= 100 and the TPIN screen opens, while an amount of "200" shows the
                    // balance error.
                    if (wBalance.toDouble() >= amount.toDouble()){
                        val tpin_ = Util().getUserData(ctx)[Constant.tpin]
                        // A TPIN must already be stored for the user; an empty value, the text
                        // "null" or a real null each stop here with a toast.
                        if (tpin_.equals("") || tpin_.equals("null") || tpin_ == null) {
                            Util().showToast(ctx, resources.getString(R.string.tpin_validate_error))
                        } else {
                            // Request code 1001 is matched in onActivityResult, which runs the
                            // payment only on RESULT_OK.
                            startActivityForResult(Intent(this, VerifyTPIN::class.java), 1001)
                        }
                    } else {
                        Util().showToast(ctx, resources.getString(R.string.mwallet_balance_error))
                    }
                } else {
                    Util().showToast(ctx, resources.getString(R.string.check_internet))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // The TPIN entered on VerifyTPIN comes back in the "result" extra and is stored
                // before doRecharge reads it.
                tpin = data?.getStringExtra("result").toString()
                doRecharge()
            }
            // Backing out of the TPIN screen gives RESULT_CANCELED and only a toast; no payment is
            // sent.
            if (resultCode == RESULT_CANCELED) {
                Util().showToast(ctx, resources.getString(R.string.tpin_back))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this@BBPSScreen1.finish()
    }

    /**
     * Sends opcode, not opcodeezytm. s_id is sent as the number and fetchid comes from the last
     * bill fetch if it succeeded, or is empty if none was done or it failed.
     */
    private fun doRecharge() {
        try {
            // The callback's success carries a code and a JSON body, fail only a message and error
            // only a code; each handler below branches on these.
            UtilMethods.doRecharge(ctx,
                token = Util().getToken(ctx),
                operator = opcode,
                number = s_id,
                amount = amount,
                fetchid = fetchid,
                tpin = tpin,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only code 200 is parsed; any other code reaching success clears stored
                        // preferences and sends the user to Login.
                        when (code) {
                            200 -> {
                                // Parsed with Gson into RechargeResponse; its message is toasted
                                // whether or not the payment succeeded.
                                val data = Gson().fromJson(message, RechargeResponse::class.java)
                                Util().showToast(ctx, data.message)
                                if (data.success) {
                                    // The receipt takes its values from the response data, not
                                    // from this screen's fields, and gets an empty "tag" extra.
                                    val intent = Intent(ctx, TransactionRecipt::class.java)
                                        .putExtra("number", data.data.mobileno)
                                        .putExtra("tid", data.data.transaction_id)
                                        .putExtra("date", data.data.created_at)
                                        .putExtra("operator", data.data.operator_name)
                                        .putExtra("amount", data.data.amount)
                                        .putExtra("msg", data.message)
                                        .putExtra("tag", "")
                                        .putExtra("status", data.data.status)

                                    // This screen stays under the receipt, since finish is not
                                    // called on this path.
                                    startActivity(intent)

                                }
                            }

                            401 -> {
                                // The logout steps are the same in every handler: clear stored
                                // preferences, start Login with NEW_TASK and CLEAR_TASK so the
                                // back stack is dropped, then finish this screen.
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }

                            else -> {
                                // Any success code other than 200 or 401 is handled the same way
                                // as 401.
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }
                        }

                    }

                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        // Only a message containing "authentication failed", in any case, ends the
                        // session; other fail messages leave the user on the form after the toast.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                    }

                    // Codes 400, 401 and 500 all log out; any other error code is ignored and
                    // shows nothing.
                    override fun error(code: Int) {
                        when (code) {
                            401 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }

                            400 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }

                            500 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }
                        }
                    }
                })

        } catch (e: Exception) {
            // Exceptions thrown by the call are printed and never shown to the user.
            e.printStackTrace()
        }
    }

    /**
     * Sends s_id with the literal "10" and the user's stored mobile number. The fetch id of an
     * earlier bill is dropped first, so it is never paid with for another number.
     */
    private fun billFetch() {
        fetchid = ""
        try {
            UtilMethods.billFetch(ctx,
                token = Util().getToken(ctx),
                biller = opcode,
                s_id, "10",
                Util().getUserData(ctx)[Constant.mobile].toString(),
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // The reply may arrive after onDestroy; without this check the binding
                        // writes below would fail on the null binding.
                        if (binding == null) return
                        when (code) {
                            200 -> {
                                // Parsed into BillFetchResponse; its msg is toasted for every
                                // code-200 reply, while the body's own errorcode decides whether a
                                // bill is shown.
                                val data = Gson().fromJson(message, BillFetchResponse::class.java)
                                Util().showToast(ctx, data.msg)
                                // errorcode is compared with the string "200", so a code-200 reply
                                // with another errorcode is treated as no bill.
                                if (data.errorcode == "200") {
                                    fetchid = data.fetchBillID.toString()
                                    // Each detail line is a label string, a colon and the raw
                                    // response value; the due amount also gets the currency
                                    // string.
                                    binding!!.billlayout.visibility = View.VISIBLE
                                    binding!!.custname.text =
                                        resources.getString(R.string.custname) + " : " + data.customername
                                    binding!!.billdate.text =
                                        resources.getString(R.string.billdate) + " : " + data.billdate
                                    binding!!.billnumber.text =
                                        resources.getString(R.string.billnumber) + " : " + data.billnumber
                                    binding!!.bilperiod.text =
                                        resources.getString(R.string.bilperiod) + " : " + data.bilperiod
                                    binding!!.dueamount.text =
                                        resources.getString(R.string.dueamount) + " : " + resources.getString(
                                            R.string.currency
                                        ) + " " + data.dueamount
                                    binding!!.duedate.text =
                                        resources.getString(R.string.duedate) + " : " + data.duedate
                                    // A new list replaces the options of an earlier bill so they
                                    // do not add up across fetches.
                                    alist = ArrayList()
                                    // When the server sends amount options, each becomes one
                                    // entry; otherwise a single entry is built from the due amount
                                    // and bill period.
                                    if (data.billAmountOptions != null) {
                                        for (i in 0..data.billAmountOptions.size - 1) {
                                            bo = billOptions()
                                            bo.amount = data.billAmountOptions[i].amountValue
                                            // A name of "na" in any case, or blank after trimming,
                                            // becomes the label " Pay Amount "; "NA" and "  " both
                                            // give it, while a name such as "Minimum Due" is kept.
                                            if (data.billAmountOptions[i].amountName.equals("na",true) || data.billAmountOptions[i].amountName.trim().toString().equals("")){
                                                bo.name = " Pay Amount "
                                            } else {
                                                bo.name = data.billAmountOptions[i].amountName
                                            }
                                            bo.id = false
                                            alist.add(bo)
                                        }
                                    } else {
                                        // Fallback entry: amount from dueamount, name from
                                        // bilperiod by the same "na" or blank rule, so period "NA"
                                        // with due "450" shows one " Pay Amount " option of 450.
                                        bo = billOptions()
                                        bo.amount = data.dueamount.toString()
                                        if (data.bilperiod.toString().equals("na",true) || data.bilperiod.toString().trim().toString().equals("")){
                                            bo.name = " Pay Amount "
                                        } else {
                                            bo.name = data.bilperiod.toString()
                                        }
                                        bo.id = false
                                        alist.add(bo)
                                    }
                                    // The picked amount is reset so that a choice from an earlier
                                    // bill does not carry over.
                                    amt = 0.0
                                    // An empty billAmountOptions list leaves alist empty, and then
                                    // no new adapter is set.
                                    if (alist.size > 0) {
                                        // A span count of 1 lays the options out as a single
                                        // column.
                                        val gridLayoutManager = GridLayoutManager(ctx, 1)
                                        binding!!.list.layoutManager = gridLayoutManager
                                        binding!!.list.adapter =
                                            BillAdapter(ctx, alist, BillAdapter.OnClickListener { map, checked ->
                                                // Fill every amount field with the selected bill amount
                                                amt = map.amount.toDouble()
                                                // Every field whose hint contains "amount" gets the
                                                // pick: "499" becomes the text "499.0" because
                                                // Double.toString is used, and a pick of 0 or less
                                                // clears the field.
                                                for (i in ed.indices) {
                                                    if (ed[i]?.hint?.contains("amount", true) == true) {
                                                        if (amt > 0.0) {
                                                            ed[i]!!.text = Editable.Factory.getInstance().newEditable(amt.toString())
                                                        } else {
                                                            ed[i]!!.text = Editable.Factory.getInstance().newEditable("")
                                                        }
                                                    }
                                                }
                                            })
                                    }
                                } else {
                                    // The layout is hidden, and fetchid stays empty.
                                    binding!!.billlayout.visibility = View.GONE
                                }
                            }

                            401 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }

                            else -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }
                        }
                    }

                    // Same rule as for the payment: only a message containing "authentication
                    // failed" ends the session.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                    }

                    // 400, 401 and 500 log out; for other codes nothing happens, so any earlier
                    // bill details stay visible while fetchid stays cleared.
                    override fun error(code: Int) {
                        when (code) {
                            401 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }

                            400 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
                                finish()
                            }

                            500 -> {
                                Util().removePref(ctx)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(i)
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
     * Asks the server for the input fields of opcode and turns each into an EditText added to
     * mainlayout in server order; the views are kept in ed for the fetch check, the form check and
     * the amount fill.
     */
    private fun getFields() {
        try {
            UtilMethods.getFields(ctx,opcode,object : MCallBackResponse{
                override fun success(from: String, message: String, code: Int) {
                    // Returns without building views if the screen was destroyed before the reply
                    // came.
                    if (binding == null) return
                    when(code){
                        200->{
                            val data = Gson().fromJson(message,FieldResponse::class.java)
                            // When success is false no views are built and ed stays unset, so the
                            // fetch button returns at once.
                            if (data.success){
                                // The array has as many slots as the server list, null entries
                                // included, so index i in ed matches index i in data.data.
                                ed = arrayOfNulls(data.data.size)
                                 for (i in 0..data.data.size-1){
                                     val field = data.data[i]
                                    if (field != null){
                                        ed [i] = EditText(ctx)
                                        // Look and font are fixed here; only hint, tag, length
                                        // limit and input type come from the server.
                                        ed [i]!!.background = resources.getDrawable(R.drawable.edittextoutline_round)
                                        ed [i]!!.textSize = 15F
                                        ed [i]!!.setPadding(30, 30, 30, 30)
                                        ed [i]!!.setTextColor(resources.getColor(R.color.black))
                                        ed [i]!!.setHintTextColor(resources.getColor(R.color.black))
                                        ed [i]!!.hint = data.data[i].field_placeholder
                                        // The tag holds field_position; onClick and validateForm
                                        // compare it with "1", "3" and "4" to decide where each
                                        // value goes.
                                        ed [i]!!.tag = data.data[i].field_position
                                        ed [i]!!.typeface = ResourcesCompat.getFont(ctx, R.font.poppins_medium)
                                        // The maximum input length is field_max parsed with toInt;
                                        // "10" caps the field at ten characters.
                                        ed [i]!!.filters = arrayOf(InputFilter.LengthFilter(data.data[i].field_max.toInt()))

                                        // Type letters match in any case: "V" gives text, "I" and
                                        // "F" give the number class, and any other letter falls
                                        // back to text.
                                        if (data.data[i].field_type.equals("V",true)){
                                            ed [i]!!.inputType = InputType.TYPE_CLASS_TEXT
                                        } else if (data.data[i].field_type.equals("I",true)){
                                            ed [i]!!.inputType = InputType.TYPE_CLASS_NUMBER
                                        } else if (data.data[i].field_type.equals("F",true)){
                                            ed [i]!!.inputType = InputType.TYPE_CLASS_NUMBER
                                        } else{
                                            ed [i]!!.inputType = InputType.TYPE_CLASS_TEXT
                                        }

                                        // Full width, height fitting the content, with a 20 top
                                        // margin; setMargins takes raw pixels, so the gap is not
                                        // scaled by screen density.
                                        val buttonLayoutParams =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                        buttonLayoutParams.setMargins(0, 20, 0, 0)
                                        ed [i]!!.layoutParams = buttonLayoutParams
                                        // Each view is appended after whatever mainlayout already
                                        // holds, in the same order as ed.
                                        binding!!.mainlayout.addView(ed [i])
                                    }
                                 }
                            }
                        }
                        // A non-200 success code clears preferences and returns to Login, as in
                        // the other calls.
                        401->{
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                        else->{
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                    }
                }

                // A fail message other than "authentication failed" leaves the screen open with no
                // fields after the toast.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val i = Intent(applicationContext, Login::class.java)
                        i.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(i)
                        finish()
                    }
                }

                // Codes 400, 401 and 500 log out; any other code leaves the screen open with no
                // fields built.
                override fun error(code: Int) {
                    when (code) {
                        401 -> {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }

                        400 -> {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }

                        500 -> {
                            Util().removePref(ctx)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(i)
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception){
            // Exceptions thrown by the call are printed only; no toast is shown.
            e.printStackTrace()
        }
    }
}
