/*
 * Shows recharge plans for a mobile number and hands the chosen amount back to the screen that
 * opened it. onCreate reads the number, operator and request values from the launching intent,
 * fills the header, then getPlan asks UtilMethods.planList for plans. On a 200 reply whose success
 * flag is set, each entry of the data.header array becomes a TabModel carrying the whole raw
 * reply. createTabLayout then adds one tab per entry, and a tab's plans are parsed into PlanModel
 * rows only when that tab is selected. Tapping a plan returns its rs value as "amount" with
 * RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.pritetia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.pritetia.adapter.PlanDetailsAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityPlanOldFormetBinding
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.PlanModel
import com.pritetia.models.Recharge.PrepaidMobilePlanResponse
import com.pritetia.models.Recharge.TabModel
import com.pritetia.utility.Util
import org.json.JSONArray
import org.json.JSONObject

class PlanOldFormet : AppCompatActivity(), View.OnClickListener {

    private var binding: ActivityPlanOldFormetBinding? = null
    private var ctx: Context? = null
    private var globalobject: JSONObject? = null
    /**
     * One entry per header name, each holding the same full reply text in data, so a tab's rows
     * can be rebuilt from its entry alone.
     */
    private  var tabname: ArrayList<TabModel>? = null
    /**
     * Reassigned for every header entry in getPlan's loop rather than kept as a single value.
     */
    private lateinit var tm: TabModel
    private  var planlist: ArrayList<PlanModel>? = null
    /**
     * Replaced with a new PlanModel for every record parsed, so each row added to planlist is a
     * distinct object.
     */
    private lateinit var pm: PlanModel
    private var headpos: Int = 0
    private var number: String = ""
    private var opcode: String = ""
    private var operator: String = ""
    private var mplan: String = ""
    private var circlecode: String = ""
    private var operatorimage: String = ""
    private var tag: String = ""
    private var mofus: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityPlanOldFormetBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.back.setOnClickListener(this)

        // getStringExtra yields null for a missing extra, and Kotlin's toString on null gives the
        // text "null", so an absent extra becomes that four-letter string rather than an empty
        // one.
        number = intent.getStringExtra("number").toString()
        opcode = intent.getStringExtra("opcode").toString()
        operator = intent.getStringExtra("operator").toString()
        mplan = intent.getStringExtra("mplan").toString()
        operatorimage = intent.getStringExtra("operatorimage").toString()
        tag = intent.getStringExtra("tag").toString()
        mofus = intent.getStringExtra("mofus").toString()

        // The operator logo URL is Constant.MainBase_URL with the operatorimage extra appended
        // directly, with no separator added.
        MyGlide.with(ctx!!, Uri.parse(Constant.MainBase_URL + operatorimage), binding!!.opimg)
        binding!!.operator.text = operator
        binding!!.number.text = number
        getPlan()

    }

    /**
     * The returned Iterable hands out the same iterator on every call, so it can be looped over
     * only once.
     */
    private fun <T> iterate(i: Iterator<T>): Iterable<T> {
        return Iterable { i }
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
        // Drops the binding so the destroyed view tree is no longer referenced from this activity.
        if (binding != null) binding = null
    }

    private fun createTabLayout() {
        try {
            // The listener is registered before any tab exists, so it is already in place when
            // TabLayout auto-selects the first tab added to an empty layout.
            binding!!.tabLayout.setOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Every tab stores the full reply, so the JSON is parsed again on each
                    // selection.
                    val responseBody = JSONObject(tabname!!.get(tab!!.position).data)
                    // The "roffer" tab keeps its plans under body.<name>.records, the others under body.plan.<name>
                    if (tabname!![tab.position].name.toString().equals("roffer", true)) {
                        // A new list per selection keeps rows from the previously selected tab out
                        // of this one.
                        planlist = ArrayList()
                        val data = responseBody.getJSONObject("data").getJSONObject("body")
                        // A missing name key or records array throws JSONException here, before
                        // any row is built.
                        val length = data.getJSONObject(tabname!![tab.position].name).getJSONArray("records").length()
                        for (j in 0 until length) {
                            pm = PlanModel()
                            pm.rs = responseBody.getJSONObject("data").getJSONObject("body")
                                .getJSONObject(tabname!![tab.position].name)
                                .getJSONArray("records")
                                .getJSONObject(j).getString("rs")
                            pm.validity = responseBody.getJSONObject("data").getJSONObject("body")
                                .getJSONObject(tabname!![tab.position].name)
                                .getJSONArray("records")
                                .getJSONObject(j).getString("validity")
                            pm.desc = responseBody.getJSONObject("data").getJSONObject("body")
                                .getJSONObject(tabname!![tab.position].name)
                                .getJSONArray("records")
                                .getJSONObject(j).getString("desc")
                            // Plans from this reply never carry a type, so every row gets an empty
                            // string.
                            pm.type = ""
                            planlist?.add(pm)
                        }
                        // A span count of 1 makes the grid a single-column list.
                        val gridLayoutManager = GridLayoutManager(
                            ctx,
                            1
                        )
                        binding!!.list.visibility = View.VISIBLE
                        binding!!.noRecordLayout.visibility = View.GONE
                        binding!!.list.layoutManager = gridLayoutManager
                        binding!!.list.adapter =
                            PlanDetailsAdapter(ctx!!, planlist!!, PlanDetailsAdapter.OnClickListener {
                                // The tapped plan's rs value is returned to the caller as
                                // "amount", and the activity closes.
                                val intent = Intent()
                                    .putExtra("amount", it.rs)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            })
                    } else {
                        // org.json's getString turns a JSON null into the text "null", so a
                        // body.plan entry like "2G": null lands here and shows the no-record
                        // layout. An array value gives its JSON text instead and falls through to
                        // the else branch.
                        if ((responseBody.getJSONObject("data")
                                .getJSONObject("body")
                                .getJSONObject("plan")).getString(
                                tabname!![tab.position].name
                            ).equals("null")
                        ) {
                            binding!!.list.visibility = View.GONE
                            binding!!.noRecordLayout.visibility = View.VISIBLE
                        } else {
                            planlist = ArrayList()
                            val data = responseBody.getJSONObject("data").getJSONObject("body").getJSONObject("plan")
                            // Here the tab name is a key inside body.plan whose value must be a
                            // JSON array of plan objects.
                            val length = data.getJSONArray(tabname!![tab.position].name).length()
                            for (j in 0 until length) {

                                pm = PlanModel()
                                pm.rs = responseBody.getJSONObject("data").getJSONObject("body").getJSONObject("plan")
                                    .getJSONArray(tabname!![tab.position].name)
                                    .getJSONObject(j).getString("rs")
                                pm.validity = responseBody.getJSONObject("data").getJSONObject("body").getJSONObject("plan")
                                    .getJSONArray(tabname!![tab.position].name)
                                    .getJSONObject(j).getString("validity")
                                pm.desc = responseBody.getJSONObject("data").getJSONObject("body").getJSONObject("plan")
                                    .getJSONArray(tabname!![tab.position].name)
                                    .getJSONObject(j).getString("desc")
                                pm.type = ""
                                planlist?.add(pm)
                            }
                            val gridLayoutManager = GridLayoutManager(
                                ctx,
                                1
                            )
                            binding!!.list.visibility = View.VISIBLE
                            binding!!.noRecordLayout.visibility = View.GONE
                            binding!!.list.layoutManager = gridLayoutManager
                            binding!!.list.adapter =
                                PlanDetailsAdapter(ctx!!, planlist!!, PlanDetailsAdapter.OnClickListener {
                                    val intent = Intent()
                                        .putExtra("amount", it.rs)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                })
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
            })
            // Adding the first tab triggers the listener set above, so the first tab's plans are
            // shown without a tap. An error during that first parse is caught below.
            setDynamicFragmentToTabLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDynamicFragmentToTabLayout() {
        for (i in 0 until tabname!!.size) {
            // Underscores become spaces only in the label, for example "Top_up" shows as "Top up".
            // TabModel.name keeps the raw key that the listener looks up in the JSON.
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setText(tabname!!.get(i).name.toString().replace("_"," ")))
        }
    }

    private fun getPlan() {
        try {
            // Sends the operator code, tag, stored token and number. The results arrive through
            // one of the three callbacks below.
            UtilMethods.planList(
                ctx!!,
                opcode,
                tag,
                Util().getToken(ctx!!),
                number,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // code is the status passed to success. Only 200 builds tabs, and any
                        // other status logs the user out.
                        when (code) {
                            200 -> {
                                val response =
                                    Gson().fromJson(message, PrepaidMobilePlanResponse::class.java)
                                // When the flag is false nothing is built, so the screen keeps
                                // only its header.
                                if (response.success) {
                                    tabname = ArrayList()
                                    val responseBody = JSONObject(message)
                                    Util().showLog(responseBody.getJSONObject("data").getString("header"))
                                    // header is read as a string and then parsed, so it works
                                    // whether the server sends a real array or the array's JSON
                                    // text.
                                    val jr=JSONArray(responseBody.getJSONObject("data").getString("header"))
                                    for (j in 0 until jr.length()) {
                                        tm = TabModel()
                                        tm.name = jr.get(j).toString()
                                        // Each tab keeps the whole reply rather than its own
                                        // slice, and the listener digs out its part by name.
                                        tm.data = message
                                        tabname?.add(tm)
                                    }
                                    createTabLayout()
                                }
                            }

                            401 -> {
                                // Clears stored preferences, then opens Login with NEW_TASK and
                                // CLEAR_TASK so the existing back stack is dropped.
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
                        // The message is always shown. Only text containing "authentication
                        // failed" (case-insensitive) also logs the user out.
                        Util().showToast(ctx, message)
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
                        when (code) {
                            // Both 400 and 401 clear preferences and restart at Login.
                            400, 401 -> {
                                Util().removePref(ctx!!)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                finish()
                            }

                            // A 500 reopens RechargeScreenOldFormet with the current tag and this
                            // screen's own "name" extra, then closes this screen.
                            500 -> {
                                Util().showToast(ctx, "Invalid Data")
                                startActivity(
                                    Intent(
                                        ctx,
                                        RechargeScreenOldFormet::class.java
                                    )
                                        .putExtra("tag", tag)
                                        .putExtra("name", intent.getStringExtra("name").toString())
                                )
                                finish()
                            }

                            else -> {

                            }
                        }
                    }
                }
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {
        // The toolbar back view shares the system back path, so both report the same cancelled
        // result.
        if (binding!!.back == view) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The result intent is empty, so a caller reading "amount" finds nothing after back.
        val returnIntent = Intent()
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
    }
}
