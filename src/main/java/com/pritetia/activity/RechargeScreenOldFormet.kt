/*
 * Runs a single recharge form for either prepaid mobile or DTH, chosen by the "tag" extra, which
 * is also sent as the mode when operators are fetched into the spinner. Choosing a spinner entry
 * copies that operator's id, name, image, mofus and mplan into fields that the plan screen, the
 * customer-info lookup and the recharge call all read later. For prepaid, the plan button opens
 * PlanOldFormet for result 1001, whose amount goes into the amount box; for DTH it fetches
 * customer details into the bill panel. Proceed runs validateForm, which opens VerifyTPIN for
 * result 1002; only when that returns OK is the pin stored and doRecharge sent, and a successful
 * reply opens TransactionRecipt. Many auth or server failures clear saved preferences and restart
 * at Login in a new task.
 */
package com.pritetia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.SpinAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityRechargeScreenOldFormetBinding
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.OperatorResponse
import com.pritetia.models.Recharge.RechargeResponse
import com.pritetia.utility.Util
import org.json.JSONObject

class RechargeScreenOldFormet : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate and set back to null in onDestroy; the network callbacks in getOperator and
     * getCustInfo check for null first so a late reply after the screen is gone does nothing.
     */
    private var binding: ActivityRechargeScreenOldFormetBinding? = null
    private var ctx: Context? = null
    val progressBar = CustomProgressBar()
    private var number = ""
    /**
     * Id of the operator currently selected in the spinner; the placeholder entry gives "0", which
     * validateForm rejects. It is sent with the plan screen extras, the customer-info request and
     * the recharge request.
     */
    private var opcode = ""
    private var operator = ""
    private var circle = ""
    private var circlecode = ""
    /**
     * Holds the full image address built in getOperator; the plan screen gets it with the base URL
     * removed, while the receipt gets it whole.
     */
    private var operatorimage = ""
    /**
     * Copied from tag in onCreate and sent to the server by getOperator to pick which operator
     * list comes back.
     */
    private var mode = ""
    private var tag = ""
    private var name = ""
    private var opcodenew = ""

    private var PERMISSION_ALL = 0
    /**
     * Copied from the selected spinner entry and only passed on to the plan screen, as is mplan.
     */
    private var mofus = ""
    private var mplan = ""
    /**
     * Filled only by a RESULT_OK from VerifyTPIN (request 1002) and sent with the recharge right
     * after.
     */
    private var tpin = ""
    /**
     * Backing rows for the operator spinner: index 0 is the placeholder, then one map per server
     * operator, each with the keys id, operatorname, operator_image, mplan and mofus that
     * onItemSelected reads.
     */
    private var alist: ArrayList<HashMap<String, String>> = ArrayList()
    var bm: HashMap<String, String>?=null

    /**
     * Dispatches on the request code that was used in startActivityForResult: 1001 comes back from
     * the plan screen, 1002 from the pin screen; any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            1001 -> try {
                if (resultCode == Activity.RESULT_OK) {
                    // Writes the plan's "amount" extra into the amount box; if the extra is
                    // missing the box is cleared, since setText receives null.
                    binding!!.amount.setText(data?.getStringExtra("amount"))
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    Util().showToast(ctx!!, resources.getString(R.string.amount_error))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            1002 -> try {
                if (resultCode == Activity.RESULT_OK) {
                    // The result is copied before the recharge starts, because doRecharge reads
                    // tpin from the field; if the extra is absent, toString on the null gives the
                    // text "null" and that text is what gets sent.
                    tpin = data?.getStringExtra("result").toString()
                    doRecharge()
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    Util().showToast(ctx!!, resources.getString(R.string.tpin_back))
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeScreenOldFormetBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ctx = this
        binding!!.back.setOnClickListener(this)

        // toString on a missing extra gives "null", so neither the prepaid nor the DTH branch
        // below matches and the plan button then does nothing.
        tag = intent.getStringExtra("tag").toString()
        name = intent.getStringExtra("name").toString()

        binding!!.title.setText(name)
        mode = tag
        // Both comparisons ignore case against string resources; prepaid allows up to 10
        // characters in the number box and DTH up to 15, with the plan button relabelled for the
        // customer lookup.
        if (tag.equals(resources.getString(R.string.prepaid), ignoreCase = true)) {
            binding!!.mobileno.setHint(resources.getString(R.string.prepaid_number))
            binding!!.plan.visibility = View.VISIBLE

            binding!!.image.setBackgroundResource(R.drawable.prepaid_new)
            binding!!.mobileno.filters = arrayOf(InputFilter.LengthFilter(10))
        } else if (tag.equals(resources.getString(R.string.dth_tag), ignoreCase = true)) {
            binding!!.mobileno.setHint(resources.getString(R.string.sub_id_hint))
            binding!!.plan.visibility = View.VISIBLE
            binding!!.plantxt.text = "Cust. Info"
            binding!!.image.setBackgroundResource(R.drawable.satellite_dish)
            binding!!.mobileno.filters = arrayOf(InputFilter.LengthFilter(15))
        }

        // The same button does different work by tag: prepaid waits for a chosen plan amount,
        // while DTH queries the subscriber details straight away.
        binding!!.plan.setOnClickListener {
            if (tag.equals(resources.getString(R.string.prepaid), ignoreCase = true)) {
                val i = Intent(applicationContext, PlanOldFormet::class.java)
                // Passes the typed number and the fields of the operator currently selected in the
                // spinner; the logo goes as its path, as the plan screen puts the base URL before it.
                i.putExtra("number", binding!!.mobileno.text.toString()).putExtra("opcode", opcode)
                    .putExtra("operator", operator)
                    .putExtra("mplan", mplan)
                    .putExtra("operatorimage", operatorimage.removePrefix(Constant.MainBase_URL))
                    .putExtra("tag", tag)
                    .putExtra("mofus",mofus)
                    .putExtra("name",name)

                // CLEAR_TOP removes any screens above an existing PlanOldFormet on the back stack
                // before it is shown again.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(i, 1001)
            } else if (tag.equals(resources.getString(R.string.dth_tag), ignoreCase = true)) {
                // Hides the bill panel before the lookup so details from an earlier subscriber are
                // not left showing while the new reply is pending.
                binding!!.billlayout.visibility=View.GONE
                getCustInfo()
            }


        }


        binding!!.proceed.setOnClickListener() {
            validateForm()
        }

        // Each selection overwrites the five operator fields from the chosen row's map; picking
        // the placeholder at position 0 sets opcode to "0" and the other four to empty text.
        binding!!.operator.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                var hm=parent.adapter.getItem(position) as HashMap<*,*>

                operatorimage=hm.get("operator_image").toString()
                opcode=hm.get("id").toString()
                operator=hm.get("operatorname").toString()
                mofus=hm.get("mofus").toString()
                mplan=hm.get("mplan").toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Starts the operator fetch last, after the spinner listener is attached, so the new
        // adapter's selections reach that listener.
        getOperator("F")
    }

    /**
     * Checks run in a fixed order and only the first failing one is reported: empty number, then
     * an amount that does not parse as a number (for example "12a" or an empty box), then the
     * placeholder operator, then connectivity, then the wallet balance, then whether a pin has
     * been set. When all pass, VerifyTPIN opens and the recharge waits for its 1002 result.
     */
    private fun validateForm() {

        try {
            if (binding!!.mobileno.text.toString().length == 0) {
                binding!!.mobileno.requestFocus()
                binding!!.mobileno.error = resources.getString(R.string.mobileno_error)
            } else if (binding!!.amount.text.toString().toDoubleOrNull() == null) {
                binding!!.amount.requestFocus()
                binding!!.amount.error = resources.getString(R.string.amount_error)
            } else if (opcode == "0") {
                Util().showToast(ctx!!, "Select Operator")
            } else if (Util().internet_check(applicationContext)) {
                // Compares the saved wallet value with the typed amount as doubles: a wallet of
                // "500" allows 499.5 or 500 but not 501. A wallet value that is not a number
                // throws and lands in the catch, so nothing is shown.
                if (Util().getUserData(ctx!!)[Constant.cus_mwallet].toString()
                        .toDouble() >= binding!!.amount.text.toString().toDouble()
                ) {
                    // A pin counts as unset when the saved value is empty or the text "null".
                    if (Util().getUserData(ctx!!)[Constant.tpin].equals("") || Util().getUserData(
                            ctx!!
                        )[Constant.tpin].equals("null") || Util().getUserData(
                            ctx!!
                        )[Constant.tpin].equals(null)
                    ) {
                        Util().showToast(ctx!!, resources.getString(R.string.tpin_validate_error))
                    } else {
                        startActivityForResult(Intent(this, VerifyTPIN::class.java), 1002)
                    }
                } else {
                    Util().showToast(ctx!!, resources.getString(R.string.mwallet_balance_error))
                }
            } else {
                Util().showToast(applicationContext, resources.getString(R.string.check_internet))
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Sends token, operator id, typed number, amount, an empty fifth argument and the verified
     * pin. The reply is split by the callback below: success carries an HTTP-like code plus body,
     * fail carries a message, error carries only a code.
     */
    private fun doRecharge() {
        try {
            UtilMethods.doRecharge(ctx!!,
                Util().getToken(ctx!!),
                opcode, binding!!.mobileno.text.toString(),
                binding!!.amount.text.toString(),
                "",
                tpin, object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            // A 200 reply is parsed into RechargeResponse and its message is
                            // always shown; the receipt opens only when success is true, so a
                            // failed recharge leaves the form open for another try.
                            200 -> {
                                val data: RechargeResponse =
                                    Gson().fromJson(message, RechargeResponse::class.java)
                                Util().showToast(ctx, data.message)
                                if (data.success == true) {
                                    // The receipt takes the number, transaction id, date,
                                    // operator, amount and status from the server reply, but the
                                    // image and tag from this screen.
                                    startActivity(Intent(ctx,
                                        TransactionRecipt::class.java).putExtra("number",
                                        data.data.mobileno)
                                        .putExtra("tid", data.data.transaction_id)
                                        .putExtra("date", data.data.created_at)
                                        .putExtra("operator", data.data.operator_name)
                                        .putExtra("operatorimage", operatorimage)
                                        .putExtra("amount", data.data.amount)
                                        .putExtra("msg", data.message)
                                        .putExtra("tag", tag)
                                        .putExtra("status", data.data.status))

                                }
                            }

                            // Clearing preferences before opening Login with NEW_TASK and
                            // CLEAR_TASK drops the whole back stack, so the user cannot return
                            // here without signing in again.
                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        // The match ignores case, so "Authentication Failed" also logs the user
                        // out; any other failure message is only shown.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Only 400, 401 and 500 force a logout here; any other code is ignored and
                        // the form stays as it was.
                        when (code) {
                            401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            500 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            400 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            else -> {
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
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
        // Releasing the binding lets pending network callbacks detect that the screen is gone.
        if (binding != null) {
            binding = null
        }
    }



    /**
     * Builds the spinner from a 200 reply whose success is true; any other reply keeps the earlier
     * list. Example: three operators from the server give four rows, and the server's j-th
     * operator sits at spinner position j+1.
     */
    private fun getOperator(type: String) {
        try {
            UtilMethods.getOperator(ctx!!, mode, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // Returns early when the activity has been destroyed before the reply arrives.
                    if (binding == null) return
                    if (code == 200) {
                        val response = Gson().fromJson(message, OperatorResponse::class.java)
                        if (response.success == true) {

                            if (!alist.isEmpty()) {
                                alist.clear()
                            }
                            // A fresh list is made each time so the new adapter never shares rows
                            // with the one it replaces.
                            alist= ArrayList()

                             // The placeholder row goes first so the spinner starts on "Select
                             // Operator" with id "0", which makes validateForm ask for a real
                             // choice.
                             bm =  HashMap()
                            bm!!.put("id","0")
                            bm!!.put("operatorname","Select Operator")
                            bm!!.put("operator_image","")
                            bm!!.put("mplan","")
                            bm!!.put("mofus","")
                            alist.add(bm!!)

                            var i= response.data.size
                            for(j in 0 until  i){
                                var x= response.data.get(j)

                                // A new map is made on every pass; reusing the old one would make
                                // every row point at the last operator.
                                bm=HashMap()
                                bm!!.put("id", x.id)
                                bm!!.put("operatorname",x.operatorname)
                                // The image path from the server is joined onto
                                // Constant.MainBase_URL to make a full address.
                                bm!!.put("operator_image",Constant.MainBase_URL+x.operator_image)
                                bm!!.put("mplan",x.mplan)
                                bm!!.put("mofus",x.mofus)

                                alist.add(bm!!)
                            }


                            var adapter= SpinAdapter(applicationContext,alist)
                            binding!!.operator.adapter=adapter


                        }
                    }

                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                }

                // Error codes from the operator fetch are ignored, leaving the spinner as it was.
                override fun error(code: Int) {

                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the back view is wired to this listener, so any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding!!.back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // finish after super.onBackPressed closes this screen even when the default back handling
        // did not.
        super.onBackPressed()
        finish()
    }

    /**
     * Looks up a DTH subscriber by the typed number and selected operator, then reads the reply by
     * hand. data.status "0" shows records.msg. Status "1" shows records.desc when records is an
     * object; when records is an array, its first element decides: status "0" shows its desc, and
     * otherwise the bill panel is filled when any of five fields has a value. A success other than
     * "true" hides the panel, and any other status changes nothing.
     */
    private fun getCustInfo() {
        try {
            UtilMethods.getCustInfo(ctx!!,Util().getToken(ctx!!),binding!!.mobileno.text.toString(),opcode, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    if (binding == null) return
                    if (code==200){
                        val jo=JSONObject(message)
                        // getString gives the text form of the value, so a JSON boolean true also
                        // matches "true".
                        if (jo.getString("success").equals("true")){
                            if (jo.getJSONObject("data").getString("status").equals("0")){
                                Util().showToast(ctx,jo.getJSONObject("data").getJSONObject("records").getString("msg"))
                            }else if(jo.getJSONObject("data").getString("status").equals("1")){
                                // optJSONObject returns null when records is an array, which sends
                                // the reply down the per-record branch below.
                                if (jo.getJSONObject("data").optJSONObject("records")!=null){
                                    Util().showToast(ctx,jo.getJSONObject("data").getJSONObject("records").getString("desc"))
                                }else{
                                    // Only the first record is read; any further records are
                                    // ignored.
                                    if (jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("status").equals("0")){
                                        Util().showToast(ctx,jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).getString("desc"))
                                    }else if (!jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("customerName", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("customerName", "null").equals("null")
                                        || !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("MonthlyRecharge", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("MonthlyRecharge", "null").equals("null")
                                        || !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("NextRechargeDate", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("NextRechargeDate", "null").equals("null")
                                        || !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("planname", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("planname", "null").equals("null")
                                        || !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("Balance", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("Balance", "null").equals("null")
                                    ){
                                        // Each field missing or "null" is shown as "-" (optString
                                        // gives "null" for a missing one). Only Balance gets the
                                        // currency prefix when it has a value.
                                        binding!!.billlayout.visibility=View.VISIBLE

                                        if (!jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("customerName", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("customerName", "null").equals("null")){
                                            binding!!.custname.setText(resources.getString(R.string.custname)+" : "+jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("customerName", "null"))
                                        }else{
                                            binding!!.custname.setText(resources.getString(R.string.custname)+" : "+"-")
                                        }

                                        if (!jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("MonthlyRecharge", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("MonthlyRecharge", "null").equals("null")){
                                            binding!!.monthRec.setText(resources.getString(R.string.month_rec)+" : "+jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("MonthlyRecharge", "null"))

                                        }else{
                                            binding!!.monthRec.setText(resources.getString(R.string.month_rec)+" : "+"-")
                                        }

                                        if (!jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("NextRechargeDate", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("NextRechargeDate", "null").equals("null")){
                                            binding!!.nxtRec.setText(resources.getString(R.string.nxt_rec)+" : "+ jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("NextRechargeDate", "null"))
                                        }else{
                                            binding!!.nxtRec.setText(resources.getString(R.string.nxt_rec)+" : "+"-")
                                        }

                                        if (!jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("planname", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("planname", "null").equals("null")){
                                            binding!!.planName.setText(resources.getString(R.string.plan_name)+" : "+jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("planname", "null"))
                                        }else{
                                            binding!!.planName.setText(resources.getString(R.string.plan_name)+" : "+"-")
                                        }

                                        if (!jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("Balance", "null").equals(null) && !jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("Balance", "null").equals("null")){
                                            // Example: Balance 250 shows as the due-amount label,
                                            // " : ", the currency text, a space and 250, while the
                                            // other four fields carry no currency.
                                            binding!!.bal.setText(resources.getString(R.string.dueamount)+" : "+resources.getString(R.string.currency)+" "+jo.getJSONObject("data").getJSONArray("records").getJSONObject(0).optString("Balance", "null"))
                                        }else{
                                            binding!!.bal.setText(resources.getString(R.string.dueamount)+" : "+"-")
                                        }

                                    }else{
                                        // Reached when the first record has a status other than
                                        // "0" but none of the five fields has a value, so the
                                        // panel stays hidden.
                                        Util().showToast(ctx,"Customer information Not Found")
                                    }
                                }
                            }
                        }else{
                            // Hiding the panel here keeps older details from appearing beside a
                            // failed lookup.
                            binding!!.billlayout.visibility=View.GONE
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx,message)
                }

                // Error codes from the lookup are ignored, leaving the panel hidden as set before
                // the request.
                override fun error(code: Int) {

                }


            })

        }catch (e:Exception){
            e.printStackTrace()
        }
    }




}
