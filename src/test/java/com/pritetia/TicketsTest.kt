package com.pritetia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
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
import org.robolectric.Shadows.shadowOf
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
        Host.loggedIn(backend)
        // The device: the app installed (INTERNET) and location allowed on an earlier start.
        shadowOf(Host.app as Application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun down() = backend.stop()

    @Test
    fun headerIconRaisesATicketWithAnImage() {
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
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
        Host.waitFor("the report tab") { again.supportFragmentManager.fragments.any { it is RaiseComplaintResponseFragment && it.view != null } }
        val report = again.supportFragmentManager.fragments.first { it is RaiseComplaintResponseFragment }.requireView()
        val list = report.findViewById<RecyclerView>(R.id.list)
        Host.waitFor("the ticket row") { list.childCount > 0 }
        assertEquals("Recharge not credited", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun menuRaisesATicketAndTheReportListsIt() {
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
        val raise = Host.launch<RaiseTicket>(menu(home, R.id.raise_ticket))
        raise.findViewById<View>(R.id.submit).performClick()
        assertTrue(raise.findViewById<EditText>(R.id.subject).error != null)
        fill(raise, "Wallet top-up pending", "Added 500, balance unchanged")
        raise.findViewById<View>(R.id.submit).performClick()
        assertEquals(Home::class.java.name, Host.nextIntent(raise).component!!.className)

        val report = Host.launch<TicketReport>(menu(home, R.id.raise_ticket_report))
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
        Host.waitFor("the reply") { ShadowToast.getTextOfLatestToast() == "Reply sent" }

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
        Host.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Please type a message" }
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
        val home = Robolectric.buildActivity(Home::class.java).setup().get()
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

    /** Opens the side menu on Home, taps an entry and returns the screen it starts. */
    private fun menu(home: Home, entry: Int): Intent {
        home.findViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(entry).performClick()
        return Host.nextIntent(home)
    }

    /** The row of a screen's list once loaded and laid out. */
    private fun row(screen: Activity, position: Int): View {
        val list = screen.findViewById<RecyclerView>(R.id.list)
        Host.waitFor("row $position") { (list.adapter?.itemCount ?: 0) > position && list.getChildAt(position) != null }
        return list.getChildAt(position)
    }

    /** Taps the image control, and answers the device's picker with a small PNG the test writes. */
    private fun pickImage(screen: Activity, control: Int = R.id.imageclick1) {
        val file = File(screen.cacheDir, "shot.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picker = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.documentsui"; name = "Picker" } }
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), picker)
        screen.findViewById<View>(control).performClick()
        val request = Host.nextIntent(screen)
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}
