/*
 * Robolectric tests walk the area-based bookings and the service reports, from a Home tile through
 * to the backend records they create or the rows they show. Each test starts a fresh backend and
 * returning customer in up and stops the backend in down. Rows are found by text with row and
 * tapped through the first view beneath them that has a click listener. area opens a Home tile,
 * picks an area's radio button and launches the screen that follows. pick runs the place picker
 * and hands its result back to the booking. Empty, refused and unreachable cases come from
 * backend.wrap or from changing Constant.googleMaps_URL.
 */
package com.pritetia

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.CarBookingRec
import backend.Customer
import backend.ServiceBookingRec
import backend.now
import backend.ok
import com.pritetia.activity.AreaSelector
import com.pritetia.activity.CarBooking
import com.pritetia.activity.CarSelector
import com.pritetia.activity.Home
import com.pritetia.activity.Login
import com.pritetia.activity.MapsActivity
import com.pritetia.activity.OperatorList
import com.pritetia.activity.Service
import com.pritetia.activity.ServicReport
import com.pritetia.activity.ServiceBooking
import com.pritetia.activity.ServiceSelector
import com.pritetia.activity.ServicesReport
import com.pritetia.config.Constant
import com.pritetia.utility.Util
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AreaServicesTest {
    private lateinit var backend: Backend
    private lateinit var customer: Customer

    @Before
    fun up() {
        backend = Host.start()
        customer = returningCustomer(backend)
    }

    @After
    fun down() = backend.stop()

    /**
     * Depth first: returns the view itself if it has click listeners, otherwise the first child
     * subtree that contains one, in child order; returns null when none does.
     */
    private fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else v.kids.firstNotNullOfOrNull { clickable(it) }

    /**
     * The !! fails the test when the row has no clickable view.
     */
    private fun tap(list: RecyclerView, text: String) = clickable(row(list, text))!!.performClick()

    private fun <T : Activity> open(from: Activity, list: Int, text: String): T {
        tap(from.findViewById(list), text)
        return Host.launch(Host.nextIntent(from))
    }

    /** Home tile -> AreaSelector -> the area's radio button -> the next screen. */
    private fun <T : Activity> area(tile: Int, area: String): T {
        // The tile is found by its label text in service_list3, and Home is started anew on each
        // call.
        val areas = open<AreaSelector>(startHome(), R.id.service_list3, Host.app.getString(tile))
        areaButton(areas, area).performClick()
        return Host.launch(Host.nextIntent(areas))
    }

    /** Taps a place field of the booking, searches the picker, and hands the tapped place back. */
    private fun pick(booking: CarBooking, field: Int, search: String, place: String) {
        booking.findViewById<View>(field).performClick()
        // The request is read before the picker is launched because the same intent is needed to
        // deliver the result back.
        val request = Host.nextIntent(booking)
        val picker = Host.launch<MapsActivity>(request)
        picker.findViewById<EditText>(R.id.placeLocation).setText(search)
        tap(picker.findViewById(R.id.list), place)
        // Tapping a place must finish the picker. Its result code and intent are then given to the
        // booking as a returned result.
        assertTrue(picker.isFinishing)
        shadowOf(booking).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun fill(a: Activity, vararg fields: Pair<Int, String>) = fields.forEach { type(a, it.first, it.second) }

    /**
     * A new Home is started each time, and the menu item's intent opens the report.
     */
    private fun menuReport(item: Int): ServicReport = Host.launch(sideMenu(startHome(), R.id.service_report, item))

    @Test
    fun chooseAnAreaShowsAreasAndBannersAndOpensTheNextScreen() {
        val areas = open<AreaSelector>(startHome(), R.id.service_list3, Host.app.getString(R.string.new_car_booking))
        val slider = areas.findViewById<View>(R.id.imageSlider)
        Host.waitFor("the banners") { slider.visibility == View.VISIBLE }
        // The areas arrive as one RadioGroup inside the radio container, and that group holds the
        // buttons.
        Host.waitFor("the areas") { areas.findViewById<ViewGroup>(R.id.radio).childCount == 1 }
        val group = areas.findViewById<ViewGroup>(R.id.radio).getChildAt(0) as RadioGroup
        assertEquals(listOf("Jaipur , Rajasthan", "Pune , Maharashtra", "Lucknow , Uttar Pradesh"),
            (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        // The second button's area travels with the intent to CarSelector: index 1 carries id 2
        // and its name.
        group.getChildAt(1).performClick()
        val next = Host.nextIntent(areas)
        assertEquals(CarSelector::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("id"))
        assertEquals("Pune , Maharashtra", next.getStringExtra("name"))
    }

    @Test
    fun bookACarWithPickupAndDropPickedInThePicker() {
        val cars = area<CarSelector>(R.string.new_car_booking, "Jaipur")
        val booking = open<CarBooking>(cars, R.id.list, "Maruti Dzire")
        // The search text only narrows the picker list; the field receives the tapped place's full
        // address.
        pick(booking, R.id.from, "hawa", "Hawa Mahal")
        pick(booking, R.id.to, "airport", "Jaipur International Airport")
        assertEquals("Hawa Mahal, Badi Choupad, Jaipur, Rajasthan", booking.findViewById<EditText>(R.id.from).text.toString())
        assertEquals("Jaipur International Airport, Sanganer, Jaipur, Rajasthan", booking.findViewById<EditText>(R.id.to).text.toString())
        fill(booking, R.id.name to "Asha Verma", R.id.number to "9876543210")
        booking.findViewById<View>(R.id.proceed).performClick()
        Host.waitFor("the fare summary") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.distance) != null }
        val summary = ShadowDialog.getLatestDialog()
        val shown = summary.findViewById<TextView>(R.id.distance).text.toString()
        // The distance is read back from the dialog so that the stored km can be compared with
        // exactly what was shown.
        val km = Regex("([0-9.]+) km").find(shown)!!.groupValues[1]
        // The route length is not fixed by the test, only required to be over 5 km.
        assertTrue(km.toDouble() > 5)
        summary.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(booking).component!!.className)
        // single also checks that exactly one booking was stored.
        val stored = backend.state.carBookings.single()
        assertEquals(km, stored.km)
        assertEquals("1", stored.carId)
        assertEquals("Hawa Mahal, Badi Choupad, Jaipur, Rajasthan", stored.fromAddress)
    }

    /** A Maruti Dzire booking in Jaipur, filled in, with its fare summary shown. */
    private fun fareSummary(vararg fields: Pair<Int, String>): CarBooking {
        val cars = area<CarSelector>(R.string.new_car_booking, "Jaipur")
        val booking = open<CarBooking>(cars, R.id.list, "Maruti Dzire")
        fill(booking, *fields)
        booking.findViewById<View>(R.id.proceed).performClick()
        Host.waitFor("the fare summary") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.distance) != null }
        return booking
    }

    @Test
    fun carBookingFailuresShowTheirMessages() {
        // The five-digit number passes the form but is refused at submit with the toast. Nothing
        // is stored and no screen starts.
        val booking = fareSummary(R.id.from to "Amer Fort", R.id.to to "Hawa Mahal", R.id.name to "Asha", R.id.number to "12345")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        waitToast("Enter a valid 10 digit mobile number")
        assertTrue(backend.state.carBookings.isEmpty())
        assertNull(shadowOf(booking).nextStartedActivity)

        // The Directions service cannot be reached: the request failure is shown as the screen's others are.
        Constant.googleMaps_URL = "http://127.0.0.1:1/"
        // The same filled form now fails its route request, sending the screen to Login with the
        // request_failed toast.
        booking.findViewById<View>(R.id.proceed).performClick()
        assertEquals(Login::class.java.name, Host.nextIntent(booking).component!!.className)
        assertEquals(Host.app.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRouteUnderAKilometreIsChargedByItsKilometres() {
        // The two points share a latitude and lie 0.005 degrees of longitude apart, about 496 m in
        // a straight line; the test accepts 400 to 600 m.
        val booking = fareSummary(R.id.from to "26.9239,75.8267", R.id.to to "26.9239,75.8317", R.id.name to "Asha", R.id.number to "9876543210")
        val summary = ShadowDialog.getLatestDialog()
        // Under a kilometre the distance is shown in metres, ending in m.
        val metres = Regex("([0-9]+) m$").find(summary.findViewById<TextView>(R.id.distance).text)!!.groupValues[1].toDouble()
        assertTrue(metres in 400.0..600.0)
        val fare = Regex("([0-9.]+)$").find(summary.findViewById<TextView>(R.id.fare).text)!!.groupValues[1].toDouble()
        // The fare is 12 per kilometre of the metres shown: 500 m gives 6.0.
        assertEquals(12 * metres / 1000, fare, 0.001)
        summary.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(booking).component!!.className)
        // km is stored as a fraction of a kilometre, so 500 m is stored as 0.5.
        assertEquals(metres / 1000, backend.state.carBookings.single().km.toDouble(), 0.0001)
    }

    @Test
    fun bookAHomeServiceFromHome() {
        val types = area<ServiceSelector>(R.string.home_app_service, "Jaipur")
        val booking = open<ServiceBooking>(types, R.id.list, "Plumber")
        val title = booking.findViewById<TextView>(R.id.title)
        // The title gains the provider's advance charge once the providers request has answered.
        Host.waitFor("the provider's charge") { title.text.toString() == "Plumber\nAdvance : ₹99" }
        booking.findViewById<View>(R.id.date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.waitFor("the date") { booking.date.isNotEmpty() }
        fill(booking, R.id.address to "12 MI Road, Jaipur", R.id.name to "Asha Verma", R.id.number to "9876543210", R.id.msg to "Kitchen tap")
        booking.findViewById<View>(R.id.proceed).performClick()
        val summary = ShadowDialog.getLatestDialog()
        assertEquals("Advance Charge : ₹ 99", summary.findViewById<TextView>(R.id.fare).text.toString())
        summary.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(booking).component!!.className)
        val stored = backend.state.serviceBookings.single()
        assertEquals("2", stored.providerId)
        assertEquals(booking.date, stored.date)
        assertEquals("12 MI Road, Jaipur", stored.address)
    }

    @Test
    fun serviceWithNoProviderInTheAreaStaysOnTheBooking() {
        // The providers route returns an empty list, so the area has no provider to book.
        backend.wrap("GET", "v1/serviceproviders/{areaid}/{serviceid}") { _, _ -> ok("message" to "", "data" to emptyList<Any>()) }
        val types = area<ServiceSelector>(R.string.home_app_service, "Jaipur")
        val booking = open<ServiceBooking>(types, R.id.list, "Plumber")
        val title = booking.findViewById<TextView>(R.id.title)
        // With no provider the advance charge reads ₹0.
        Host.waitFor("the charge") { title.text.toString() == "Plumber\nAdvance : ₹0" }
        // Lets pending work run so that any screen change would show up before the asserts.
        Host.settle()
        assertNull(shadowOf(booking).nextStartedActivity)
        assertTrue(!booking.isFinishing)
    }

    @Test
    fun servicesReportRefreshedToNoRowsShowsNoRecords() {
        // rows is a var that the wrapped route reads on every call, so emptying it later changes
        // the next answer.
        var rows = listOf(mapOf("id" to "5", "name" to "Asha Verma", "mobileno" to "9876543210", "stype" to "Hotel",
            "message" to "Two rooms in Jaipur", "status" to "Pending", "created_at" to now()))
        backend.wrap("GET", "v1/customer/services") { _, _ -> ok("message" to "Requests", "data" to rows) }
        val report = Robolectric.buildActivity(ServicesReport::class.java).setup().get()
        val list = report.findViewById<RecyclerView>(R.id.list)
        row(list, "Two rooms in Jaipur")
        rows = emptyList()
        pullToRefresh(report.findViewById(R.id.container))
        Host.waitFor("the empty state") { report.findViewById<View>(R.id.no_record_layout).visibility == View.VISIBLE }
        // Both checks are needed: the adapter must be emptied and its old row views removed from
        // the layout.
        Host.waitFor("the rows gone") { list.childCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun servicesReportWithARejectedTokenLogsOut() {
        // The stored token is replaced with one the backend never issued. The screen's first
        // request must then send it to Login and clear the token.
        Util().setToken(Host.app, "Bearer", "expired")
        val report = Robolectric.buildActivity(ServicesReport::class.java).setup().get()
        assertEquals(Login::class.java.name, Host.nextIntent(report).component!!.className)
        assertEquals("", Util().getToken(Host.app).trim())
    }

    @Test
    fun reportsListTheCarAndHomeServiceBookings() {
        // Bookings go straight into backend state with ids from nextId; the report rows show names
        // for the ids stored.
        backend.state.carBookings += CarBookingRec(backend.state.nextId(), customer, "1", "2", "11.2", "Hawa Mahal",
            "Amer Fort", "", "Asha Verma", "9876543210", 450.0, 500.0, now())
        backend.state.serviceBookings += ServiceBookingRec(backend.state.nextId(), customer, "1", "2", "2", "2030-01-05",
            "12 MI Road, Jaipur", "Kitchen tap", "Asha Verma", "9876543210", 99.0, 299.0, now())
        val cars = menuReport(R.id.car_service)
        assertEquals(Host.app.getString(R.string.car_service), cars.findViewById<TextView>(R.id.title).text.toString())
        // The row's texts are gathered and the distance line is looked for among them: the stored
        // 11.2 shows as Distance : 11.2 KM.
        assertTrue(texts(row(cars.findViewById(R.id.list), "Toyota Innova Crysta - 7 seater")).contains("Distance : 11.2 KM"))
        val homes = menuReport(R.id.home_service)
        assertEquals(Host.app.getString(R.string.home_service), homes.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(texts(row(homes.findViewById(R.id.list), "Plumber")).contains("12 MI Road, Jaipur"))
    }

    @Test
    fun reportWithARejectedTokenLogsOut() {
        Util().setToken(Host.app, "Bearer", "expired")
        // The type extra H is given directly here, where the menu test reaches the same screen
        // through the side menu.
        val report = Robolectric.buildActivity(ServicReport::class.java,
            Intent(Host.app, ServicReport::class.java).putExtra("type", "H")).setup().get()
        assertEquals(Login::class.java.name, Host.nextIntent(report).component!!.className)
        assertEquals("", Util().getToken(Host.app).trim())
    }

    @Test
    fun moreTileOpensTheServiceGridWhoseItemsOpenOperatorList() {
        val grid = open<Service>(startHome(), R.id.service_list2, Host.app.getString(R.string.more))
        val electricity = Host.app.getString(R.string.electricity)
        tap(grid.findViewById(R.id.list), electricity)
        val next = Host.nextIntent(grid)
        assertEquals(OperatorList::class.java.name, next.component!!.className)
        assertEquals(electricity, next.getStringExtra("name"))
        // The grid passes the tapped item's label as name and the type code B for electricity.
        assertEquals("B", next.getStringExtra("type"))
    }
}
