/*
 * Shows the recharge plans for one mobile number and lets the user pick a plan or type an amount.
 * onCreate reads the number and operator details from the intent and calls getPlan. getPlan
 * requests the plan list and, on success, turns the response's data.header array into TabModel
 * entries that each carry the full response text. createTabLayout then adds one tab per entry.
 * Selecting a tab parses that tab's records into PlanModel items for the RecyclerView. Tapping a
 * plan or the proceed button opens RechargeConfirm with the same set of extras. Authentication
 * failures clear stored preferences and restart Login on a fresh task.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.PlanDetailsAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityPlanBinding
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.PlanModel
import com.pritetia.models.Recharge.PrepaidMobilePlanResponse
import com.pritetia.models.Recharge.TabModel
import com.pritetia.utility.Util
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements View.OnClickListener so that the back view and the proceed button both route through
 * onClick.
 */
class Plan : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only between those two calls.
     * Every access uses !!.
     */
    private var binding: ActivityPlanBinding? = null
    lateinit var ctx: Context

    /**
     * tm and pm are reused by the parsing loops and reassigned on every iteration, so they hold
     * only the last item built.
     */
    private lateinit var tm: TabModel
    /**
     * Filled by getPlan before createTabLayout runs. The tab listener indexes it by tab position,
     * so reading it before the first successful response throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabname: ArrayList<TabModel>
    private lateinit var pm: PlanModel
    private lateinit var planlist: ArrayList<PlanModel>
    private var globalobject: JSONObject? = null

    private var headpos = 0

    var number = ""
    var opcode = ""
    var operator = ""
    private var mplan = ""
    private var circlecode = ""
    var operatorimage = ""
    var tag = ""
    private var mofus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this@Plan

        binding!!.back.setOnClickListener(this)
        binding!!.amountProceed.setOnClickListener(this)

        // getStringExtra returns null for a missing extra and toString() turns that into the text
        // "null", so a missing number shows and is forwarded as "null".
        number = intent.getStringExtra("number").toString()
        opcode = intent.getStringExtra("opcode").toString()
        operator = intent.getStringExtra("operator").toString()
        mplan = intent.getStringExtra("mplan").toString()
        operatorimage = intent.getStringExtra("operatorimage").toString()
        tag = intent.getStringExtra("tag").toString()
        mofus = intent.getStringExtra("mofus").toString()

        // The image address is the base URL with operatorimage appended, so a missing extra
        // appends the text "null".
        MyGlide.with(ctx, Uri.parse(Constant.MainBase_URL + operatorimage), binding!!.opimg)
        binding!!.operator.text = operator
        binding!!.number.text = number
        // Tabs and plans appear only after the asynchronous callback in getPlan succeeds. Until
        // then the screen shows just the operator header.
        getPlan()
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

    private fun <T> iterate(i: Iterator<T>): Iterable<T> {
        return object : Iterable<T> {
            override fun iterator() = i
        }
    }

    /**
     * Called once per successful plan response, after tabname has been filled.
     */
    private fun createTabLayout() {
        try {
            binding!!.tabLayout.setOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        try {

                        // Tabs are added in tabname order, so the tab position indexes the
                        // matching TabModel. Its data is the whole response text, so each
                        // selection re-parses the full JSON.
                        val responseBody = JSONObject(tabname[tab.position].data)

                        // The "roffer" tab reads data.body.roffer.records, and every other tab
                        // reads data.body.plan.<name>. For example, with header
                        // ["roffer","TOPUP"], tab 0 reads roffer.records and tab 1 reads
                        // plan.TOPUP.
                        if (tabname[tab.position].name.toString()
                                .equals("roffer", ignoreCase = true)
                        ) {
                            // A fresh list is made on every selection so that the previous tab's
                            // plans are not carried over.
                            planlist = ArrayList()
                            val recordArray = responseBody.getJSONObject("data")
                                .getJSONObject("body").getJSONObject(
                                    tabname[tab.position].name.toString()
                                ).getJSONArray("records")
                            // recordArray supplies only the count; each field below walks the path
                            // again from the root.
                            val count = recordArray.length()

                            // A record missing rs, validity or desc makes getString throw. The
                            // catch then hides the whole list, even if earlier records were read.
                            for (i in 0 until count) {
                                pm = PlanModel()
                                pm.rs = responseBody.getJSONObject("data").getJSONObject("body")
                                    .getJSONObject(tabname[tab.position].name.toString())
                                    .getJSONArray("records").getJSONObject(i).getString("rs")
                                pm.validity = responseBody.getJSONObject("data").getJSONObject("body")
                                    .getJSONObject(tabname[tab.position].name.toString())
                                    .getJSONArray("records").getJSONObject(i).getString("validity")
                                pm.desc = responseBody.getJSONObject("data").getJSONObject("body")
                                    .getJSONObject(tabname[tab.position].name.toString())
                                    .getJSONArray("records").getJSONObject(i).getString("desc")
                                // Every plan gets an empty type, whichever tab it came from.
                                pm.type = ""
                                planlist.add(pm)
                            }
                            // A GridLayoutManager with one span puts one plan per row.
                            val llm =
                                GridLayoutManager(
                                    ctx, 1
                                )

                            binding!!.list.visibility = View.VISIBLE
                            binding!!.noRecordLayout.visibility = View.GONE

                            binding!!.list.layoutManager = llm
                            // A new adapter is attached on each selection. The click forwards the
                            // tapped plan's rs as the amount, plus its validity and desc.
                            binding!!.list.adapter = PlanDetailsAdapter(
                                ctx, planlist,
                                PlanDetailsAdapter.OnClickListener { map ->
                                    startActivity(
                                        Intent(ctx, RechargeConfirm::class.java)
                                            .putExtra("number", number)
                                            .putExtra("opcode", opcode)
                                            .putExtra("operator", operator)
                                            .putExtra("operatorimage", operatorimage)
                                            .putExtra("amount", map.rs)
                                            .putExtra("validity", map.validity)
                                            .putExtra("desc", map.desc)
                                            .putExtra("tag", tag)
                                    )
                                })
                        } else {
                            // org.json returns the text "null" from getString when the value is
                            // JSON null, so a tab whose plan entry is null shows the empty layout.
                            // A missing key throws, and the catch below shows that layout too.
                            if (responseBody.getJSONObject("data")
                                    .getJSONObject("body").getJSONObject("plan")
                                    .getString(tabname[tab.position].name.toString()).equals("null")
                            ) {

                                binding!!.list.visibility = View.GONE
                                binding!!.noRecordLayout.visibility = View.VISIBLE
                            } else {
                                // Reached only when the plan entry is not JSON null. It must be an
                                // array, otherwise getJSONArray throws into the catch.
                                planlist = ArrayList()
                                val recordArray = responseBody.getJSONObject("data")
                                    .getJSONObject("body").getJSONObject("plan").getJSONArray(
                                        tabname[tab.position].name.toString()
                                    )
                                val count = recordArray.length()

                                for (i in 0 until count) {
                                    pm = PlanModel()
                                    // These getString calls follow the same rules as the roffer
                                    // loop: a missing field sends the whole tab to the empty
                                    // layout.
                                    pm.rs = responseBody.getJSONObject("data").getJSONObject("body")
                                        .getJSONObject("plan")
                                        .getJSONArray(tabname[tab.position].name.toString())
                                        .getJSONObject(i).getString("rs")
                                    pm.validity = responseBody.getJSONObject("data").getJSONObject("body")
                                        .getJSONObject("plan")
                                        .getJSONArray(tabname[tab.position].name.toString())
                                        .getJSONObject(i).getString("validity")
                                    pm.desc = responseBody.getJSONObject("data").getJSONObject("body")
                                        .getJSONObject("plan")
                                        .getJSONArray(tabname[tab.position].name.toString())
                                        .getJSONObject(i).getString("desc")
                                    pm.type = ""
                                    planlist.add(pm)
                                }

                                val llm =
                                    GridLayoutManager(
                                        ctx, 1
                                    )
                                binding!!.list.visibility = View.VISIBLE
                                binding!!.noRecordLayout.visibility = View.GONE

                                binding!!.list.layoutManager = llm
                                binding!!.list.adapter = PlanDetailsAdapter(ctx, planlist,
                                    PlanDetailsAdapter.OnClickListener { map ->
                                        startActivity(
                                            Intent(ctx, RechargeConfirm::class.java)
                                                .putExtra("number", number)
                                                .putExtra("opcode", opcode)
                                                .putExtra("operator", operator)
                                                .putExtra("operatorimage", operatorimage)
                                                .putExtra("amount", map.rs)
                                                .putExtra("validity", map.validity)
                                                .putExtra("desc", map.desc)
                                                .putExtra("tag", tag)
                                        )
                                    })
                            }
                        }
                        } catch (e: Exception) {
                            // A tab whose plans cannot be read shows the empty layout.
                            e.printStackTrace()
                            binding!!.list.visibility = View.GONE
                            binding!!.noRecordLayout.visibility = View.VISIBLE
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }
                }
            )
            // TabLayout selects the first tab added to an empty layout and fires onTabSelected for
            // it, so the listener must be registered before this call, or the first tab's plans
            // never load. A JSON error in any selection is caught in the listener itself.
            setDynamicFragmentToTabLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDynamicFragmentToTabLayout() {
        // Underscores become spaces only in the visible tab text. tabname keeps the raw name,
        // which the listener uses as the JSON key; "Full_Talktime" shows as "Full Talktime" but is
        // looked up as "Full_Talktime".
        for (i in tabname.indices)
            binding!!.tabLayout.addTab(
                binding!!.tabLayout.newTab().setText(
                    tabname[i].name.toString().replace("_", " ")
                )
            )
    }

    private fun getPlan() {
        try {

            // Sends opcode, tag, the stored token and the number. The outcome arrives through one
            // of the three MCallBackResponse methods.
            UtilMethods.planList(ctx,
                opcode,
                tag,
                Util().getToken(ctx),
                number,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only 200 leads to plans. Every other code in this callback clears
                        // preferences and returns to Login.
                        when (code) {
                            200 -> {
                                // Gson is used here only for the success flag. When it is false,
                                // nothing is shown and no message appears.
                                val response =
                                    Gson().fromJson(message, PrepaidMobilePlanResponse::class.java)
                                if (response.success) {
                                    // Rebuilt from scratch, so a repeated response does not append
                                    // to older tab entries.
                                    tabname = ArrayList()
                                    val responseBody = JSONObject(message)
                                    Util().showLog(
                                        responseBody.getJSONObject("data").getString("header")
                                    )
                                    // The header is read with getString and then parsed. This
                                    // works whether the value is a JSON array or a string
                                    // containing one; anything else throws into the outer catch.
                                    val jr = JSONArray(
                                        responseBody.getJSONObject("data").getString("header")
                                    )

                                    for (i in 0 until jr.length()) {
                                        tm = TabModel()
                                        tm.name = jr.get(i).toString()
                                        // Every tab stores the same full message, because which
                                        // part of it a tab reads is decided at selection time.
                                        tm.data = message
                                        tabname.add(tm)
                                    }
                                    // Must run after the loop, because adding the first tab
                                    // immediately selects it and reads tabname.
                                    createTabLayout()
                                }
                            }
                            401 -> {
                                // NEW_TASK with CLEAR_TASK removes this screen and the rest of the
                                // back stack, so back cannot return to the plans after logout.
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                            else -> {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    // The message is always shown. Only text containing "authentication failed"
                    // (any case) also logs the user out.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        if (message.contains("authentication failed", ignoreCase = true)) {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        when (code) {
                            // 400, 401 and 500 log out the same way as a non-200 success code. Any
                            // other error code is ignored, leaving the screen without plans.
                            400, 401, 500 -> {
                                Util().removePref(ctx)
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

    override fun onClick(v: View?) {
        // Matches the clicked view against the bound views. Any other view falls through and does
        // nothing.
        when (v) {
            binding!!.back -> {
                onBackPressed()
            }
            binding!!.amountProceed -> {
                // Only emptiness is checked; the amount text is forwarded as typed.
                if (binding!!.amount.text.toString().isEmpty()) {
                    binding!!.amount.requestFocus()
                    binding!!.amount.error = resources.getString(R.string.amount_error)
                } else {
                    // The network is checked only on this path. A plan tap opens RechargeConfirm
                    // without this check.
                    if (Util().internet_check(ctx)) {

                        // Sends the same extras as a plan tap, with "-" for validity and desc
                        // because a typed amount has no plan details.
                        startActivity(Intent(ctx, RechargeConfirm::class.java)
                            .putExtra("number", number)
                            .putExtra("opcode", opcode)
                            .putExtra("operator", operator)
                            .putExtra("operatorimage", operatorimage)
                            .putExtra("amount", binding!!.amount.text.toString())
                            .putExtra("validity", "-")
                            .putExtra("desc", "-")
                            .putExtra("tag", tag))
                    } else {
                        Util().showToast(ctx, resources.getString(R.string.check_internet))
                    }
                }
            }
        }
    }

    /**
     * Also reached from the back view through onClick, so both ways of leaving close this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


}
