/*
 * Drives the rail, flight, hotel and report screens under Robolectric against a backend started
 * for each test, with a returning customer already set up. Screens are reached by tapping Home
 * tiles or side-menu entries and launching the intent each tap starts. They are also built
 * directly as TabLayout or TicketBooking, with the extras tag, name and type. Some tests reshape
 * the backend's answers with backend.wrap. Others point the global Constant.mainBase_URL_API at an
 * unreachable address and set it back to backend.apiUrl within the same test. book() fills the
 * booking form and picks a date a week ahead before proceeding.
 */
package com.pritetia

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Reply
import backend.fail
import backend.ok
import com.pritetia.activity.FlightResponseFragment
import com.pritetia.activity.Home
import com.pritetia.activity.Login
import com.pritetia.activity.OtherServiceForm
import com.pritetia.activity.RailResponseFragment
import com.pritetia.activity.ServiceRequestFragment
import com.pritetia.activity.ServiceResponseFragment
import com.pritetia.activity.TabLayout
import com.pritetia.activity.TicketBooking
import com.pritetia.activity.TicketBookingReport
import com.pritetia.config.Constant
import com.pritetia.utility.Util
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.Calendar

/** Rail and flight booking requests and their reports, and the other services (hotel, tour, loan, insurance). */
@RunWith(RobolectricTestRunner::class)
class TravelTest {
    /**
     * Assigned in up() before returningCustomer is given it, and stopped in down().
     */
    private lateinit var backend: Backend

    @Before
    fun up() {
        backend = Host.start()
        returningCustomer(backend, Manifest.permission.INTERNET) // the app installed (INTERNET)
    }

    @After
    fun down() {
        // Resets the process-wide default handler to null before stopping the backend, so a
        // handler set during one test does not carry over to the next.
        Thread.setDefaultUncaughtExceptionHandler(null)
        backend.stop()
    }

