/*
 * Shows commission rates for one service at a time: a fixed list of services sits in one list and
 * the rates for the chosen service fill a second list. Setup in onCreate wires the back button and
 * search box, then populateServices builds the service list and loads prepaid rates first. Tapping
 * a service sets the title, clears the search box and requests that service's rates by its tag
 * through UtilMethods.commissionList. A 200 reply is parsed with Gson into alist, the full set of
 * rates, and the search box filters alist into templist by operator name.
 */
package com.pritetia.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.CommissionAdapter
import com.pritetia.adapter.ServiceAdapter
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityCommissionlistBinding
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Commission.CommissionData
import com.pritetia.models.Commission.CommissionResponse
import com.pritetia.models.DashboardServiceModel
import com.pritetia.utility.Util

class CommissionList : AppCompatActivity() {
    private lateinit var ctx: Context

    private lateinit var binding: ActivityCommissionlistBinding
    /**
     * Scratch reference reused while populateServices builds each entry; it only ever points at
     * the last entry added.
     */
    private var services: DashboardServiceModel? = null
    /**
     * Services in display order; populated only by populateServices.
     */
    private var servicesList2: ArrayList<DashboardServiceModel> = ArrayList()
    /**
     * Every rate row from the last successful reply; the search filter always reads from here.
     */
    private var alist = ArrayList<CommissionData>()
    /**
     * Current search result, refilled from alist on each qualifying keystroke.
     */
    private var templist = ArrayList<CommissionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommissionlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.operatorsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Filter by operator name once more than two characters are typed
                if (s.length > 2) {
                    // The match is rebuilt from the full alist each time, so deleting a character
                    // widens the results again instead of narrowing an already filtered list.
                    templist.clear()
                    for (i in alist.indices) {
                        val item = alist[i].operatorname
                        // The match is case-insensitive and a row with a null operator name never
                        // matches. For example, "air" and "AIR" match the same rows.
                        if (item != null && item.contains(s.toString(), true)) {
                            templist.add(alist[i])
                        }
                    }
                    populateLists(templist)
                } else if (s.isEmpty()) {
                    populateLists(alist)
                }
            }
        })
        // Runs after the watcher is attached, so the first load already has filtering available.
        populateServices()
    }

    /**
     * Builds the service entries in the order they appear on screen, shows prepaid rates as the
     * starting selection, and installs the service list with a tap handler. The tag, not the id or
     * name, is what gets sent as the request type, so several entries can share an id and still
     * load different rates.
     */
    private fun populateServices() {
        try {
            servicesList2.clear()
            services = DashboardServiceModel()
            services!!.id = "1"
            services!!.name = resources.getString(R.string.prepaid)
            services!!.image = resources.getString(R.string.prepaid_icon)
            services!!.tag = resources.getString(R.string.prepaid)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "3"
            services!!.name = resources.getString(R.string.dth)
            services!!.image = resources.getString(R.string.dth_icon)
            // For DTH the tag comes from a separate resource, not the display name, so the value
            // sent can differ from the label shown.
            services!!.tag = resources.getString(R.string.dth_tag)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "5"
            services!!.name = resources.getString(R.string.googleplay)
            services!!.image = resources.getString(R.string.googleplay_icon)
            services!!.tag = resources.getString(R.string.googleplay_tag)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "6"
            services!!.name = resources.getString(R.string.fastag)
            services!!.image = resources.getString(R.string.fastag_icon)
            services!!.tag = resources.getString(R.string.fastag)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "2"
            services!!.name = resources.getString(R.string.postpaid)
            services!!.image = resources.getString(R.string.postpaid_icon)
            services!!.tag = resources.getString(R.string.postpaid)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "4"
            services!!.name = resources.getString(R.string.electricity)
            services!!.image = resources.getString(R.string.electric_icon)
            services!!.tag = resources.getString(R.string.electricity)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "9"
            services!!.name = resources.getString(R.string.lpg_gas)
            services!!.image = resources.getString(R.string.lpg_gas_icon)
            // The LPG and piped gas entries both use the gas string as their tag, so both request
            // the same type even though their names and icons differ.
            services!!.tag = resources.getString(R.string.gas)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.piped_gas)
            services!!.image = resources.getString(R.string.gas_icon)
            services!!.tag = resources.getString(R.string.gas)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.insurence)
            services!!.image = resources.getString(R.string.insurence_icon)
            services!!.tag = resources.getString(R.string.insurence)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.credit_card)
            services!!.image = resources.getString(R.string.credit_icon)
            services!!.tag = resources.getString(R.string.credit_card)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.education)
            services!!.image = resources.getString(R.string.education_icon)
            services!!.tag = resources.getString(R.string.education)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.brodband)
            services!!.image = resources.getString(R.string.brodband_icon)
            services!!.tag = resources.getString(R.string.brodband)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.landline)
            services!!.image = resources.getString(R.string.landline_icon)
            services!!.tag = resources.getString(R.string.landline)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.water)
            services!!.image = resources.getString(R.string.water_icon)
            services!!.tag = resources.getString(R.string.water)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.cable)
            services!!.image = resources.getString(R.string.cable_icon)
            services!!.tag = resources.getString(R.string.cable)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.municipality)
            services!!.image = resources.getString(R.string.municipality_icon)
            services!!.tag = resources.getString(R.string.municipality)
            services!!.detail = ""
            servicesList2.add(services!!)
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.loan)
            services!!.image = resources.getString(R.string.loan_icon)
            services!!.tag = resources.getString(R.string.loan)
            services!!.detail = ""
            servicesList2.add(services!!)
            // The title and the first request are set before the list exists, so the prepaid rates
            // load without any tap.
            binding.title.text =
                resources.getString(R.string.commission) + " - " + resources.getString(R.string.prepaid)
            getCommissionList(resources.getString(R.string.prepaid))
            // A grid with one column lays the services out as a single vertical column.
            val layoutManager = GridLayoutManager(ctx, 1)
            binding.list.visibility = View.VISIBLE
            binding.list.layoutManager = layoutManager
            binding.list.adapter =
                ServiceAdapter(
                    ctx,
                    servicesList2,
                    ServiceAdapter.OnClickListener { items ->
                        binding.title.text =
                            resources.getString(R.string.commission) + " - " + items.name
                        // Clearing the box fires afterTextChanged with an empty value, which shows
                        // the current alist again until the new reply replaces it.
                        binding.operatorsearch.text =
                            Editable.Factory.getInstance().newEditable("")
                        getCommissionList(items.tag)
                    }
                )
        } catch (ex: Exception) {
            // Any exception here is only printed, so a failure midway leaves the screen without a
            // service list.
            ex.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Asks the server for the commission rows of one service type and shows the reply in datalist.
     * Each call replaces alist on success, failure or error, so the rows on screen belong to the
     * most recent answer.
     */
    private fun getCommissionList(type: String) {
        try {
            UtilMethods.commissionList(
                ctx,
                type,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                        // Only code 200 is handled; any other code passed to success changes
                        // nothing on screen.
                        when (code) {
                            200 -> {
                                val response =
                                    Gson().fromJson(message, CommissionResponse::class.java)
                                // alist is emptied before response.success is checked, so a reply
                                // with success false leaves alist empty without building a new
                                // adapter.
                                alist.clear()
                                if (response.success) {
                                    for (i in response.data.indices) {
                                        alist.add(response.data[i])
                                    }
                                    // Rows are shown unfiltered even if the search box still holds
                                    // text, since the box was cleared when the service was tapped.
                                    populateLists(alist)
                                }
                            }
                            else -> {}
                        }
                    }

                    // Failures and errors show a message and empty the list, so the previous
                    // service's rates do not stay under the new title.
                    override fun fail(message: String) {
                        // Shows the message passed in by the callback.
                        Util().showToast(ctx, message)
                        alist.clear()
                        binding.datalist.adapter?.notifyDataSetChanged()
                    }
                    override fun error(code: Int) {
                        // Shows the same fixed string whatever the error code.
                        Util().showToast(ctx, resources.getString(R.string.request_failed))
                        alist.clear()
                        binding.datalist.adapter?.notifyDataSetChanged()
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Installs a fresh layout manager and CommissionAdapter over the given list on every call
     * rather than updating an existing adapter. It is called with alist for a full view and with
     * templist for a filtered one. The item click handler is empty, so tapping a rate does
     * nothing.
     */
    private fun populateLists(list: ArrayList<CommissionData>) {
        try {
            binding.datalist.visibility = View.VISIBLE
            val layoutManager = GridLayoutManager(ctx, 1)
            binding.datalist.layoutManager = layoutManager
            binding.datalist.adapter =
                CommissionAdapter(
                    ctx,
                    list,
                    CommissionAdapter.OnClickListener { items ->
                    }
                )

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
