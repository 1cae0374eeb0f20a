/*
 * Shows the signed-in user's dashboard: a wallet header, two image sliders, a scrolling news line
 * and four grids of service tiles that open other screens. onCreate wires the header buttons and
 * starts the coin animation. Every onResume fetches the profile, both slider feeds and the blog
 * feed again through UtilMethods and rebuilds the grids. The profile is first saved into Util's
 * stored user data, and the header, the side menu and the KYC check read it back from there.
 * Server replies that signal a bad session clear the stored prefs and restart the app at Login.
 */
package com.pritetia.activity

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.pritetia.R
import com.pritetia.adapter.AutoImageSliderAdapter
import com.pritetia.adapter.ServiceAdapter
import com.pritetia.adapter.SliderAdapter
import com.pritetia.config.Constant
import com.pritetia.config.UtilMethods
import com.pritetia.databinding.ActivityHomeBinding
import com.pritetia.databinding.KycDialogBinding
import com.pritetia.databinding.LogoutDialogBinding
import com.pritetia.databinding.MenuBinding
import com.pritetia.helperclass.ActivityExtensions
import com.pritetia.helperclass.AutoSlideManager
import com.pritetia.helperclass.MyGlide
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.models.Register.RegisterResponse as LogoutResponse
import com.pritetia.models.Blog.BlogListResponse
import com.pritetia.models.DashboardServiceModel
import com.pritetia.models.Sliders.SliderListResponse
import com.pritetia.models.Ssliders.Data
import com.pritetia.models.UserData.UserDataResponse
import com.pritetia.utility.Util
import com.smarteist.autoimageslider.SliderAnimations

/**
 * The activity is its own View.OnClickListener, so the header views and, once the menu is open,
 * the menu's views all arrive in onClick.
 */