    @Test
    fun railTileBooksATicketAndListsTheRailDesks() {
        val home = startHome()
        val booking = Host.launch<TicketBooking>(tile(home, R.id.service_list4, "Rail"))
        // The call kind lists the two rail desks' numbers in order. contacts() leaves its dialog
        // open, so the dialog is dismissed before the form is used.
        assertEquals(listOf("9876500011", "9876500021"), contacts(booking, R.id.call).map { it.text.toString() })
        ShadowDialog.getLatestDialog().dismiss()

        // Without a date, the form shows the journey-date error and starts nothing. The booking
        // then succeeds once a date is given.
        book(booking, withDate = false)
        assertEquals(booking.getString(R.string.journeydate_error), ShadowToast.getTextOfLatestToast())
        book(booking)
        assertEquals(Home::class.java.name, Host.nextIntent(booking).component!!.className)
        // The request number is whatever the server assigns, so the pattern accepts any run of
        // digits after the hash sign.
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("Your Rail request #\\d+ has been submitted")))
    }

    @Test
    fun travelReportShowsTheFlightRequestUnderFlightOnly() {
        val home = startHome()
        val booking = Host.launch<TicketBooking>(tile(home, R.id.service_list4, "Flight"))
        // Only a flight is booked, so the travel report's rail page must end with no record.
        book(booking)
        Host.nextIntent(booking)

        val tabs = Host.launch<TabLayout>(sideMenu(home, R.id.travel_report))
        val flight = page<FlightResponseFragment>(tabs)
        val row = firstRow(flight.findViewById(R.id.list))
        // The user cell shows the name and the number on two lines.
        assertEquals("Asha Verma\n9876543210", row.findViewById<TextView>(R.id.user).text.toString())
        assertEquals("Kolkata", row.findViewById<TextView>(R.id.fromloc).text.toString())
        assertEquals("Delhi", row.findViewById<TextView>(R.id.endloc).text.toString())
        val rail = page<RailResponseFragment>(tabs)
        Host.waitFor("no rail record") { rail.findViewById<View>(R.id.no_record_layout).visibility == View.VISIBLE }
    }

    @Test
    fun emailContactsShowNoCallOrWhatsAppIcon() {
        val booking = Robolectric.buildActivity(TicketBooking::class.java, Intent().putExtra("tag", "Rail")).setup().get()
        // Mail contacts list the address and hide both the phone_call and wapp icons of their row.
        val mail = contacts(booking, R.id.mail)
        assertEquals("rail@example.com", mail[0].text.toString())
        // The title's parent is taken as the row that holds the icons.
        val row = mail[0].parent as View
        assertEquals(View.GONE, row.findViewById<View>(R.id.phone_call).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.wapp).visibility)
    }

    @Test
    fun hotelTileRequestsAServiceAndItsReportListsIt() {
        val home = startHome()
        var tabs = Host.launch<TabLayout>(tile(home, R.id.service_list3, "Hotel Booking"))
        val form = page<ServiceRequestFragment>(tabs)
        form.findViewById<EditText>(R.id.name).setText("Asha Verma")
        // A five-digit mobile number is refused with a field error and no navigation. The
        // ten-digit number then goes through.
        form.findViewById<EditText>(R.id.mobile).setText("12345")
        form.findViewById<EditText>(R.id.mail).setText("asha@example.com")
        form.findViewById<EditText>(R.id.message).setText("Two rooms in Puri, 3 nights")
        form.findViewById<View>(R.id.update).performClick()
        assertTrue(form.findViewById<EditText>(R.id.mobile).error != null)
        form.findViewById<EditText>(R.id.mobile).setText("9876543210")
        form.findViewById<View>(R.id.update).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(tabs).component!!.className)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Hotel request"))

        // Reopening the same tile gives a fresh tab screen, whose report page lists the request
        // with status Pending.
        tabs = Host.launch(tile(home, R.id.service_list3, "Hotel Booking"))
        val row = firstRow(page<ServiceResponseFragment>(tabs).findViewById(R.id.list))
        assertEquals("Two rooms in Puri, 3 nights", row.findViewById<TextView>(R.id.message).text.toString())
        assertEquals("Pending", row.findViewById<TextView>(R.id.status).text.toString())
    }

    @Test
    fun serviceTabsKeepTheirServiceWhenTheScreenIsRecreated() {
        val home = startHome()
        val tabs = Robolectric.buildActivity(TabLayout::class.java, tile(home, R.id.service_list3, "Hotel Booking")).setup()
        // After recreation, the tabs must still carry the Hotel service, as the toast after submit
        // shows.
        tabs.recreate() // the device is rotated
        val form = page<ServiceRequestFragment>(tabs.get())
        form.findViewById<EditText>(R.id.name).setText("Asha Verma")
        form.findViewById<EditText>(R.id.mobile).setText("9876543210")
        form.findViewById<EditText>(R.id.mail).setText("asha@example.com")
        form.findViewById<EditText>(R.id.message).setText("Sea-facing room in Puri")
        form.findViewById<View>(R.id.update).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(tabs.get()).component!!.className)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Hotel request"))

        // Recreated again before reading, the report tab must still list the hotel request.
        val again = Robolectric.buildActivity(TabLayout::class.java, tile(home, R.id.service_list3, "Hotel Booking")).setup()
        again.recreate()
        val row = firstRow(page<ServiceResponseFragment>(again.get()).findViewById(R.id.list))
        assertEquals("Sea-facing room in Puri", row.findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun leavingTheRailAndFlightReportsBeforeTheyComeIsSafe() {
        // A rail request and a flight request are made, so both report pages have rows to load.
        for (tag in listOf("Rail", "Flight")) {
            val booking = Robolectric.buildActivity(TicketBooking::class.java, Intent().putExtra("tag", tag)).setup().get()
            book(booking)
            Host.nextIntent(booking)
        }
        // The block opens both the rail and the flight pages, so each sends its list request
        // before the screen is left.
        leaveBeforeAnswer<TabLayout>(backend, "GET", "v1/customer/services/{stype}", travelTabs()) { tabs ->
            page<RailResponseFragment>(tabs)
            page<FlightResponseFragment>(tabs)
        }
    }

    @Test
    fun leavingTheServiceTabsBeforeTheAnswerIsSafe() {
        // A hotel request exists first, so the report tab has rows to fetch.
        requestHotel("Two rooms in Puri")
        leaveBeforeAnswer<TabLayout>(backend, "GET", "v1/customer/services/{stype}", serviceTabs())
        // The block settles so the report tab is answered, then submits the form. The
        // createservice request is then the one left unanswered.
        leaveBeforeAnswer<TabLayout>(backend, "POST", "v1/customer/createservice", serviceTabs()) { tabs ->
            val form = page<ServiceRequestFragment>(tabs)
            Host.settle() // the report tab has its answer
            form.findViewById<EditText>(R.id.name).setText("Asha Verma")
            form.findViewById<EditText>(R.id.mobile).setText("9876543210")
            form.findViewById<EditText>(R.id.mail).setText("asha@example.com")
            form.findViewById<EditText>(R.id.message).setText("A cab from the station")
            form.findViewById<View>(R.id.update).performClick()
        }
    }

    @Test
    fun refreshedReportsDropRowsTheServerNoLongerLists() {
        var empty = false
        // The wrapper reads empty on each request: false passes the normal answer through, and
        // true answers with an empty data list.
        backend.wrap("GET", "v1/customer/services/{stype}") { _, answer ->
            if (empty) ok("message" to "Requests", "data" to emptyList<Any>()) else answer()
        }
        requestHotel("Two rooms in Puri")
        val tabs = Robolectric.buildActivity(TabLayout::class.java, serviceTabs()).setup().get()
        val page = page<ServiceResponseFragment>(tabs)
        val list = page.findViewById<RecyclerView>(R.id.list)
        firstRow(list)
        empty = true
        // The refresh is answered with an empty list, so the rows from the first load must be
        // removed, not kept.
        pullToRefresh(page.findViewById(R.id.container))
        Host.waitFor("the list emptied") { list.childCount == 0 }

        empty = false
        // The same check then runs on the rail report, which sends the same wrapped request.
        val booking = Robolectric.buildActivity(TicketBooking::class.java, Intent().putExtra("tag", "Rail")).setup().get()
        book(booking)
        Host.nextIntent(booking)
        val report = Robolectric.buildActivity(TicketBookingReport::class.java).setup().get()
        val rail = report.findViewById<RecyclerView>(R.id.list)
        firstRow(rail)
        empty = true
        pullToRefresh(report.findViewById(R.id.container))
        Host.waitFor("the rail list emptied") { rail.childCount == 0 }
    }

    @Test
    fun aServerErrorOnTheRailReportKeepsTheSession() {
        val crashes = watchCrashes()
        // From here, every service list request fails with status 503.
        backend.wrap("GET", "v1/customer/services/{stype}") { _, _ -> Reply(503, fail("Service unavailable")) }
        val report = Robolectric.buildActivity(TicketBookingReport::class.java).setup().get()
        waitToast(report.getString(R.string.request_failed))
        // No uncaught exception, no finishing and no new screen: the report must stay open on the
        // error.
        assertEquals(emptyList<Throwable>(), crashes)
        assertFalse(report.isFinishing)
        assertNull(shadowOf(report).nextStartedActivity)
        assertEquals("1", Util().getLogin(report)) // still logged in
    }

    @Test
    fun contactsThatCannotBeFetchedLeaveTheBookingFormOpen() {
        Constant.mainBase_URL_API = "http://127.0.0.1:1/" // the network drops as the form opens
        // The contacts request runs as the form opens, so it fails against the address set above.
        val booking = Robolectric.buildActivity(TicketBooking::class.java, Intent().putExtra("tag", "Rail")).setup().get()
        waitToast(booking.getString(R.string.request_failed))
        assertFalse(booking.isFinishing)
        Constant.mainBase_URL_API = backend.apiUrl
        // With the address restored, the form that stayed open books normally.
        book(booking)
        assertEquals(Home::class.java.name, Host.nextIntent(booking).component!!.className)
    }

    @Test
    fun expiredSessionOnTravelAndServiceReportsGoesToLogin() {
        // The token text after its first space is passed to logout, ending the session before
        // either report is built.
        backend.state.logout(Util().getToken(Host.app).substringAfter(' '))
        // T and S are the report types that travelTabs() and serviceTabs() pass, and both must
        // send an ended session to Login.
        for (type in listOf("T", "S")) {
            val tabs = Robolectric.buildActivity(TabLayout::class.java,
                Intent().putExtra("tag", "Hotel").putExtra("name", "Report").putExtra("type", type)).setup().get()
            assertEquals(Login::class.java.name, Host.nextIntent(tabs).component!!.className)
        }
    }

    /** The customer asks for a hotel on the other-service form. */
    private fun requestHotel(message: String) {
        // The form is built directly with tag Hotel. Checking that Home comes next makes the
        // caller go on only after the request was accepted.
        val form = Robolectric.buildActivity(OtherServiceForm::class.java,
            Intent().putExtra("tag", "Hotel").putExtra("name", "Hotel Booking")).setup().get()
        form.findViewById<EditText>(R.id.name).setText("Asha Verma")
        form.findViewById<EditText>(R.id.mobile).setText("9876543210")
        form.findViewById<EditText>(R.id.mail).setText("asha@example.com")
        form.findViewById<EditText>(R.id.message).setText(message)
        form.findViewById<View>(R.id.update).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(form).component!!.className)
    }

    /**
     * Type S with tag Hotel opens the tabs that hold the service request form and its report.
     */
    private fun serviceTabs() = Intent(Host.app, TabLayout::class.java)
        .putExtra("tag", "Hotel").putExtra("name", "Hotel Booking").putExtra("type", "S")

    /**
     * Type T with an empty tag opens the travel report tabs.
     */
    private fun travelTabs() = Intent(Host.app, TabLayout::class.java)
        .putExtra("tag", "").putExtra("name", "Travel Report").putExtra("type", "T")

    /** Taps the Home tile of that name in one of the service grids and returns the screen it starts. */
    private fun tile(home: Home, grid: Int, name: String): Intent {
        // The grid can fill after Home starts, so each poll rescans the laid-out children until
        // one tile's service_name equals name.
        val list = home.findViewById<RecyclerView>(grid)
        var tile: View? = null
        Host.waitFor("the $name tile") {
            tile = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.service_name).text == name }
            tile != null
        }
        // The tap lands on the tile's layoutMenu view, and the intent it starts is returned
        // without being launched.
        tile!!.findViewById<View>(R.id.layoutMenu).performClick()
        return Host.nextIntent(home)
    }

    /** Opens the support dialog of one contact kind once the contacts have come, and returns its rows' titles. */
    private fun contacts(booking: TicketBooking, kind: Int): List<TextView> {
        var list: RecyclerView? = null
        // Each poll taps the contact kind and reads the newest dialog. An empty dialog is
        // dismissed, so the next tap does not stack another dialog over it.
        Host.waitFor("the support contacts") {
            booking.findViewById<View>(kind).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            list = dialog.findViewById(R.id.list)
            val loaded = list!!.adapter!!.itemCount > 0
            if (!loaded) dialog.dismiss()
            loaded
        }
        Host.waitFor("the contact rows") { list!!.childCount > 0 }
        // Rows are read from the laid-out children, and the last dialog stays open for the caller.
        return (0 until list!!.childCount).map { list!!.getChildAt(it).findViewById(R.id.title) }
    }

    private fun book(booking: TicketBooking, withDate: Boolean = true) {
        booking.findViewById<EditText>(R.id.name).setText("Asha Verma")
        booking.findViewById<EditText>(R.id.number).setText("9876543210")
        booking.findViewById<EditText>(R.id.person).setText("2")
        booking.findViewById<EditText>(R.id.fromloc).setText("Kolkata")
        booking.findViewById<EditText>(R.id.endloc).setText("Delhi")
        if (withDate) {
            // The date is not typed; it is set through the dialog that the date field opens.
            booking.findViewById<View>(R.id.date).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // The date is seven days after today. Calendar rolls the month and year over, so 28
            // December becomes 4 January of the next year.
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 7) }
            picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The chosen date reaches the field after the positive button is pressed, so proceed
            // waits until the field shows it.
            Host.waitFor("the journey date") { booking.findViewById<TextView>(R.id.date).text.isNotEmpty() }
        }
        // With withDate false, the date field stays empty, which the rail test uses to reach the
        // journey-date error.
        booking.findViewById<View>(R.id.proceed).performClick()
    }
}
