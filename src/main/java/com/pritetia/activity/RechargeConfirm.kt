/*
 * Shows the details of a chosen recharge and sends it after the user confirms with a transaction
 * PIN. onCreate copies the number, operator, plan and amount from intent extras into fields and
 * displays them. On proceed, onClick checks the wallet balance and that a PIN is stored, then
 * starts VerifyTPIN for result 1001. onActivityResult stores the returned PIN in tpin and calls
 * doRecharge. A successful reply opens TransactionRecipt, while auth-related codes clear
 * preferences and open Login.
 */
package com.pritetia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityRechargeConfirmBinding
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.RechargeResponse
import com.pritetia.utility.Util

class RechargeConfirm : AppCompatActivity(), View.OnClickListener {

    private var ctx: Context? = null
    private var binding: ActivityRechargeConfirmBinding? = null
    /**
     * All extras below come from the launching intent in onCreate. A missing extra becomes the
     * literal text "null", because Kotlin's toString on a null String? returns that.
     */
    private var tag = ""
    private var number = ""
    private var opcode = ""
    private var operator = ""
    private var operatorimage = ""
    private var validity = ""
    private var desc = ""
    private var amount = ""
    /**
     * Empty until VerifyTPIN returns RESULT_OK with a "result" extra.
     */
    private var tpin = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeConfirmBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        tag = intent.getStringExtra("tag").toString()
        number = intent.getStringExtra("number").toString()
        opcode = intent.getStringExtra("opcode").toString()
        operator = intent.getStringExtra("operator").toString()
        operatorimage = intent.getStringExtra("operatorimage").toString()
        validity = intent.getStringExtra("validity").toString()
        desc = intent.getStringExtra("desc").toString()
        amount = intent.getStringExtra("amount").toString()

        // The operator image is loaded from Constant.MainBase_URL followed by the relative path
        // received as operatorimage.
        MyGlide.with(ctx, Uri.parse(Constant.MainBase_URL + operatorimage), binding!!.opimg)
        binding!!.operator.setText(operator)
        binding!!.number.setText(number)
        binding!!.validity.setText(validity)
        binding!!.desc.setText(desc)
        // Shows the currency string, a space, then the raw amount, for example the currency
        // followed by " 199" when amount is "199".
        binding!!.amount.setText(resources.getString(R.string.currency) + " " + amount)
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
        if (binding != null) {
            binding = null
        }
    }

    /**
     * Sends the operator code, number, amount, an empty string and the PIN from VerifyTPIN. It
     * must run only after tpin has been set in onActivityResult.
     */
    private fun doRecharge() {
        try {
            UtilMethods.doRecharge(ctx!!, Util().getToken(ctx!!), opcode, number, amount, "", tpin,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                // The response message is always shown. On success, the receipt
                                // screen gets the transaction fields from response.data, while
                                // operatorimage and tag are forwarded from this screen. This
                                // activity is not finished, so it stays in the back stack.
                                val response = Gson().fromJson(message, RechargeResponse::class.java)
                                Util().showToast(ctx, response.message)
                                if (response.success) {
                                    startActivity(
                                        Intent(ctx, TransactionRecipt::class.java)
                                            .putExtra("number", response.data.mobileno)
                                            .putExtra("tid", response.data.transaction_id)
                                            .putExtra("date", response.data.created_at)
                                            .putExtra("operator", response.data.operator_name)
                                            .putExtra("operatorimage", operatorimage)
                                            .putExtra("amount", response.data.amount)
                                            .putExtra("msg", response.message)
                                            .putExtra("tag", tag)
                                            .putExtra("status", response.data.status)
                                    )
                                }
                            }
                            401 -> {
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                        }

                    }

                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        // A case-insensitive substring match on "authentication failed" logs the
                        // user out. Other messages only show the toast.
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            val i = Intent(applicationContext, Login::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(i)
                            finish()
                        }
                    }

                    // Only 400, 401 and 500 are handled, and each one opens Login. Any other error
                    // code does nothing.
                    override fun error(code: Int) {
                        when (code) {
                            400 -> {
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                            401 -> {
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                                finish()
                            }
                            500 -> {
                                Util().removePref(ctx!!)
                                val i = Intent(applicationContext, Login::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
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

    override fun onClick(view: View?) {
        if (view == binding!!.back) {
            onBackPressed()
        } else if (view == binding!!.proceed) {
            // The stored wallet value is parsed and compared with the amount. For example, a
            // wallet of "150.50" and an amount of "199" gives 150.5 < 199, so the balance error is
            // shown. Equal values pass.
            if (Util().getUserData(ctx!!).get(Constant.cus_mwallet).toString().toDouble() >= amount.toDouble()) {
                // The PIN counts as set only when it is not empty, not the text "null" and not
                // null. Otherwise the user is told to set one.
                if (Util().getUserData(ctx!!).get(Constant.tpin) != "" &&
                    Util().getUserData(ctx!!).get(Constant.tpin) != "null" &&
                    Util().getUserData(ctx!!).get(Constant.tpin) != null){
                    // Request code 1001 is matched in onActivityResult, which starts the recharge
                    // after the PIN is entered.
                    startActivityForResult(Intent(this, VerifyTPIN::class.java), 1001)
                }else {
                    Util().showToast(ctx, resources.getString(R.string.tpin_validate_error))
                }
            }else {
                Util().showToast(ctx, resources.getString(R.string.mwallet_balance_error))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With RESULT_OK, the returned "result" extra becomes tpin. If that extra is missing, tpin
        // is the text "null". A cancel shows a toast and sends nothing.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                tpin = data?.getStringExtra("result").toString()
                doRecharge()
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Util().showToast(ctx, resources.getString(R.string.tpin_back))
            }
        }
    }

    /**
     * The parent's back handling runs first, then finish closes this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