class Home : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityHomeBinding
    /**
     * Side menu views. This is null until populateMenu first runs and is replaced each time the
     * menu opens, so onClick always compares against the menu that is currently built.
     */
    var binding1: MenuBinding? = null
    /**
     * Logout confirmation views, inflated again each time Logout opens its dialog.
     */
    var binding2: LogoutDialogBinding? = null
    /**
     * KYC prompt views, inflated again each time kycDialog runs.
     */
    var binding3: KycDialogBinding? = null
    /**
     * The menu, logout and KYC dialogs all share this field. Each opener overwrites it, so any
     * dismiss() through it reaches only the most recently created dialog.
     */
    private var dialogBuilder: AlertDialog? = null
    /**
     * Set to this activity in onCreate. Intents, resources and dialogs below all go through it, so
     * none of these methods may run before onCreate.
     */
    private lateinit var ctx: Context
    /**
     * Reused slot while the tile lists are built. Each tile gets a fresh instance before it is
     * added, so list entries are distinct objects.
     */
    private lateinit var services: DashboardServiceModel
    /**
     * Tiles for the four grids, in order: recharge, bill payment, bookings and registrations, and
     * travel tickets. populateServices clears and refills all four.
     */
    private var servicesList = ArrayList<DashboardServiceModel>()
    private var servicesList2 = ArrayList<DashboardServiceModel>()
    private var servicesList3 = ArrayList<DashboardServiceModel>()
    private var servicesList4 = ArrayList<DashboardServiceModel>()
    private var intent: Intent? = null
    private var autoSlideManager: AutoSlideManager? = null
    /**
     * Grid column count. It starts at 3 and is reset from the screen size class on every resume,
     * before the grids are built.
     */
    private var size: Int = 3
    /**
     * Collects the blog titles for the news line. getBlog resets it to empty before each rebuild.
     */
    private var blogs: String = ""
    /**
     * When true, the bill grid ends in a More tile, and the daily summary and raise-ticket views
     * are shown. When false, the bill grid lists every bill type inline and those views are
     * hidden. It starts true.
     */
    private var moreservice: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ctx = this@Home
        // All nine header views share this activity as their listener. onClick tells them apart by
        // comparing view identity.
        binding.more.setOnClickListener(this)
        binding.report.setOnClickListener(this)
        binding.profile.setOnClickListener(this)
        binding.power.setOnClickListener(this)
        binding.wallet.setOnClickListener(this)
        binding.support.setOnClickListener(this)
        binding.notification.setOnClickListener(this)
        binding.raiseTicket.setOnClickListener(this)
        binding.addMoney.setOnClickListener(this)

        // The coin view runs the flipping animator for 4000 ms per cycle and repeats without end.
        val anim = AnimatorInflater.loadAnimator(ctx, R.animator.flipping) as ObjectAnimator
        anim.setTarget(binding.coin)
        anim.duration = 4000
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.start()
        // Only the location request and device setup happen here. The profile, sliders, blog and
        // grids load in onResume, so they refresh each time the screen comes back to the front.
        permission()
        deviceToken()
    }

    private fun getScreenSize() {
        try {
            // Number of grid columns depends on the screen size class
            when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
                // For example, a tablet reporting SCREENLAYOUT_SIZE_LARGE gets 4 columns, so the
                // four recharge tiles fill a single row.
                Configuration.SCREENLAYOUT_SIZE_SMALL -> {
                    size = 2
                }

                Configuration.SCREENLAYOUT_SIZE_NORMAL -> {
                    size = 3
                }

                Configuration.SCREENLAYOUT_SIZE_LARGE -> {
                    size = 4
                }

                Configuration.SCREENLAYOUT_SIZE_XLARGE -> {
                    size = 6
                }
                else -> {
                    size = 3
                }
            }

            // size must be settled before populateServices, which reads it for every
            // GridLayoutManager. The three feed methods only start requests here; their results
            // arrive later in their callbacks.
            getSlider()
            getSlider2()
            getBlog()
            populateServices()
        } catch (ex: Exception) {
            // An exception skips whatever loads remain in this call; it is only printed.
            ex.printStackTrace()
        }
    }

    /**
     * Request code passed with the location request. onRequestPermissionsResult does not filter on
     * it.
     */
    private var PERMISSION_ALL: Int = 0

    /**
     * Asks for fine location only when Util().hasPermissions reports it is not held. The user's
     * answer arrives in onRequestPermissionsResult.
     */
    private fun permission() {
        val PERMISSIONS =
            arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        if (!Util().hasPermissions(this, *PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pairs each permission with its grant result in a local map. For example, permissions A,
        // B and C with results GRANTED, DENIED and GRANTED record A and B, because B is stored
        // before the check that breaks; C is never read.
        var index = 0
        val PermissionsMap = HashMap<String, Int>()
        while (index < permissions.size) {
            PermissionsMap[permissions[index]] = grantResults[index]
            // Stop at the first permission that was not granted.
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                break
            }
            index++
        }
    }

    /**
     * Rebuilds all four tile grids from string resources. This runs on every resume, so the lists
     * are cleared first; otherwise each return to the screen would append another copy of every
     * tile.
     */
    private fun populateServices() {
        try {
            servicesList.clear()
            servicesList2.clear()
            servicesList3.clear()
            servicesList4.clear()

            services = DashboardServiceModel()
            // Tile ids do not decide navigation. Each listener below picks the target screen by
            // comparing tag, which is why many tiles share the id 11.
            services!!.id = "1"
            services!!.name = resources.getString(R.string.prepaid)
            services!!.image = resources.getString(R.string.prepaid_icon)
            services!!.tag = resources.getString(R.string.prepaid)
            services!!.detail = resources.getString(R.string.recharge)
            // The order of add() calls is the display order, filled row by row at size columns.
            servicesList.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "3"
            services!!.name = resources.getString(R.string.dth)
            services!!.image = resources.getString(R.string.dth_icon)
            services!!.tag = resources.getString(R.string.dth_tag)
            services!!.detail = resources.getString(R.string.recharge)
            servicesList.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "5"
            services!!.name = resources.getString(R.string.googleplay)
            services!!.image = resources.getString(R.string.googleplay_icon)
            services!!.tag = resources.getString(R.string.googleplay_tag)
            services!!.detail = resources.getString(R.string.recharge)
            servicesList.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "6"
            services!!.name = resources.getString(R.string.fastag)
            services!!.image = resources.getString(R.string.fastag_icon)
            services!!.tag = resources.getString(R.string.fastag)
            services!!.detail = resources.getString(R.string.recharge)
            servicesList.add(services!!)


            // Bill payment tiles start here. They all go into servicesList2 and carry the
            // bill_payment detail text.
            services = DashboardServiceModel()
            services!!.id = "2"
            services!!.name = resources.getString(R.string.postpaid)
            services!!.image = resources.getString(R.string.postpaid_icon)
            services!!.tag = resources.getString(R.string.postpaid)
            services!!.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "4"
            services!!.name = resources.getString(R.string.electricity)
            services!!.image = resources.getString(R.string.electric_icon)
            services!!.tag = resources.getString(R.string.electricity)
            services!!.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "9"
            services!!.name = resources.getString(R.string.lpg_gas)
            services!!.image = resources.getString(R.string.lpg_gas_icon)
            services!!.tag = resources.getString(R.string.gas)
            services!!.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.piped_gas)
            services!!.image = resources.getString(R.string.gas_icon)
            services!!.tag = resources.getString(R.string.gas)
            services!!.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.insurence)
            services!!.image = resources.getString(R.string.insurence_icon)
            services!!.tag = resources.getString(R.string.insurence)
            services!!.detail = resources.getString(R.string.bill_payment)
            servicesList2.add(services!!)
            // With moreservice true, the bill grid stops at six tiles, the last being More. That
            // tile's tag resource must read more, ignoring case, because billListener compares
            // against that literal to open Service; any other text would send it to OperatorList.
            if (moreservice) {
                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.more)
                services!!.image = resources.getString(R.string.more_icon)
                services!!.tag = resources.getString(R.string.more)
                services!!.detail = ""
                servicesList2.add(services!!)
            } else {
                // The long form lists eight more bill types directly in the grid instead of the
                // More tile, giving thirteen bill tiles in all.
                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.credit_card)
                services!!.image = resources.getString(R.string.credit_icon)
                services!!.tag = resources.getString(R.string.credit_card)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)

                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.education)
                services!!.image = resources.getString(R.string.education_icon)
                services!!.tag = resources.getString(R.string.education)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)

                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.brodband)
                services!!.image = resources.getString(R.string.brodband_icon)
                services!!.tag = resources.getString(R.string.brodband)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)

                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.landline)
                services!!.image = resources.getString(R.string.landline_icon)
                services!!.tag = resources.getString(R.string.landline)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)

                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.water)
                services!!.image = resources.getString(R.string.water_icon)
                services!!.tag = resources.getString(R.string.water)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)

                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.cable)
                services!!.image = resources.getString(R.string.cable_icon)
                services!!.tag = resources.getString(R.string.cable)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)


                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.municipality)
                services!!.image = resources.getString(R.string.municipality_icon)
                services!!.tag = resources.getString(R.string.municipality)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)

                services = DashboardServiceModel()
                services!!.id = "11"
                services!!.name = resources.getString(R.string.loan)
                services!!.image = resources.getString(R.string.loan_icon)
                services!!.tag = resources.getString(R.string.loan)
                services!!.detail = resources.getString(R.string.bill_payment)
                servicesList2.add(services!!)
            }


            // Booking and registration tiles for servicesList3. Most of them have an empty detail.
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.new_fastag_register)
            services!!.image = resources.getString(R.string.fastag_icon)
            services!!.tag = resources.getString(R.string.new_fastag_register)
            services!!.detail = ""
            servicesList3.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.new_car_booking)
            services!!.image = resources.getString(R.string.car_rent_icon)
            services!!.tag = resources.getString(R.string.new_car_booking_tag)
            services!!.detail = ""
            servicesList3.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.new_food_delivery)
            services!!.image = resources.getString(R.string.food_delivery_icon)
            services!!.tag = resources.getString(R.string.new_food_delivery_tag)
            services!!.detail = ""
            servicesList3.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.home_app_service)
            services!!.image = resources.getString(R.string.home_app_icon)
            services!!.tag = resources.getString(R.string.home_app_service_tag)
            services!!.detail = ""
            servicesList3.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.hotel_booking)
            services!!.image = resources.getString(R.string.hotel_icon)
            services!!.tag = resources.getString(R.string.hotel_booking_tag)
            services!!.detail = resources.getString(R.string.register)
            services!!.detail = ""
            servicesList3.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.tour_package)
            services!!.image = resources.getString(R.string.tour_icon)
            services!!.tag = resources.getString(R.string.tour_package_tag)
            services!!.detail = ""
            servicesList3.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.loan_application)
            services!!.image = resources.getString(R.string.loan_icon)
            services!!.tag = resources.getString(R.string.loan_application_tag)
            services!!.detail = ""
            servicesList3.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.new_insurence_register)
            services!!.image = resources.getString(R.string.insurence_icon)
            services!!.tag = resources.getString(R.string.new_insurence_register_tag)
            services!!.detail = ""
            servicesList3.add(services!!)

            // Travel tiles for servicesList4: rail and flight.
            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.rail)
            services!!.image = resources.getString(R.string.rail_icon)
            services!!.tag = resources.getString(R.string.rail)
            services!!.detail = ""
            servicesList4.add(services!!)

            services = DashboardServiceModel()
            services!!.id = "11"
            services!!.name = resources.getString(R.string.flight)
            services!!.image = resources.getString(R.string.flight_icon)
            services!!.tag = resources.getString(R.string.flight)
            services!!.detail = ""
            servicesList4.add(services!!)

            // Each RecyclerView gets its own GridLayoutManager because one manager instance cannot
            // be attached to two RecyclerViews at once.
            val gridLayoutManager = GridLayoutManager(ctx, size)
            binding.serviceList.visibility = View.VISIBLE
            binding.serviceList.layoutManager = gridLayoutManager

            // Routes recharge tiles by tag, ignoring case. Prepaid and DTH open
            // RechargeScreenOldFormet with tag and name. Google Play opens GooglePlay with type R.
            // Any other tag, such as the FASTag tile, opens OperatorList with type B.
            val rechargeListener = ServiceAdapter.OnClickListener { map ->
                if (map.tag.equals(resources.getString(R.string.prepaid), true)) {
                    startActivity(
                        Intent(ctx, RechargeScreenOldFormet::class.java).putExtra(
                            "tag",
                            map.tag
                        ).putExtra("name", map.name)
                    )
                } else if (map.tag.equals(resources.getString(R.string.dth_tag), true)) {
                    startActivity(
                        Intent(ctx, RechargeScreenOldFormet::class.java).putExtra(
                            "tag",
                            map.tag
                        ).putExtra("name", map.name)
                    )
                } else if (map.tag.equals(
                        resources.getString(R.string.googleplay_tag),
                        true
                    )
                ) {
                    startActivity(
                        Intent(ctx, GooglePlay::class.java).putExtra("tag", map.tag)
                            .putExtra("name", map.name).putExtra("type", "R")
                    )
                } else {
                    startActivity(
                        Intent(ctx, OperatorList::class.java).putExtra("tag", map.tag)
                            .putExtra("name", map.name).putExtra("type", "B")
                    )
                }
            }
            // The adapter gets the list reference and the listener; tapping a tile hands that
            // tile's model to the listener as map.
            binding.serviceList.adapter = ServiceAdapter(ctx, servicesList, rechargeListener)

            val gridLayoutManager2 = GridLayoutManager(ctx, size)
            binding.serviceList2.visibility = View.VISIBLE
            binding.serviceList2.layoutManager = gridLayoutManager2

            // Only the More tile leaves the operator flow. Every other bill tile opens
            // OperatorList with its tag, name and type B.
            val billListener = ServiceAdapter.OnClickListener { map ->
                if (map.tag.equals("more", true)) {
                    startActivity(
                        Intent(ctx, Service::class.java)
                    )
                } else {
                    startActivity(
                        Intent(ctx, OperatorList::class.java).putExtra("tag", map.tag)
                            .putExtra("name", map.name).putExtra("type","B")
                    )
                }
            }
            binding.serviceList2.adapter = ServiceAdapter(ctx, servicesList2, billListener)


            val gridLayoutManager3 = GridLayoutManager(ctx, size)
            binding.serviceList3.visibility = View.VISIBLE
            binding.serviceList3.layoutManager = gridLayoutManager3

            // Registration tiles split three ways. FASTag registration opens NewFastagRegister.
            // The car, home-service and food tiles open AreaSelector with only their tag. The
            // rest, such as hotel, tour, loan application and insurance, open TabLayout with type
            // S.
            val bookingListener = ServiceAdapter.OnClickListener { map ->
                if (map.tag.equals(
                        resources.getString(R.string.new_fastag_register),
                        true
                    )
                ) {
                    startActivity(
                        Intent(ctx, NewFastagRegister::class.java)
                    )
                } else if ((map.tag.equals(
                        resources.getString(R.string.new_car_booking_tag),
                        true
                    )) || (map.tag.equals(
                        resources.getString(R.string.home_app_service_tag),
                        true
                    )) || (map.tag.equals(
                        resources.getString(R.string.new_food_delivery_tag),
                        true
                    ))
                ) {
                    startActivity(
                        Intent(ctx, AreaSelector::class.java).putExtra("tag", map.tag)
                    )
                } else {
                    startActivity(
                        Intent(ctx, TabLayout::class.java).putExtra("tag", map.tag)
                            .putExtra("name", map.name).putExtra("type","S")
                    )
                }
            }
            binding.serviceList3.adapter = ServiceAdapter(ctx, servicesList3, bookingListener)

            val gridLayoutManager4 = GridLayoutManager(ctx, size)
            binding.serviceList4.visibility = View.VISIBLE
            binding.serviceList4.layoutManager = gridLayoutManager4

            // Every travel tile opens TicketBooking and passes only its tag, the one value that
            // differs between the rail and flight tiles.
            val ticketListener = ServiceAdapter.OnClickListener { map ->
                startActivity(
                    Intent(ctx, TicketBooking::class.java).putExtra("tag", map.tag)
                )
            }
            binding.serviceList4.adapter = ServiceAdapter(ctx, servicesList4, ticketListener)
        } catch (ex: Exception) {
            // An exception here leaves any grid not yet reached without a fresh adapter in this
            // call.
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both calls start network requests. getUserDetails refreshes the stored profile and the
        // header, while getScreenSize rebuilds the grids and reloads the sliders and the blog, so
        // each resume repeats all of them.
        getUserDetails()
        getScreenSize()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Handles header and side menu clicks in one chain. All nine header views are matched before
     * any binding1 access, so binding1!! is reached only for menu views, which exist only after
     * populateMenu has set binding1.
     */
    override fun onClick(view: View?) {
        try {
            if (view == binding.more) {
                populateMenu()
            } else if (view == binding.support) {
                startActivity(Intent(ctx, ContactUs::class.java))
            } else if (view == binding.power) {
                Logout()
            } else if (view == binding.profile) {
                startActivity(Intent(ctx, MyAccountActivity::class.java))
            } else if (view == binding.report) {
                startActivity(Intent(ctx, RechargeReport::class.java))
            } else if (view == binding.addMoney) {
                startActivity(Intent(ctx, AddWallet::class.java))
            } else if (view == binding.wallet) {
                // Safe call, because the wallet header button can be tapped before any dialog has
                // been created.
                dialogBuilder?.dismiss()
                startActivity(Intent(ctx, AllWallet::class.java))
            } else if (view == binding.notification) {
                startActivity(Intent(ctx, Notification::class.java))
            } else if (view == binding.raiseTicket) {
                startActivity(
                    Intent(ctx, TabLayout::class.java).putExtra("tag", "")
                        .putExtra("name", resources.getString(R.string.raise_ticket))
                        .putExtra("type", "C")
                )
            } else if (view == binding1!!.home) {
                // Menu entries dismiss the drawer dialog before acting, so it is not left open
                // behind the next screen.
                dialogBuilder!!.dismiss()
            } else if (view == binding1!!.profile) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, MyAccountActivity::class.java))
            } else if (view == binding1!!.tpin) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, ChangeTPIN::class.java))
            } else if (view == binding1!!.downline) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, DownlineList::class.java))
            } else if (view == binding1!!.rechargeReport) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, RechargeReport::class.java))
            } else if (view == binding1!!.walletStmt) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, AllWallet::class.java))
            } else if (view == binding1!!.raiseTicket) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, RaiseTicket::class.java))
            } else if (view == binding1!!.raiseTicketReport) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, TicketReport::class.java))
            } else if (view == binding1!!.fastag) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, NewFastagRegister::class.java))
            } else if (view == binding1!!.fastagReport) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, NewFastagReport::class.java))
            } else if (view == binding1!!.serviceReport) {
                // Toggle the service report sub menu
                if (binding1!!.serviceSubReportLayout.visibility == View.VISIBLE) {
                    binding1!!.serviceSubReportLayout.visibility = View.GONE
                } else if (binding1!!.serviceSubReportLayout.visibility == View.GONE) {
                    binding1!!.serviceSubReportLayout.visibility = View.VISIBLE
                }
            } else if (view == binding1!!.rateApp) {
                dialogBuilder!!.dismiss()
                // Goes to the store listing through ActivityExtensions after the drawer closes.
                ActivityExtensions.openPlayStore(ctx)
            } else if (view == binding1!!.referApp) {
                dialogBuilder!!.dismiss()
                // The shared text joins the app name, a store link built from
                // Constant.googlePlay_URL plus this app's id, and the user's stored code. A
                // missing code prints as null, because toString() on a null map value gives that
                // text.
                val appname = resources.getString(R.string.app_name)
                val playstore = Constant.googlePlay_URL + ActivityExtensions.getAppId(ctx)
                val util = Util()
                val cust_code = util.getUserData(ctx)[Constant.cus_code].toString()
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "$appname \n\nClick here to download :$playstore \n\nUse Sponsor Code : $cust_code"
                )
                // createChooser shows the system app picker every time, titled with the app name.
                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        appname
                    )
                )
            } else if (view == binding1!!.contactus) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, ContactUs::class.java))
            } else if (view == binding1!!.terms) {
                dialogBuilder!!.dismiss()
                // Terms, privacy and refund all open WebActivity with MainBase_URL joined to a
                // page path constant, plus a screen title.
                startActivity(
                    Intent(
                        ctx,
                        WebActivity::class.java
                    ).putExtra("url", Constant.MainBase_URL + Constant.terms_conditions)
                        .putExtra("title", resources.getString(R.string.terms))
                )
            } else if (view == binding1!!.privacy) {
                dialogBuilder!!.dismiss()
                startActivity(
                    Intent(
                        ctx,
                        WebActivity::class.java
                    ).putExtra("url", Constant.MainBase_URL + Constant.privacy_policy)
                        .putExtra("title", resources.getString(R.string.privacy))
                )
            } else if (view == binding1!!.refund) {
                dialogBuilder!!.dismiss()
                startActivity(
                    Intent(
                        ctx,
                        WebActivity::class.java
                    ).putExtra("url", Constant.MainBase_URL + Constant.refund_policy)
                        .putExtra("title", resources.getString(R.string.refund))
                )
            } else if (view == binding1!!.logout) {
                // Logout() reassigns dialogBuilder to its confirmation dialog, so the drawer must
                // be dismissed first, while the field still points at it.
                dialogBuilder!!.dismiss()
                Logout()
            } else if (view == binding1!!.carService) {
                dialogBuilder!!.dismiss()
                // Car and home service reports share ServicReport; the type extra C or H selects
                // which report it is given.
                startActivity(
                    Intent(
                        ctx,
                        ServicReport::class.java
                    ).putExtra("type", "C")
                )
            } else if (view == binding1!!.homeService) {
                dialogBuilder!!.dismiss()
                startActivity(
                    Intent(
                        ctx,
                        ServicReport::class.java
                    ).putExtra("type", "H")
                )
            } else if (view == binding1!!.foodReport) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, FoodOrderList::class.java))
            } else if (view == binding1!!.travelReport) {
                dialogBuilder!!.dismiss()
                // The travel report reuses TabLayout with an empty tag and type T, the same way
                // the header raise-ticket button passes type C.
                startActivity(Intent(ctx, TabLayout::class.java).putExtra("tag", "")
                    .putExtra("name", resources.getString(R.string.travel_report))
                    .putExtra("type", "T"))
            } else if (view == binding1!!.commissionList) {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, CommissionList::class.java))
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Outcomes: code 200 with success stores the profile, refreshes the wallet header and prompts
     * for a pending KYC. Code 200 without success does nothing. Any other code in success clears
     * the stored prefs and restarts at Login. fail restarts at Login after a toast but does not
     * clear prefs. error clears and restarts only for 400, 401 and 500; other codes are ignored.
     */
    private fun getUserDetails() {
        try {
            val util = Util()
            // Sends the stored auth token from Util; the reply comes back through one of the three
            // callback methods.
            UtilMethods.userDetails(ctx, util.getToken(ctx), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    when (code) {
                        200 -> {
                            // The body is parsed only for code 200. Other codes restart at Login
                            // without reading it.
                            val response = Gson().fromJson(message, UserDataResponse::class.java)
                            if (response.success) {
                                val util = Util()
                                // Saves every profile field as a string. toString() turns a null
                                // field into the text null, which later readers, such as the tpin
                                // label in populateMenu, test for.
                                util.setHomeUserData(
                                    ctx,
                                    (response.data.id).toString(),
                                    (response.data.user_code).toString(),
                                    (response.data.balance).toString(),
                                    response.data.sponsor_id.toString(),
                                    response.data.sponsor_code.toString(),
                                    response.data.profileimg.toString(),
                                    response.data.name.toString(),
                                    response.data.email.toString(),
                                    response.data.mobile.toString(),
                                    response.data.address.toString(),
                                    response.data.kyc_status.toString(),
                                    response.data.adhar_no.toString(),
                                    response.data.todaysucrecharge.toString(),
                                    response.data.todayselfincome.toString(),
                                    response.data.todayfalrecharge.toString(),
                                    response.data.totalincome.toString(),
                                    response.data.tpin.toString(),
                                    response.data.totalnotification.toString()
                                )
                                // These calls must come after the save, because populateWallet and
                                // enableServices read the stored user data, not this response.
                                populateWallet()
                                enableServices()
                            }
                        }

                        401 -> {
                            Util().removePref(ctx)
                            // CLEAR_TASK with NEW_TASK empties the current task before Login
                            // starts, so Back from Login cannot return here; finish() ends this
                            // instance as well.
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }

                        else -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    val intent = Intent(applicationContext, Login::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }

                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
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
     * Shows the KYC prompt only when the stored kyc_verified value is exactly P, case sensitive. A
     * missing value gives no prompt, because the nullable equals returns false when comparing null
     * with P.
     */
    private fun enableServices() {
        try {
            val util = Util()
            val kycstatus =
                util.getUserData(ctx)[Constant.kyc_verified]
            if (kycstatus.equals("P", false)) {
                kycDialog()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fills the header from stored user data, and expects notcount to hold an integer string. For
     * example, 3 shows the badge with 3, while 0 hides it and resets its text to 0. A missing
     * value throws from !!, and a non-numeric one throws from parseInt.
     */
    private fun populateWallet() {
        val util = Util()
        if (Integer.parseInt(
                util.getUserData(ctx)[Constant.notcount]!!
            ) > 0
        ) {
            binding.notificationcount.visibility = View.VISIBLE
            binding.notificationcount.text =
                util.getUserData(ctx)[Constant.notcount].toString()
        } else {
            binding.notificationcount.text = "0"
            binding.notificationcount.visibility = View.GONE
        }
        // The balance text is the currency symbol, a space and the stored main wallet value passed
        // through ActivityExtensions.round.
        binding.balance.text = resources.getString(R.string.currency) + " " + ActivityExtensions.round(
            util.getUserData(ctx)[Constant.cus_mwallet]
        )

        // moreservice also gates the daily summary: it is shown together with raise-ticket when
        // true, and both are hidden otherwise.
        if (moreservice) {
            binding.raiseTicket.visibility = View.VISIBLE
            binding.summeryLayout.visibility = View.VISIBLE

            // These three raw texts are always replaced by the guarded assignments below, which
            // set the same views in both branches.
            binding.selfRecIncome.text = resources.getString(R.string.currency) + " " + util.getUserData(ctx)[
                Constant.amt2]
            binding.referRecIncome.text = resources.getString(R.string.currency) + " " + util.getUserData(ctx)[
                Constant.amt3]
            binding.recIncome.text = resources.getString(R.string.currency) + " " + util.getUserData(ctx)[
                Constant.amt4]

            // Each amount falls back to the currency plus 0.00 when the stored value is absent or
            // is the text null. For example, amt1 saved as null shows currency then 0.00, while a
            // real value is shown rounded.
            if (util.getUserData(ctx)[Constant.amt1] !=null && util.getUserData(ctx)[Constant.amt1] != "null") {
                binding.sucessRecharege.text = resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                    util.getUserData(ctx)[Constant.amt1]
                )
            } else {
                binding.sucessRecharege.text = resources.getString(R.string.currency) + " 0.00"
            }

            if (util.getUserData(ctx)[Constant.amt2] !=null && util.getUserData(ctx)[Constant.amt2] != "null") {
                binding.selfRecIncome.text = resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                    util.getUserData(ctx)[Constant.amt2]
                )
            } else {
                binding.selfRecIncome.text = resources.getString(R.string.currency) + " 0.00"
            }

            if (util.getUserData(ctx)[Constant.amt3] !=null && util.getUserData(ctx)[Constant.amt3] != "null") {
                binding.referRecIncome.text = resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                    util.getUserData(ctx)[Constant.amt3]
                )
            } else {
                binding.referRecIncome.text = resources.getString(R.string.currency) + " 0.00"
            }

            if (util.getUserData(ctx)[Constant.amt4] !=null && util.getUserData(ctx)[Constant.amt4] != "null") {
                binding.recIncome.text = resources.getString(R.string.currency) + " " + ActivityExtensions.round(
                    util.getUserData(ctx)[Constant.amt4]
                )
            } else {
                binding.recIncome.text = resources.getString(R.string.currency) + " 0.00"
            }

        } else {
            binding.raiseTicket.visibility = View.GONE
            binding.summeryLayout.visibility = View.GONE
        }

    }

    /**
     * Loads the first banner slider. Each image path from the server is prefixed with
     * MainBase_URL, so a path p becomes MainBase_URL followed by p.
     */
    private fun getSlider() {
        try {
            UtilMethods.sliderList(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    // The body is parsed before the code is checked. Codes other than 200 leave
                    // the slider as it was.
                    val response = Gson().fromJson(message, SliderListResponse::class.java)
                    when (code) {
                        200 -> {
                            if (response.success) {
                                val list = mutableListOf<Data>()
                                val sliderlist = ArrayList<String>()
                                for (i in 0 until response.data.size) {
                                    sliderlist.add(Constant.MainBase_URL + response.data[i].image)
                                }
                                val sliderAdapter = SliderAdapter(ctx, sliderlist)
                                binding.imageSlider.setSliderAdapter(sliderAdapter)
                                // Cycles automatically with a fade transition. Once the real
                                // slider is visible, the ivSliderFill and vpSlider placeholders
                                // are hidden.
                                binding.imageSlider.setAutoCycle(true)
                                binding.imageSlider.startAutoCycle()
                                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                                binding.imageSlider.visibility = View.VISIBLE
                                binding.ivSliderFill.visibility = View.GONE
                                binding.vpSlider.visibility = View.GONE
                            } else {
                                // An unsuccessful reply hides the slider and both placeholders,
                                // then shows the server's message.
                                binding.imageSlider.visibility = View.GONE
                                binding.ivSliderFill.visibility = View.GONE
                                binding.vpSlider.visibility = View.GONE
                                Util().showToast(ctx, response.message)
                            }
                        }
                    }
                }

                // fail and error only hide the placeholders; imageSlider keeps whatever visibility
                // it had.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }

                override fun error(code: Int) {
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the second slider into viewPager from sliderList2. Unlike getSlider, the adapter
     * receives the parsed Data entries whole rather than URLs.
     */
    private fun getSlider2() {
        try {
            UtilMethods.sliderList2(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, SliderListResponse::class.java)
                    when (code) {
                        200 -> {
                            if (response.success) {
                                val sliderlist = ArrayList<Data>()
                                for (i in 0 until response.data.size) {
                                    val sliderpath =
                                        response.data[i].image
                                    sliderlist.add(response.data[i])
                                }


                                // The adapter is given applicationContext rather than the
                                // activity, and autoslide is then called on it with the pager.
                                val viewPagerAdapter = AutoImageSliderAdapter(applicationContext,sliderlist)
                                binding.viewPager.adapter = viewPagerAdapter
                                viewPagerAdapter.autoslide(binding.viewPager)

                                // Linking tabLayout to the pager makes the tabs follow the
                                // adapter's pages, one tab per slide.
                                binding.tabLayout.setupWithViewPager(binding.viewPager)
                            } else {
                                // Unlike getSlider, an unsuccessful reply hides only the pager.
                                binding.viewPager.visibility = View.GONE
                            }
                        }
                    }
                }

                // fail and error change the same placeholders as getSlider and leave viewPager as
                // it is.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }

                override fun error(code: Int) {
                    binding.ivSliderFill.visibility = View.GONE
                    binding.vpSlider.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads blog titles into the scrolling news line.
     */
    private fun getBlog() {
        try {
            UtilMethods.getBlog(ctx, object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, BlogListResponse::class.java)
                    when (code) {
                        200 -> {
                            if (response.success) {
                                // Reset first, so a resume rebuilds the line instead of appending
                                // to the old titles. For example, titles A and B give a run of
                                // spaces, then A, another run of spaces, then B.
                                blogs = ""
                                for (i in 0 until response.data.size) {
                                    blogs = blogs + "             " + response.data[i].name
                                    binding!!.blog.text = blogs
                                }
                                // isSelected is what lets a TextView with marquee ellipsizing
                                // scroll; without it the text stays still.
                                binding!!.blog.isSelected = true
                                binding.newsLayout.visibility = View.VISIBLE
                            } else {
                                // A reply without success hides the news section.
                                binding.newsLayout.visibility = View.GONE
                            }
                        }
                    }
                }

                // Any failure hides the news section. A message containing authentication failed,
                // in any case, also clears prefs and restarts at Login, the same as a 401 error.
                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    binding.newsLayout.visibility = View.GONE
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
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
     * Builds the side menu as a dialog anchored to the start edge. It is rebuilt on each tap of
     * more, with a fresh binding1 and fresh listeners.
     */
    private fun populateMenu() {
        try {
            dialogBuilder = AlertDialog.Builder(this).create()
            val inflater: LayoutInflater =
                ctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding1 = MenuBinding.inflate(inflater)
            val dialogView: View? = binding1!!.root
            // The window background drawable replaces the default dialog frame.
            dialogBuilder!!.window!!.setBackgroundDrawableResource(R.drawable.menu_background)
            dialogBuilder!!.setView(dialogView)
            // Cancelable, so Back or a tap outside closes the menu without any entry being chosen.
            dialogBuilder!!.setCancelable(true)
            dialogBuilder!!.show()
            // Sized after show(), so the dialog's own sizing on show does not override it: 75% of
            // the visible frame's width and its full height. For example, a 1080 by 2200 frame
            // gives an 810 by 2200 menu.
            val displayRectangle = Rect()
            this.window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
            dialogBuilder!!.window!!.setLayout(
                (displayRectangle.width() * 0.75f).toInt(),
                displayRectangle.height()
            )
            dialogBuilder!!.window!!.setGravity(Gravity.START)

            binding1!!.version.text =
                resources.getString(R.string.version) + " " + ActivityExtensions.getAppVersionName(
                    ctx
                )
            // Name, user code and picture come from stored user data. The picture URL is
            // MainBase_URL joined to the stored image path and is loaded through MyGlide.
            binding1!!.username.text = Util().getUserData(ctx)[Constant.name]
            binding1!!.usernumber.text =
                Util().getUserData(ctx)[Constant.cus_code]
            val imgurl: Uri =
                Uri.parse(Constant.MainBase_URL + Util().getUserData(ctx)[Constant.image])
            MyGlide.with(ctx, imgurl, binding1!!.userImg)

            // An absent, empty or null-text tpin labels the entry create PIN, otherwise change
            // TPIN; both open ChangeTPIN in onClick.
            val tpin = Util().getUserData(ctx)[Constant.tpin]
            if (tpin == null || tpin == "" || tpin == "null") {
                binding1!!.tpinTxt.text = resources.getString(R.string.create_pin)
            } else {
                binding1!!.tpinTxt.text = resources.getString(R.string.change_tpin)
            }

            // Every menu row that onClick handles must be registered here, or tapping it does
            // nothing.
            binding1!!.travelReport.setOnClickListener(this)

            binding1!!.raiseTicket.setOnClickListener(this)
            binding1!!.raiseTicketReport.setOnClickListener(this)
            binding1!!.home.setOnClickListener(this)
            binding1!!.profile.setOnClickListener(this)
            binding1!!.downline.setOnClickListener(this)
            binding1!!.walletStmt.setOnClickListener(this)
            binding1!!.fastag.setOnClickListener(this)
            binding1!!.fastagReport.setOnClickListener(this)
            binding1!!.serviceReport.setOnClickListener(this)
            binding1!!.rechargeReport.setOnClickListener(this)
            binding1!!.tpin.setOnClickListener(this)
            binding1!!.rateApp.setOnClickListener(this)
            binding1!!.referApp.setOnClickListener(this)
            binding1!!.contactus.setOnClickListener(this)
            binding1!!.terms.setOnClickListener(this)
            binding1!!.privacy.setOnClickListener(this)
            binding1!!.refund.setOnClickListener(this)
            binding1!!.logout.setOnClickListener(this)
            binding1!!.homeService.setOnClickListener(this)

            binding1!!.foodReport.setOnClickListener(this)
            binding1!!.carService.setOnClickListener(this)
            binding1!!.commissionList.setOnClickListener(this)
            binding1!!.arrow.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for logout confirmation in a dialog that is not cancelable, so only yes or no closes
     * it. Yes signs out on the device by clearing prefs and restarting at Login.
     */
    private fun Logout() {
        try {
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            dialogBuilder!!.window!!
                .setLayout(
                    resources.displayMetrics.widthPixels,
                    height
                )
            dialogBuilder!!.window!!
                .setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )

            binding2 = LogoutDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View? = binding2!!.root
            dialogBuilder!!.window!!.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(dialogView)
            dialogBuilder!!.setCancelable(false)
            dialogBuilder!!.show()
            binding2!!.yes.setOnClickListener {
                // Dismissed before the activity finishes, so the dialog window does not outlive
                // it.
                dialogBuilder!!.dismiss()
                Util().removePref(ctx)
                val intent = Intent(applicationContext, Login::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }

            binding2!!.no.setOnClickListener {
                dialogBuilder!!.dismiss()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Prompts for KYC when the stored status is pending. The dialog cannot be cancelled. Yes opens
     * KYC on top of this screen; no calls finishAffinity, which closes this activity and those
     * below it in the task.
     */
    private fun kycDialog() {
        try {
            dialogBuilder = AlertDialog.Builder(ctx).create()
            val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
            dialogBuilder!!.window!!.setGravity(Gravity.CENTER)
            dialogBuilder!!.window!!
                .setLayout(
                    resources.displayMetrics.widthPixels,
                    height
                )
            dialogBuilder!!.window!!
                .setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )

            binding3 = KycDialogBinding.inflate(LayoutInflater.from(ctx))
            val dialogView: View? = binding3!!.root
            dialogBuilder!!.window!!.setBackgroundDrawableResource(R.drawable.product_alert_corner_trans)
            dialogBuilder!!.setView(dialogView)
            dialogBuilder!!.setCancelable(false)
            dialogBuilder!!.show()
            binding3!!.yes.setOnClickListener {
                dialogBuilder!!.dismiss()
                startActivity(Intent(ctx, KYC::class.java))
            }
            binding3!!.no.setOnClickListener {
                dialogBuilder!!.dismiss()
                finishAffinity()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Ends the session on the server with the stored token. On code 200 the server message is
     * shown, and only a successful reply clears prefs and restarts at Login. fail and error follow
     * the same rules as getBlog, including hiding the news section on failure.
     */
    private fun doLogout() {
        try {
            val util = Util()
            UtilMethods.doLogout(ctx, util.getToken(ctx), object : MCallBackResponse {
                override fun success(from: String, message: String, code: Int) {
                    val response = Gson().fromJson(message, LogoutResponse::class.java)
                    when (code) {
                        200 -> {
                            val util = Util()
                            util.showToast(ctx, response.message)
                            if (response.success) {
                                Util().removePref(ctx)
                                val intent = Intent(applicationContext, Login::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }

                override fun fail(message: String) {
                    Util().showToast(ctx, message)
                    binding.newsLayout.visibility = View.GONE
                    if (message.contains("authentication failed", true)) {
                        Util().removePref(ctx)
                        val intent = Intent(applicationContext, Login::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finish()
                    }
                }

                override fun error(code: Int) {
                    when (code) {
                        400, 401, 500 -> {
                            Util().removePref(ctx)
                            val intent = Intent(applicationContext, Login::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun deviceToken() {
    }

    /**
     * Sends the fcm value together with the stored auth token. All three callbacks are empty, so
     * the result is not acted on.
     */
    private fun insertTokenInDB(fcm: String) {
        try {
            val util = Util()
            UtilMethods.insertTokenInDB(
                ctx,
                util.getToken(ctx),
                fcm,
                object : MCallBackResponse {
                    override fun success(from: String, message: String, code: Int) {
                    }

                    override fun fail(message: String) {
                    }

                    override fun error(code: Int) {
                    }
                }
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
