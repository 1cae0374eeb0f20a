package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityAddWalletBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.WalletReport.CCAVENUEResponse1
import com.pritetia.models.WalletReport.TransferResponse
import com.pritetia.models.WalletReport.UPIGatewayCreateOrderResponse
import com.pritetia.utility.Util

/**
 * Wallet top-up, opened from Home's "add money" and AllWallet's "add": an amount, paid through one
 * of two gateways. Card / net banking: an order from getPGOrder, paid on its page in
 * CCAvenueWebActivity (url, title, oid). UPI: an order from createOrder_upigateway, handed whole to
 * UpiGateway (data). When the user comes back from the gateway, addWallet asks for the order's
 * status: a paid order is credited and the app returns Home; otherwise the server's message is
 * shown and the user stays here.
 */
class AddWallet : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityAddWalletBinding? = null
    private var ctx: Context? = null
    private var min = 1.0
    private var max = 100000.0
    private var mode = ""
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.balance.text = resources.getString(R.string.balance) + " : " + resources.getString(R.string.currency) +
                " " + Util().getUserData(ctx!!)[Constant.cus_mwallet].toString()
        binding!!.back.setOnClickListener(this)
        binding!!.proceed.setOnClickListener(this)
        binding!!.proceed2.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding!!.back -> onBackPressed()
            binding!!.proceed -> if (validAmount()) pgOrder()
            binding!!.proceed2 -> if (validAmount()) upiOrder()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun amount() = binding!!.amount.text.toString().trim()

    private fun validAmount(): Boolean {
        val amount = amount().toDoubleOrNull()
        if (amount == null) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error)
        } else if (amount < min || amount > max) {
            binding!!.amount.requestFocus()
            binding!!.amount.error = resources.getString(R.string.amount_error_pg) + " " + min + " and " + max
        }
        return amount != null && amount >= min && amount <= max
    }

    private fun pgOrder() {
        UtilMethods.getPGOrder(ctx!!, Util().getToken(ctx!!), amount(), "ccavenue", callback { message ->
            val order = Gson().fromJson(message, CCAVENUEResponse1::class.java)
            mode = "ccavenue"
            orderId = order.data.id
            startActivityForResult(Intent(ctx, CCAvenueWebActivity::class.java).putExtra("url", order.data.response)
                .putExtra("title", resources.getString(R.string.add_money)).putExtra("oid", order.data.id), 1)
        })
    }

    private fun upiOrder() {
        UtilMethods.createOrder_upigateway(ctx!!, Util().getToken(ctx!!), amount(), callback { message ->
            val order = Gson().fromJson(message, UPIGatewayCreateOrderResponse::class.java)
            mode = "upi"
            orderId = order.data.response.order_id ?: ""
            startActivityForResult(Intent(ctx, UpiGateway::class.java).putExtra("data", message), 2)
        })
    }

    /** Back from the gateway's screen, whatever it reports: the server says whether the order was paid. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (orderId != "") {
            UtilMethods.addWallet(ctx!!, Util().getToken(ctx!!), mode, orderId, orderId, callback { message ->
                Util().showToast(ctx, Gson().fromJson(message, TransferResponse::class.java).message)
                startActivity(Intent(applicationContext, Home::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            })
        }
    }

    /**
     * The usual answers: a 200 body goes to onOk; a refusal is shown; any other success code, a
     * message of failed authentication, or an error 400/401/500 ends the login.
     */
    private fun callback(onOk: (String) -> Unit) = object : MCallBackResponse {
        override fun success(from: String, message: String, code: Int) {
            if (code == 200) onOk(message) else logout()
        }

        override fun fail(message: String) {
            Util().showToast(ctx, message)
            if (message.contains("authentication failed", true)) logout()
        }

        override fun error(code: Int) {
            if (code == 400 || code == 401 || code == 500) logout()
        }
    }

    private fun logout() {
        Util().removePref(ctx!!)
        startActivity(Intent(applicationContext, Login::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
