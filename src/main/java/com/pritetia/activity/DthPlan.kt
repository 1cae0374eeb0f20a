/*
 * Shows the DTH plans for the operator and subscriber number passed in the starting intent, and
 * hands the chosen plan's amount back to the caller. onCreate reads the extras, fills the header
 * and calls getPlan. When the server replies successfully, getPlan builds one TabModel per
 * data.header entry, each holding the whole raw response, and createTabLayout turns them into
 * tabs. Selecting a tab re-parses that response and lists the plans under data.body.plan[tab
 * name]. Tapping a plan returns RESULT_OK with extra "result" and finishes. Error codes and
 * authentication failures clear the stored prefs and restart Login in a fresh task.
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
import com.pritetia.databinding.ActivityPlanBinding
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Recharge.PlanModel
import com.pritetia.models.Recharge.PrepaidMobilePlanResponse
import com.pritetia.models.Recharge.TabModel
import com.pritetia.utility.Util
import org.json.JSONArray
import org.json.JSONObject

class DthPlan : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityPlanBinding? = null
    private var ctx: Context? = null
    private var number: String = ""
    private var opcode: String = ""
    private var operator: String = ""
    private var mplan: String = ""
    private var circlecode: String = ""
    private var operatorimage: String = ""
    private var tag: String = ""
    private var mofus: String = ""
    /**
     * Rebuilt from scratch on every tab selection, so it only ever holds the plans of the tab last
     * selected.
     */
    private var planlist: ArrayList<PlanModel>? = null
    private lateinit var pm: PlanModel
    /**
     * One entry per data.header value, in header order; tab positions index straight into this
     * list.
     */
    private var tabname: ArrayList<TabModel>? = null
    private lateinit var tm: TabModel
    private var headpos: Int = 0
    private var globalobject: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.back.setOnClickListener(this)

        // getStringExtra gives null for a missing extra, and toString on null yields the text
        // "null", so a missing extra shows up as "null" instead of failing.
        operator = intent.getStringExtra("operator").toString()
        opcode = intent.getStringExtra("opcode").toString()
        number = intent.getStringExtra("number").toString()
        operatorimage = intent.getStringExtra("operatorimage").toString()

        binding!!.amountLayout.visibility = View.GONE
        // The logo URL is the base URL with the operatorimage path appended as-is.
        MyGlide.with(ctx, Uri.parse(Constant.MainBase_URL + operatorimage), binding!!.opimg)
        binding!!.operator.text = operator
        binding!!.number.text = number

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
        // Drops the view binding reference once the activity is destroyed.
        super.onDestroy()
        if (binding != null) {
            binding = null
        }
    }

    /**
     * Adapts a one-shot Iterator (here JSONObject.keys()) so it can drive a for loop; the returned
     * Iterable can be walked only once.
     */
    private fun <T> iterate(i: Iterator<T>): Iterable<T> = object : Iterable<T> {
        override fun iterator(): Iterator<T> = i
    }

    private fun createTabLayout() {
        try {
            binding!!.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Every tab carries the whole response; its plans sit under data.body.plan[tab name]
                    var jsonObject = JSONObject(tabname!![tab.position].data)

                    // org.json's getString returns the text "null" when the server sends JSON null
                    // for a tab, so such a tab shows the no-record layout instead of a list.
                    if (jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getString(
                            tabname!![tab.position].name
                        ).equals("null")) {

                        binding!!.list.visibility = View.GONE
                        binding!!.noRecordLayout.visibility = View.VISIBLE
                    } else {

                        // Starts a new list so plans from the previously selected tab are not
                        // kept.
                        planlist = ArrayList<PlanModel>()

                        for (i in 0 until jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).length()) {
                            pm = PlanModel()
                            // Each plan's "rs" object maps validity to price, e.g. {"rs":{"1
                            // MONTH":"299"}} gives validity "1 MONTH" and rs "299"; if it has
                            // several keys, each pass overwrites the same PlanModel, so only the
                            // last key iterated survives.
                            for (key in iterate(jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i)
                                .getJSONObject("rs").keys())) {
                                pm.validity = key
                                pm.rs = jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(
                                    i
                                )
                                    .getJSONObject("rs").getString(key)

                            }
                            pm.desc =
                                jsonObject.getJSONObject("data").getJSONObject("body").getJSONObject("plan").getJSONArray(tabname!![tab.position].name).getJSONObject(i)
                                    .getString("desc")
                            pm.type = ""
                            planlist!!.add(pm)


                        }

                        // A span count of 1 lays the plans out as a single column.
                        val gridLayoutManager = GridLayoutManager(ctx, 1)
                        binding!!.list.visibility = View.VISIBLE
                        binding!!.noRecordLayout.visibility = View.GONE
                        binding!!.list.layoutManager = gridLayoutManager
                        binding!!.list.adapter =
                            PlanDetailsAdapter(
                                ctx!!, planlist!!,
                                PlanDetailsAdapter.OnClickListener { map ->
                                    val returnIntent = Intent()
                                    // Only the plan's rs value (the price) goes back to the
                                    // caller, under the key "result".
                                    returnIntent.putExtra("result", map.rs)
                                    setResult(Activity.RESULT_OK, returnIntent)
                                    finish()
                                })
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            // Must run after the listener is set: TabLayout selects the first tab added to an
            // empty layout and fires onTabSelected, which is what fills the list on first display.
            setDynamicFragmentToTabLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setDynamicFragmentToTabLayout() {
        for (i in 0 until tabname!!.size) {
            // Underscores become spaces only in the visible label; tabname keeps the raw name,
            // which onTabSelected needs as the JSON key. Tabs are added in list order, so tab
            // position matches the tabname index.
            binding!!.tabLayout.addTab(
                binding!!.tabLayout.newTab().setText(tabname!![i].name.toString().replace("_", " "))
            )
        }

    }


    private fun getPlan() {
        try {
            // Asks the server for "dth" plans for this operator code and number, sending the saved
            // token; the response comes back through the callback below.
            UtilMethods.planList(
                ctx!!, opcode, "dth",
                Util().getToken(ctx!!), number, object :
                    MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        when (code) {
                            200 -> {
                                // The Gson model is used only for its success flag; the tab data
                                // is read from the same message with org.json. If success is
                                // false, nothing is shown.
                                var data = Gson().fromJson(
                                    message,
                                    PrepaidMobilePlanResponse::class.java
                                )
                                if (data.success) {

                                    tabname = ArrayList()

                                    var jsonObject = JSONObject(message)
                                    // The header is read with getString and then parsed, so this
                                    // works whether the server sends an array or a string holding
                                    // an array.
                                    var jr = JSONArray(jsonObject.getJSONObject("data").getString("header"))
                                    for (i in 0 until jr.length()) {

                                        tm = TabModel()
                                        tm.name = jr.get(i).toString()
                                        // Every tab stores the full response text, so each
                                        // selection re-parses the whole payload.
                                        tm.data = message
                                        tabname!!.add(tm)
                                    }
                                    createTabLayout()

                                }

                            }

                            // Any non-200 code, this one or the else branch, logs the user out in
                            // the same way.
                            401 -> {
                                Util().removePref(ctx!!)
                                var mainIntent = Intent(applicationContext, Login::class.java)
                                // NEW_TASK with CLEAR_TASK wipes the existing back stack, so after
                                // logout Back cannot return to this screen.
                                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(mainIntent)
                                finish()
                            }

                            else -> {
                                Util().removePref(ctx!!)
                                var mainIntent = Intent(applicationContext, Login::class.java)
                                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(mainIntent)
                                finish()
                            }
                        }
                    }

                    // Shows every failure message, but logs out only when the message contains
                    // "authentication failed", ignoring case.
                    override fun fail(message: String) {
                        Util().showToast(ctx, message)
                        if (message.contains("authentication failed", true)) {
                            Util().removePref(ctx!!)
                            var mainIntent = Intent(applicationContext, Login::class.java)
                            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(mainIntent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {

                        // Only 400, 401 and 500 trigger logout; any other code leaves the screen
                        // open without tabs.
                        when (code) {


                            400 -> {

                                Util().removePref(ctx!!)
                                var mainIntent = Intent(applicationContext, Login::class.java)
                                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(mainIntent)
                                finish()
                            }

                            401 -> {
                                Util().removePref(ctx!!)
                                var mainIntent = Intent(applicationContext, Login::class.java)
                                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(mainIntent)
                                finish()
                            }
                            500 -> {
                                Util().removePref(ctx!!)
                                var mainIntent = Intent(applicationContext, Login::class.java)
                                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(mainIntent)
                                finish()
                            }

                        }
                    }


                })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // The back arrow is the only view registered with this listener.
        when (v) {

            binding!!.back -> {
                onBackPressed()
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED);
    }

}
