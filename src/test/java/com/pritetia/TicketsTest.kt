/*
 * Drives the ticket screens under Robolectric against a backend started fresh for each test, with
 * the customer set up by returningCustomer. A flow moves from screen to screen by taking the
 * intent the current screen started, through Host.nextIntent, and launching it. List rows are read
 * through row(), which waits until the RecyclerView has laid them out. Uploads are checked through
 * backend.state.uploads. A network failure is produced by pointing the global
 * Constant.mainBase_URL_API at an unreachable address. Older-Android permission flows run inside
 * onAndroid12, which restores SDK_INT afterwards.
 */
package com.pritetia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.pritetia.activity.Chat
import com.pritetia.activity.Home
import com.pritetia.activity.Login
import com.pritetia.activity.RaiseComplaintResponseFragment
import com.pritetia.activity.RaiseTicket
import com.pritetia.activity.TabLayout
import com.pritetia.activity.TicketReport
import com.pritetia.config.Constant
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Support tickets: raising one (menu and Home header icon), the ticket list, replies and the conversation. */
@RunWith(RobolectricTestRunner::class)
class TicketsTest {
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
    fun down() = backend.stop()

    @Test
    fun headerIconRaisesATicketWithAnImage() {
        val home = startHome()
        // The Home header icon starts the tabbed ticket screen, whose form has the same subject
        // and msg fields that fill() writes.
        home.findViewById<View>(R.id.raise_ticket).performClick()
        val tabs = Host.launch<TabLayout>(Host.nextIntent(home))
        fill(tabs, "Recharge not credited", "Paid 199 for 9876543210, no talktime")
        pickImage(tabs)
        Host.waitFor("the preview") { tabs.findViewById<View>(R.id.profileimage1).visibility == View.VISIBLE }
        tabs.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(tabs).component!!.className)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("raised successfully"))
        // An upload key with the ticket- prefix shows the picture was sent to the server with the
        // ticket, not only shown on screen.
        assertTrue(backend.state.uploads.keys.any { it.startsWith("ticket-") })

        // A second tap opens a fresh tab screen, whose report page must list the ticket just
        // raised as its first row.
        home.findViewById<View>(R.id.raise_ticket).performClick()
        val again = Host.launch<TabLayout>(Host.nextIntent(home))
        val report = page<RaiseComplaintResponseFragment>(again)
        val row = firstRow(report.findViewById(R.id.list))
        assertEquals("Recharge not credited", row.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun menuRaisesATicketAndTheReportListsIt() {
        val home = startHome()
        val raise = Host.launch<RaiseTicket>(sideMenu(home, R.id.raise_ticket))
        // Submitting the empty form must flag the subject field and not leave the screen. The
        // filled form then returns to Home.
        raise.findViewById<View>(R.id.submit).performClick()
        assertTrue(raise.findViewById<EditText>(R.id.subject).error != null)
        fill(raise, "Wallet top-up pending", "Added 500, balance unchanged")
        raise.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(raise).component!!.className)

        val report = Host.launch<TicketReport>(sideMenu(home, R.id.raise_ticket_report))
        val row = row(report, 0)
        assertEquals("Wallet top-up pending", row.findViewById<TextView>(R.id.title).text.toString())
        // A newly raised ticket is listed with the status Open.
        assertEquals("Open", row.findViewById<TextView>(R.id.status).text.toString())
        report.findViewById<View>(R.id.back).performClick()
        // The back control finishes the report screen.
        assertTrue(report.isFinishing)
    }

    @Test
    fun replyFromTheListJoinsTheConversation() {
        val report = reportWithTicket()
        // The reply control opens a dialog, so its text field and submit button are reached
        // through the latest dialog.
        row(report, 0).findViewById<View>(R.id.reply).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.msg).setText("Any update?")
        dialog.findViewById<View>(R.id.submit).performClick()
        waitToast("Reply sent")

        row(report, 0).findViewById<View>(R.id.rootView).performClick()
        val chat = Host.launch<Chat>(Host.nextIntent(report))
        // A new ticket's thread begins with two rows: the customer's message and the
        // acknowledgement, both checked in the chat test. The reply sent from the list therefore
        // appears third, at index 2.
        val last = row(chat, 2)
        assertEquals("Any update?", last.findViewById<TextView>(R.id.rightmsg).text.toString())
    }

    @Test
    fun emptyReplyIsRefusedWithItsMessage() {
        val report = reportWithTicket()
        row(report, 0).findViewById<View>(R.id.reply).performClick()
        // Nothing is typed, so the dialog must refuse with a toast instead of sending.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        waitToast("Please type a message")
    }

    @Test
    fun chatShowsTheThreadAndSendsAReplyWithAnImage() {
        val report = reportWithTicket()
        row(report, 0).findViewById<View>(R.id.rootView).performClick()
        val chat = Host.launch<Chat>(Host.nextIntent(report))
        // Row 0 is the customer's own opening message, drawn on the right. Row 1 is the answer,
        // drawn on the left.
        assertEquals(View.VISIBLE, row(chat, 0).findViewById<View>(R.id.chatright).visibility)
        val ack = row(chat, 1)
        assertEquals(View.VISIBLE, ack.findViewById<View>(R.id.chatleft).visibility)
        assertTrue(ack.findViewById<TextView>(R.id.leftmsg).text.startsWith("We have received your ticket"))

        chat.findViewById<EditText>(R.id.msg).setText("Screenshot attached")
        pickImage(chat, R.id.attach_file)
        // The reply appears as row 2, with both its text and its picture on the right side.
        chat.findViewById<View>(R.id.send).performClick()
        val mine = row(chat, 2)
        assertEquals("Screenshot attached", mine.findViewById<TextView>(R.id.rightmsg).text.toString())
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.rightimage).visibility)
    }

    @Test
    fun aPictureGoesWithTheReplyItWasPickedForOnly() {
        val chat = chatOnTicket()
        chat.findViewById<EditText>(R.id.msg).setText("Screenshot attached")
        pickImage(chat, R.id.attach_file)
        chat.findViewById<View>(R.id.send).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.list)
        // Each send is awaited through the list's item count: 3 after the picture reply and 4
        // after the text one. The upload count below is therefore read only after both requests.
        Host.waitFor("the reply with the picture") { list.adapter!!.itemCount == 3 }
        chat.findViewById<EditText>(R.id.msg).setText("Thanks")
        chat.findViewById<View>(R.id.send).performClick()
        Host.waitFor("the text reply") { list.adapter!!.itemCount == 4 }
        // One ticket- upload for two replies shows the picked picture was cleared after the first
        // send and not sent again with Thanks.
        assertEquals(1, backend.state.uploads.keys.count { it.startsWith("ticket-") })
    }

    @Test
    fun olderAndroidAsksForStorageAndOpensOnePickerOnceAllAreGranted() {
        // The picker is installed once for both screens, before either control is tapped.
        installPicker()
        val chat = chatOnTicket()
        val raise = Robolectric.buildActivity(RaiseTicket::class.java).setup().get()
        // The same steps run for the chat's attach_file control and for the raise form's
        // imageclick1 control, each with SDK_INT at 32.
        for ((screen, control) in listOf(chat to R.id.attach_file, raise to R.id.imageclick1)) onAndroid12 {
            // Both storage permissions start denied for each screen, so the first tap must raise
            // the prompt.
            shadowOf(Host.app as Application).denyPermissions(READ, WRITE)
            screen.findViewById<View>(control).performClick()
            answerPrompt(screen, true, false, true) // storage write denied
            // With write denied, no picker opens. pickersOpened also empties the queue of started
            // activities, so the next count sees only new intents.
            assertEquals(0, pickersOpened(screen))
            screen.findViewById<View>(control).performClick()
            answerPrompt(screen, true, true, true)
            // Once all three permissions are granted, exactly one picker opens, not one per
            // permission.
            assertEquals(1, pickersOpened(screen))
        }
    }

    @Test
    fun aFailedReplyKeepsTheTicketListShown() {
        val report = reportWithTicket()
        row(report, 0).findViewById<View>(R.id.reply).performClick()
        // Constant.mainBase_URL_API is global, so this change affects every later request until it
        // is set back to backend.apiUrl further down.
        Constant.mainBase_URL_API = "http://127.0.0.1:1/" // the network drops
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.msg).setText("Any update?")
        dialog.findViewById<View>(R.id.submit).performClick()
        waitToast(report.getString(R.string.request_failed))
        // After the failed reply, the list container stays visible and the empty-state layout
        // stays hidden.
        assertEquals(View.VISIBLE, report.findViewById<View>(R.id.container).visibility)
        assertEquals(View.GONE, report.findViewById<View>(R.id.no_record_layout).visibility)

        Constant.mainBase_URL_API = backend.apiUrl
        // The tab screen is built directly from ticketTabs(), and its report page loads from the
        // restored address.
        val tabs = Robolectric.buildActivity(TabLayout::class.java, ticketTabs()).setup().get()
        val page = page<RaiseComplaintResponseFragment>(tabs)
        row(page.findViewById(R.id.list), "Bill payment failed").findViewById<View>(R.id.reply).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick() // nothing typed
        waitToast("Please type a message")
        // An empty reply refused on the tab page must likewise leave the list shown.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.container).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.no_record_layout).visibility)
    }

    @Test
    fun leavingTheTicketListBeforeItComesIsSafe() {
        // leaveBeforeAnswer is given the method and path of the ticket-list request, and the
        // intent of the screen to open.
        leaveBeforeAnswer<TicketReport>(backend, "POST", "v1/customer/report/tickets", Intent(Host.app, TicketReport::class.java))
    }

    @Test
    fun leavingTheTicketTabsBeforeTheAnswerIsSafe() {
        // A ticket is raised first, so the list request has a row to return.
        reportWithTicket()
        leaveBeforeAnswer<TabLayout>(backend, "POST", "v1/customer/report/tickets", ticketTabs())
        // The second call submits a new ticket from its block. The block first settles, so the
        // list tab's request has already been answered and the ticketgenerate request is the one
        // outstanding.
        leaveBeforeAnswer<TabLayout>(backend, "POST", "v1/customer/ticketgenerate", ticketTabs()) { tabs ->
            page<RaiseComplaintResponseFragment>(tabs)
            Host.settle() // the list tab has its answer
            fill(tabs, "App slow", "The app takes long to open")
            tabs.findViewById<View>(R.id.submit).performClick()
        }
    }

    @Test
    fun expiredSessionOnTheTicketListGoesToLogin() {
        val home = startHome()
        // The token text after its first space is passed to logout: a value of the form "prefix
        // abc" gives "abc", and a value with no space is passed whole. The report is built
        // afterwards, so its first request meets the ended session.
        backend.state.logout(com.pritetia.utility.Util().getToken(home).substringAfter(' '))
        val report = Robolectric.buildActivity(TicketReport::class.java).setup().get()
        assertEquals(Login::class.java.name, Host.nextIntent(report).component!!.className)
    }

    private val READ = Manifest.permission.READ_EXTERNAL_STORAGE
    private val WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /** A customer with one ticket, on the ticket list. */
    private fun reportWithTicket(): TicketReport {
        // Raises the ticket through the form and reads the intent its submit starts. Only after
        // that is the list built, so the list opens once the submit has led on to its next screen.
        val raise = Robolectric.buildActivity(RaiseTicket::class.java).setup().get()
        fill(raise, "Bill payment failed", "Electricity bill 740 failed but money debited")
        raise.findViewById<View>(R.id.submit).performClick()
        Host.nextIntent(raise)
        return Robolectric.buildActivity(TicketReport::class.java).setup().get()
    }

    /**
     * Extras for the tabbed ticket screen: an empty tag, the name Raise Ticket and type C.
     */
    private fun ticketTabs() = Intent(Host.app, TabLayout::class.java)
        .putExtra("tag", "").putExtra("name", "Raise Ticket").putExtra("type", "C")

    /** The conversation of a customer's one ticket, opened from the ticket list. */
    private fun chatOnTicket(): Chat {
        val report = reportWithTicket()
        row(report, 0).findViewById<View>(R.id.rootView).performClick()
        val chat = Host.launch<Chat>(Host.nextIntent(report))
        // Waiting for row 1 means both opening rows are laid out, so callers count later rows from
        // an item count of 2.
        row(chat, 1)
        return chat
    }

    /** The device runs Android 12L (API 32), where the screens ask for the storage permissions first. */
    private fun onAndroid12(test: () -> Unit) {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is a static final field, so it is overwritten by reflection. The finally block
        // restores it even when the test block fails, so 32 is not left set for code that runs
        // afterwards.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            test()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /** The user answers the system's permission prompt: grants or denies each permission asked, in turn. */
    private fun answerPrompt(screen: Activity, vararg grant: Boolean) {
        val asked = shadowOf(screen).lastRequestedPermission
        // The order READ, WRITE, INTERNET is checked because grant is matched to the requested
        // permissions by index. A caller must pass one answer per permission, which means three
        // here.
        assertEquals(listOf(READ, WRITE, Manifest.permission.INTERNET), asked.requestedPermissions.toList())
        asked.requestedPermissions.forEachIndexed { i, p ->
            if (grant[i]) allow(p) else shadowOf(Host.app as Application).denyPermissions(p)
        }
        // The recorded request gets no answer on its own, so the result is delivered to the
        // screen's handler directly. It carries one granted or denied code per answer, in the same
        // order.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            grant.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray())
    }

    /** How many picture pickers the screen has opened since last asked. */
    private fun pickersOpened(screen: Activity): Int {
        var opened = 0
        while (true) {
            // Every started intent is taken off the queue, whether or not it is a picker, and the
            // loop ends when the queue is empty.
            val next = shadowOf(screen).nextStartedActivity ?: return opened
            if (next.action == Intent.ACTION_GET_CONTENT) opened++
        }
    }

    private fun fill(screen: Activity, subject: String, message: String) {
        // Both ticket forms use the subject and msg ids.
        screen.findViewById<EditText>(R.id.subject).setText(subject)
        screen.findViewById<EditText>(R.id.msg).setText(message)
    }

    /** The row of a screen's list once loaded and laid out. */
    private fun row(screen: Activity, position: Int): View {
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // getChildAt indexes laid-out children, so position matches the adapter position only
        // while the list is scrolled to its top. That is why the wait needs both the item and its
        // view.
        Host.waitFor("row $position") { (list.adapter?.itemCount ?: 0) > position && list.getChildAt(position) != null }
        return list.getChildAt(position)
    }

    /** Taps the image control, and answers the device's picker with a small PNG the test writes. */
    private fun pickImage(screen: Activity, control: Int = R.id.imageclick1) {
        // The file is written to the screen's cache directory before the picker is installed and
        // the control is tapped.
        val file = png(File(screen.cacheDir, "shot.png"), 8)
        installPicker()
        screen.findViewById<View>(control).performClick()
        // The picker intent started by the tap is answered with that file.
        answerPicker(screen, Host.nextIntent(screen), file)
    }

    @Test
    fun anOpenTicketInARowThatShowedAClosedOneCanBeAnswered() {
        // The list answer becomes 20 tickets: positions 0 to 9 have status C and positions 10 to
        // 19 have status Open. Rows scrolled in for Open tickets therefore reuse views first bound
        // to C tickets.
        backend.wrap("POST", "v1/customer/report/tickets") { _, _ -> ticketList(List(10) { "C" } + List(10) { "Open" }) }
        val report = Robolectric.buildActivity(TicketReport::class.java).setup().get()
        val list = report.findViewById<RecyclerView>(R.id.list)
        Host.waitFor("the tickets") { list.childCount > 0 }
        // The user scrolls down: rows that go off the top are reused for the rows coming in.
        Host.waitFor("the last ticket") { list.scrollBy(0, 60); list.findViewHolderForAdapterPosition(19) != null }
        val open = list.kids.filter { texts(it).contains("Open") }
        assertTrue(open.isNotEmpty())
        // Every laid-out row that shows Open must show its reply control, whatever the reused row
        // showed before.
        for (row in open) assertEquals(View.VISIBLE, row.findViewById<View>(R.id.reply).visibility)
    }
}

/** The stand-in's answer to the ticket list: one ticket per status given, in that order. */
private fun ticketList(statuses: List<String>) = backend.ok("message" to "Tickets", "data" to statuses.mapIndexed { i, status ->
    mapOf("id" to 9000 + i, "user_id" to 1, "subject" to "Ticket ${i + 1}", "status" to status, "created_at" to backend.now(),
        "details" to emptyList<Any>())
})
