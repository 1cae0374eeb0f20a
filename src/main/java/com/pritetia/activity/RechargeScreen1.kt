/*
 * Shows the wallet balance and a number field, then loads operators for the service type passed in
 * the "tag" extra once ten characters are typed. The field's text watcher stores the number and
 * calls getOperator. A successful "F" response is copied into alist and handed to populateData,
 * which fills a one-column list. Tapping an operator opens Plan with the stored number and that
 * operator's fields. binding is cleared in onDestroy, so populateData checks it before touching
 * any view.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.OperatorAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityRechargeScreen1Binding
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.OpData
import com.pritetia.models.Recharge.OperatorResponse
import com.pritetia.utility.Util

class RechargeScreen1 : AppCompatActivity(), View.OnClickListener {

    /**
     * Set in onCreate and nulled in onDestroy; a network callback that arrives after destruction
     * sees null here.
     */
    private var binding: ActivityRechargeScreen1Binding? = null
    var ctx: Context? = null
    private var PERMISSION_ALL = 0
    val progressBar = CustomProgressBar()

    /**
     * Only set when the field holds exactly ten characters, and read later by the list's click
     * handler, so Plan receives the number that triggered the last load.
     */
    private var number = ""
    private var opcode = ""
    private var operator = ""
    private var circle = ""
    private var circlecode = ""
    private var operatorimage = ""
    private var mode = ""


    private var tag = ""
    private var name = ""
    private var opcodenew = ""
    /**
     * Reused buffer: emptied and refilled on every "F" response, then given to the adapter as the
     * list it shows.
     */
    var alist = ArrayList<OpData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeScreen1Binding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this@RechargeScreen1
        binding!!.back.setOnClickListener(this)

        // Builds "balance label : currency label value" from string resources and the stored user
        // data entry under Constant.cus_mwallet.
        binding!!.amount.setText(
            resources.getString(R.string.balance) + " : " + resources.getString(R.string.currency) + " " + Util().getUserData(
                ctx!!
            ).get(Constant.cus_mwallet)
        )

        // getStringExtra returns null when the extra is missing, and Kotlin's toString() on null
        // gives the text "null" rather than throwing.
        tag = intent.getStringExtra("tag").toString()
        name = intent.getStringExtra("name").toString()
        binding!!.title.setText(name)


        // The tag doubles as the service type sent with the operator request.
        mode = tag

        binding!!.number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of 10 fetches: typing a 9th or 11th character hides the
                // list instead. Replacing one digit in a full number keeps the length at 10 and
                // fetches again.
                if (s!!.length == 10) {
                    number = binding!!.number.text.toString().trim()
                    getOperator("F")
                } else {
                    // Only the RecyclerView is hidden here; listlayout keeps whatever visibility
                    // populateData last gave it.
                    binding!!.list.visibility = View.GONE
                }
            }
        })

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
     * type chooses what to do with a good response: "F" rebuilds the operator list, while any
     * other value leaves the response unused. Nothing happens unless the code is 200 and
     * response.success is true.
     */
    private fun getOperator(type: String) {
        try {
            UtilMethods.getOperator(ctx!!, mode, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    if (code == 200) {
                        val response: OperatorResponse = Gson().fromJson(
                            message, OperatorResponse::class.java
                        )

                        if (response.success) {
                            if (type.equals("F", ignoreCase = true)) {
                                if (!alist.isEmpty()) {
                                    alist.clear()
                                }
                                // Null entries in response.data are skipped, so alist holds only
                                // real operators.
                                response.data.size.let {
                                    for (i in 0 until it) {
                                        val item: OpData? = response.data[i]
                                        if (item != null) {
                                            alist.add(item)
                                        }
                                    }
                                }
                                populateData(alist)

                            } else if (type.equals("T", ignoreCase = true)) {

                            }
                        }
                    }

                }

                override fun fail(message: String) {
                    // Failures are only shown as a toast; the list keeps its previous state.
                    Util().showToast(ctx, message)
                }

                override fun error(code: Int) {

                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        if (v == binding!!.back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun populateData(list: ArrayList<OpData>) {
        // Guards against a response arriving after onDestroy has cleared binding.
        if (binding == null) return

        Util().showLog(list.size.toString())
        // An empty result hides the whole list container.
        if (list.size > 0) {

            binding!!.listlayout.visibility = View.VISIBLE

            // A span count of 1 makes the grid a plain single-column list.
            val gridLayoutManager = GridLayoutManager(ctx, 1)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = gridLayoutManager

            binding!!.list.adapter =
                OperatorAdapter(ctx!!, list, OperatorAdapter.OnClickListener {

                    // Each tap launches Plan with the number, the operator's id as "opcode", its
                    // name, mplan, image, mofus and the original tag.
                    startActivity(Intent(ctx, Plan::class.java).putExtra("number", number).putExtra("opcode", it.id).putExtra("operator", it.operatorname).putExtra("mplan", it.mplan).putExtra("operatorimage", it.operator_image).putExtra("tag", tag).putExtra("mofus", it.mofus))

                })

        } else {
            binding!!.listlayout.visibility = View.GONE
        }
    }

}
