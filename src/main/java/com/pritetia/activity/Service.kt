/*
 * Shows a grid of bill-payment categories and opens an operator list for the one the user taps.
 * `onCreate` inflates the view binding, wires the back button, then calls `getScreenSize`.
 * `getScreenSize` picks a column count from the screen-size class and then calls
 * `populateServices`. `populateServices` builds the category list from string resources and
 * attaches a grid layout and `ServiceAdapter`. The order matters: `binding` and `ctx` are set in
 * `onCreate`, and `size` is set just before `populateServices` reads them.
 */
package com.pritetia.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.pritetia.R
import com.pritetia.adapter.ServiceAdapter
import com.pritetia.databinding.ActivityServiceBinding
import com.pritetia.models.DashboardServiceModel

class Service : AppCompatActivity(), View.OnClickListener {
    /**
     * Filled only by `populateServices`, which clears it first, so a repeated call replaces the
     * entries instead of appending duplicates.
     */
    private val servicesList2 = ArrayList<DashboardServiceModel>()
    /**
     * Number of grid columns, 3 by default; `getScreenSize` overwrites it before the layout
     * manager is created.
     */
    private var size = 3
    /**
     * Set to the activity itself in `onCreate`; `populateServices` dereferences it with `!!`, so
     * it must not run before that.
     */
    private var ctx: Context? = null
    /**
     * Reassigned to a new instance before each entry, so every list element is a separate object
     * even though one field holds them in turn.
     */
    private lateinit var services: DashboardServiceModel
    /**
     * Assigned in `onCreate` and always accessed with `!!`, so any use before `onCreate` throws.
     */
    private var binding: ActivityServiceBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx = this
        binding!!.back.setOnClickListener(this)
        // Building the grid happens inside this call, so the list is already populated when
        // `onCreate` returns.
        getScreenSize()
    }

    private fun getScreenSize() {
        try {
            // Masking `screenLayout` keeps only the size-class bits. For example, a device
            // reporting `SCREENLAYOUT_SIZE_LARGE` gets 4 columns, and an undefined size falls back
            // to 3.
            when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> size = 2
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> size = 3
                Configuration.SCREENLAYOUT_SIZE_LARGE -> size = 4
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> size = 6
                else -> size = 3
            }
            // Runs only after `size` is chosen, so the grid manager below sees the final column
            // count.
            populateServices()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // Compares view identity with the back button; clicks from any other view do nothing here.
        if (view == binding!!.back) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun populateServices() {
        try {
            servicesList2.clear()
            // Each entry fills `id`, `name`, `image`, `tag` and `detail`. Only `id` is a literal;
            // the rest come from string resources, and `detail` is the same bill-payment text for
            // every entry.
            services = DashboardServiceModel()
            services.id = "2"
            services.name = resources.getString(R.string.postpaid)
            services.image = resources.getString(R.string.postpaid_icon)
            services.tag = resources.getString(R.string.postpaid)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "4"
            services.name = resources.getString(R.string.electricity)
            services.image = resources.getString(R.string.electric_icon)
            services.tag = resources.getString(R.string.electricity)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "9"
            services.name = resources.getString(R.string.lpg_gas)
            services.image = resources.getString(R.string.lpg_gas_icon)
            // LPG and piped gas both use the gas string as `tag`, so the opened screen receives
            // the same tag for both and only `name` tells them apart.
            services.tag = resources.getString(R.string.gas)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.piped_gas)
            services.image = resources.getString(R.string.gas_icon)
            services.tag = resources.getString(R.string.gas)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)


            services = DashboardServiceModel()
            // From here on every entry reuses id "11". The id therefore does not identify an
            // entry, and the click handler below passes only `tag` and `name`.
            services.id = "11"
            services.name = resources.getString(R.string.insurence)
            services.image = resources.getString(R.string.insurence_icon)
            services.tag = resources.getString(R.string.insurence)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.credit_card)
            services.image = resources.getString(R.string.credit_icon)
            services.tag = resources.getString(R.string.credit_card)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.education)
            services.image = resources.getString(R.string.education_icon)
            services.tag = resources.getString(R.string.education)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.brodband)
            services.image = resources.getString(R.string.brodband_icon)
            services.tag = resources.getString(R.string.brodband)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.landline)
            services.image = resources.getString(R.string.landline_icon)
            services.tag = resources.getString(R.string.landline)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.water)
            services.image = resources.getString(R.string.water_icon)
            services.tag = resources.getString(R.string.water)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.cable)
            services.image = resources.getString(R.string.cable_icon)
            services.tag = resources.getString(R.string.cable)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.municipality)
            services.image = resources.getString(R.string.municipality_icon)
            services.tag = resources.getString(R.string.municipality)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            services = DashboardServiceModel()
            services.id = "11"
            services.name = resources.getString(R.string.loan)
            services.image = resources.getString(R.string.loan_icon)
            services.tag = resources.getString(R.string.loan)
            services.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services)

            // `size` sets the column count. With the 13 entries above and 3 columns, the grid has
            // 5 rows, and the last row holds one item.
            val gridLayoutManager = GridLayoutManager(ctx, size)
            binding!!.list.visibility = View.VISIBLE
            binding!!.list.layoutManager = gridLayoutManager
            // The adapter is handed this list itself and a listener lambda whose `it` is the
            // tapped model. The lambda starts `OperatorList` with that model's `tag` and `name`,
            // plus a `type` extra fixed to "B" for every category.
            binding!!.list.adapter = ServiceAdapter(ctx!!, servicesList2, ServiceAdapter.OnClickListener {
                startActivity(Intent(ctx, OperatorList::class.java)
                        .putExtra("tag", it.tag)
                        .putExtra("name", it.name)
                        .putExtra("type", "B"))
            })
        } catch (ex: Exception) {
            // Any failure while reading resources or setting up the list is only printed, so the
            // screen stays without a grid and the activity keeps running.
            ex.printStackTrace()
        }
    }
}
