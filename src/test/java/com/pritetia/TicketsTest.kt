package com.pritetia

import android.Manifest
import android.app.Activity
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
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Support tickets: raising one (menu and Home header icon), the ticket list, replies and the conversation. */
@RunWith(RobolectricTestRunner::class)
class TicketsTest {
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
        home.findViewById<View>(R.id.raise_ticket).performClick()
        val tabs = Host.launch<TabLayout>(Host.nextIntent(home))
        fill(tabs, "Recharge not credited", "Paid 199 for 9876543210, no talktime")
        pickImage(tabs)
        Host.waitFor("the preview") { tabs.findViewById<View>(R.id.profileimage1).visibility == View.VISIBLE }
        tabs.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(tabs).component!!.className)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("raised successfully"))
        assertTrue(backend.state.uploads.keys.any { it.startsWith("ticket-") })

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
        raise.findViewById<View>(R.id.submit).performClick()
        assertTrue(raise.findViewById<EditText>(R.id.subject).error != null)
        fill(raise, "Wallet top-up pending", "Added 500, balance unchanged")
        raise.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(raise).component!!.className)

        val report = Host.launch<TicketReport>(sideMenu(home, R.id.raise_ticket_report))
        val row = row(report, 0)
        assertEquals("Wallet top-up pending", row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Open", row.findViewById<TextView>(R.id.status).text.toString())
        report.findViewById<View>(R.id.back).performClick()
        assertTrue(report.isFinishing)
    }

    @Test
    fun replyFromTheListJoinsTheConversation() {
        val report = reportWithTicket()
        row(report, 0).findViewById<View>(R.id.reply).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.msg).setText("Any update?")
        dialog.findViewById<View>(R.id.submit).performClick()
        waitToast("Reply sent")

        row(report, 0).findViewById<View>(R.id.rootView).performClick()
        val chat = Host.launch<Chat>(Host.nextIntent(report))
        val last = row(chat, 2)
        assertEquals("Any update?", last.findViewById<TextView>(R.id.rightmsg).text.toString())
    }

    @Test
    fun emptyReplyIsRefusedWithItsMessage() {
        val report = reportWithTicket()
        row(report, 0).findViewById<View>(R.id.reply).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit).performClick()
        waitToast("Please type a message")
    }

    @Test
    fun chatShowsTheThreadAndSendsAReplyWithAnImage() {
        val report = reportWithTicket()
        row(report, 0).findViewById<View>(R.id.rootView).performClick()
        val chat = Host.launch<Chat>(Host.nextIntent(report))
        assertEquals(View.VISIBLE, row(chat, 0).findViewById<View>(R.id.chatright).visibility)
        val ack = row(chat, 1)
        assertEquals(View.VISIBLE, ack.findViewById<View>(R.id.chatleft).visibility)
        assertTrue(ack.findViewById<TextView>(R.id.leftmsg).text.startsWith("We have received your ticket"))

        chat.findViewById<EditText>(R.id.msg).setText("Screenshot attached")
        pickImage(chat, R.id.attach_file)
        chat.findViewById<View>(R.id.send).performClick()
        val mine = row(chat, 2)
        assertEquals("Screenshot attached", mine.findViewById<TextView>(R.id.rightmsg).text.toString())
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.rightimage).visibility)
    }

    @Test
    fun expiredSessionOnTheTicketListGoesToLogin() {
        val home = startHome()
        backend.state.logout(com.pritetia.utility.Util().getToken(home).substringAfter(' '))
        val report = Robolectric.buildActivity(TicketReport::class.java).setup().get()
        assertEquals(Login::class.java.name, Host.nextIntent(report).component!!.className)
    }

    /** A customer with one ticket, on the ticket list. */
    private fun reportWithTicket(): TicketReport {
        val raise = Robolectric.buildActivity(RaiseTicket::class.java).setup().get()
        fill(raise, "Bill payment failed", "Electricity bill 740 failed but money debited")
        raise.findViewById<View>(R.id.submit).performClick()
        Host.nextIntent(raise)
        return Robolectric.buildActivity(TicketReport::class.java).setup().get()
    }

    private fun fill(screen: Activity, subject: String, message: String) {
        screen.findViewById<EditText>(R.id.subject).setText(subject)
        screen.findViewById<EditText>(R.id.msg).setText(message)
    }

    /** The row of a screen's list once loaded and laid out. */
    private fun row(screen: Activity, position: Int): View {
        val list = screen.findViewById<RecyclerView>(R.id.list)
        Host.waitFor("row $position") { (list.adapter?.itemCount ?: 0) > position && list.getChildAt(position) != null }
        return list.getChildAt(position)
    }

    /** Taps the image control, and answers the device's picker with a small PNG the test writes. */
    private fun pickImage(screen: Activity, control: Int = R.id.imageclick1) {
        val file = png(File(screen.cacheDir, "shot.png"), 8)
        installPicker()
        screen.findViewById<View>(control).performClick()
        answerPicker(screen, Host.nextIntent(screen), file)
    }

    @Test
    fun anOpenTicketInARowThatShowedAClosedOneCanBeAnswered() {
        backend.wrap("POST", "v1/customer/report/tickets") { _, _ -> ticketList(List(10) { "C" } + List(10) { "Open" }) }
        val report = Robolectric.buildActivity(TicketReport::class.java).setup().get()
        val list = report.findViewById<RecyclerView>(R.id.list)
        Host.waitFor("the tickets") { list.childCount > 0 }
        // The user scrolls down: rows that go off the top are reused for the rows coming in.
        Host.waitFor("the last ticket") { list.scrollBy(0, 60); list.findViewHolderForAdapterPosition(19) != null }
        val open = list.kids.filter { texts(it).contains("Open") }
        assertTrue(open.isNotEmpty())
        for (row in open) assertEquals(View.VISIBLE, row.findViewById<View>(R.id.reply).visibility)
    }
}

/** The stand-in's answer to the ticket list: one ticket per status given, in that order. */
private fun ticketList(statuses: List<String>) = backend.ok("message" to "Tickets", "data" to statuses.mapIndexed { i, status ->
    mapOf("id" to 9000 + i, "user_id" to 1, "subject" to "Ticket ${i + 1}", "status" to status, "created_at" to backend.now(),
        "details" to emptyList<Any>())
})
