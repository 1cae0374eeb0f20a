/*
 * Exercises the Home dashboard under Robolectric against a backend that Host.start() brings up
 * before each test and stops after it, with one customer logged in. Each test first seeds
 * backend.state or the customer's kyc flag, then builds Home through home(), which waits for the
 * profile and drains the intents Home started so far. Taps then go to tiles, buttons and side-menu
 * items, and the test reads the intent Home started or the dialog it showed. Because
 * nextStartedActivity consumes one intent per read, each tap is checked before the next one.
 */
package com.pritetia

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.AccountSeed
import backend.Backend
import backend.Customer
import backend.RechargeRec
import backend.now
import com.pritetia.activity.*
import com.pritetia.config.Constant
import com.pritetia.utility.Util
import com.smarteist.autoimageslider.SliderView
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * A fresh backend per test, so the records one test adds to backend.state never reach another
     * test.
     */
    private lateinit var backend: Backend
    /**
     * The logged-in customer; home() writes its kyc before Home starts, so the profile Home
     * fetches carries that value.
     */
    private lateinit var me: Customer

    @Before
    fun up() {
        // The backend must be running before loggedIn, which takes it as its argument.
        backend = Host.start()
        me = Host.loggedIn(backend)
    }

    @After
    fun down() = backend.stop()

    /** Home of the logged-in customer, once its profile has loaded. */
    private fun home(kyc: String = "A"): Home {
        // Set before startHome so the profile request made during Home's start already sees it;
        // "A" is the value the first test expects to give no KYC prompt.
        me.kyc = kyc
        val home = startHome()
        // Blocks until the loaded profile holds this customer's code, so later assertions read a
        // filled dashboard and not its empty layout.
        waitProfile(home, Constant.cus_code, me.code)
        // Each read pops one started intent; looping until null empties the queue, so the first
        // tap a test makes is read back as its own intent.
        while (shadowOf(home).nextStartedActivity != null) Unit // the location permission request
        return home
    }

    /**
     * Picks the most recently shown dialog that is still showing and contains the given view; null
     * when none does, which lets tests assert that a prompt is absent.
     */
    private fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** Opens the side menu and taps its items in turn; returns the screen the last one starts. */
    private fun menu(home: Home, vararg items: Int): Intent? {
        // The side menu is a dialog, found by its username view, and every call opens it anew.
        home.findViewById<View>(R.id.more).performClick()
        val menu = dialogWith(R.id.username)!!
        // Items are tapped in the order given, all inside the same dialog, so a two-step path
        // reaches a nested item; the result is null when the last tap starts nothing.
        for (item in items) menu.findViewById<View>(item).performClick()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Returns the class name of the screen a tap on the view starts, or null when it starts none.
     */
    private fun opened(home: Home, id: Int): String? {
        home.findViewById<View>(id).performClick()
        return shadowOf(home).nextStartedActivity?.component?.className
    }

    @Test
    fun dashboardShowsTheProfileBalanceBadgeAndIncome() {
        // Balance built from the moves: 500 - 100 + 2.5 = 402.5, which is the value asserted
        // below.
        backend.state.move(me, 500.0, "Wallet top-up")
        backend.state.move(me, -100.0, "Recharge of 9876543210")
        // One recharge of 100 is recorded, so the successful-recharge total reads ₹ 100.
        backend.state.recharges += RechargeRec(backend.state.nextId(), me, "1", "Airtel", "9876543210", 100.0, "Success", now())
        // This 2.5 is expected both as the customer's own recharge income and as the total
        // recharge income.
        backend.state.move(me, 2.5, "Recharge commission")
        // Two notifications give the badge count "2" and make it visible.
        backend.state.notify(me, "Hello", "First")
        backend.state.notify(me, "Hello", "Second")
        val home = home()
        assertEquals("₹ 402.5", text(home, R.id.balance))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.notificationcount).visibility)
        assertEquals("2", text(home, R.id.notificationcount))
        assertEquals("₹ 100", text(home, R.id.sucess_recharege))
        assertEquals("₹ 2.5", text(home, R.id.self_rec_income))
        assertEquals("₹ 2.5", text(home, R.id.rec_income))
        // With kyc "A" no dialog containing the prompt's buttonview may be showing.
        assertNull("no KYC prompt once verified", dialogWith(R.id.buttonview))

        home.findViewById<View>(R.id.more).performClick()
        val menu = dialogWith(R.id.username)!!
        assertEquals("Asha Verma", menu.findViewById<TextView>(R.id.username).text.toString())
        assertEquals(me.code, menu.findViewById<TextView>(R.id.usernumber).text.toString())
        // The TPIN entry is expected to carry the create_pin label.
        assertEquals(home.getString(R.string.create_pin), menu.findViewById<TextView>(R.id.tpin_txt).text.toString())
    }

    /**
     * A taller screen keeps every grid tile laid out, since findViewHolderForAdapterPosition
     * returns null for positions that are not bound.
     */
    @Test
    @Config(qualifiers = "w411dp-h1100dp") // legacy text is taller: here Bill Payments straddles the bottom edge, as on the start's w411dp-h891dp
    fun everyTileButtonAndMenuItemOpensItsScreen() {
        val home = home()
        // Each grid maps to the screens its tiles open, in adapter order; the lists hold 4, 6 (5 +
        // 1), 8 (1 + 3 + 4) and 2 entries.
        val tiles = mapOf(
            R.id.service_list to listOf(RechargeScreenOldFormet::class, RechargeScreenOldFormet::class, GooglePlay::class,
                OperatorList::class),
            R.id.service_list2 to List(5) { OperatorList::class } + Service::class,
            R.id.service_list3 to listOf(NewFastagRegister::class) + List(3) { AreaSelector::class } +
                    List(4) { TabLayout::class },
            R.id.service_list4 to List(2) { TicketBooking::class })
        for ((list, screens) in tiles) {
            val grid = home.findViewById<RecyclerView>(list)
            // The count is checked first, so an added or removed tile fails here rather than as a
            // shifted index further on.
            assertEquals(screens.size, grid.adapter!!.itemCount)
            screens.forEachIndexed { i, screen ->
                grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.layoutMenu).performClick()
                // The message carries the tile index, so a failure names the position whose screen
                // was wrong.
                assertEquals("tile $i", screen.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            }
        }

        // Dashboard buttons outside the grids, each tapped once through opened().
        val buttons = mapOf(R.id.support to ContactUs::class, R.id.profile to MyAccountActivity::class,
            R.id.report to RechargeReport::class, R.id.add_money to AddWallet::class, R.id.wallet to AllWallet::class,
            R.id.notification to Notification::class, R.id.raise_ticket to TabLayout::class)
        for ((id, screen) in buttons) assertEquals(screen.java.name, opened(home, id))

        // IntArray keys compare by identity, so the two paths that both start with service_report
        // stay separate map entries.
        val items = mapOf(intArrayOf(R.id.profile) to MyAccountActivity::class, intArrayOf(R.id.tpin) to ChangeTPIN::class,
            intArrayOf(R.id.downline) to DownlineList::class, intArrayOf(R.id.recharge_report) to RechargeReport::class,
            intArrayOf(R.id.wallet_stmt) to AllWallet::class, intArrayOf(R.id.raise_ticket) to RaiseTicket::class,
            intArrayOf(R.id.raise_ticket_report) to TicketReport::class, intArrayOf(R.id.fastag) to NewFastagRegister::class,
            intArrayOf(R.id.fastag_report) to NewFastagReport::class, intArrayOf(R.id.food_report) to FoodOrderList::class,
            intArrayOf(R.id.service_report, R.id.car_service) to ServicReport::class,
            intArrayOf(R.id.service_report, R.id.home_service) to ServicReport::class,
            intArrayOf(R.id.travel_report) to TabLayout::class, intArrayOf(R.id.commission_list) to CommissionList::class,
            intArrayOf(R.id.contactus) to ContactUs::class)
        for ((path, screen) in items) {
            // menu() reopens the side menu for every path, because tapping an item may close it.
            assertEquals(screen.java.name, menu(home, *path)!!.component!!.className)
        }
    }

    @Test
    fun bannersAndNewsShowAndALinkedBottomBannerOpensItsPage() {
        val home = home()
        val slider = home.findViewById<SliderView>(R.id.imageSlider)
        val pager = home.findViewById<ViewPager>(R.id.viewPager)
        val news = home.findViewById<TextView>(R.id.blog)
        // Banners and news load asynchronously; waiting for the last news item means all items
        // have been appended to the text.
        Host.waitFor("the banners and news") {
            slider.childCount > 0 && pager.adapter?.count == AccountSeed.bottomBanners.size && pager.childCount > 0 &&
                    news.text.contains(AccountSeed.news.last())
        }
        assertEquals(View.VISIBLE, slider.visibility)
        assertTrue(slider.findViewById<View>(R.id.imageView) is ImageView)
        assertTrue(news.text.contains(AccountSeed.news.first()))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.news_layout).visibility)

        // The pager's page views are created after its adapter count is set, so the test waits for
        // one child per seeded banner before tapping each.
        Host.waitFor("both bottom pages") { pager.childCount == AccountSeed.bottomBanners.size }
        // mapNotNull keeps only taps that started something; exactly one bottom banner is expected
        // to carry a link.
        val opened = (0 until pager.childCount).mapNotNull {
            pager.getChildAt(it).findViewById<View>(R.id.imageView).performClick()
            shadowOf(home).nextStartedActivity
        }
        assertEquals(1, opened.size)
        assertEquals(Intent.ACTION_VIEW, opened[0].action)
        // The linked banner opens the backend's offers page in a viewer.
        assertEquals(backend.url + "offers", opened[0].dataString)
    }

    @Test
    fun pendingKycPromptsAndYesOpensKyc() {
        // Kyc "P" makes Home show the prompt once the profile has loaded, so it is waited for
        // rather than read at once.
        val home = home("P")
        Host.waitFor("the KYC prompt") { dialogWith(R.id.buttonview) != null }
        dialogWith(R.id.buttonview)!!.findViewById<View>(R.id.yes).performClick()
        assertEquals(KYC::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutFromTheMenuClearsTheSessionAndShowsLogin() {
        val home = home()
        // Tapping logout starts no screen by itself; it shows the confirmation dialog found on the
        // next line.
        assertNull(menu(home, R.id.logout))
        dialogWith(R.id.yes)!!.findViewById<View>(R.id.yes).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(Login::class.java.name, next.component!!.className)
        // CLEAR_TASK is expected on the Login intent, so back cannot return to the dashboard.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The stored login flag goes back to "0" and the stored customer code is emptied.
        assertEquals("0", Util().getLogin(home))
        assertEquals("", Util().getUserData(home)[Constant.cus_code])
    }

    @Test
    fun expiredTokenTakesTheUserToLogin() {
        // The expired token is stored before Home starts, so its first request already uses it.
        Util().setToken(Host.app, "Bearer", "expired")
        val home = startHome()
        Host.waitFor("Login") {
            // Each poll drains every intent started so far, because Home may start others before
            // Login; any() stops at the first Login intent.
            generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == Login::class.java.name }
        }
        assertEquals("0", Util().getLogin(home))
    }

    @Test
    fun policyPagesOpenInTheWebScreen() {
        val home = home()
        // Menu item to a pair of the backend page path and the expected title string.
        val pages = mapOf(R.id.terms to ("terms-and-conditions" to R.string.terms),
            R.id.privacy to ("privacy-policy" to R.string.privacy), R.id.refund to ("cancellation-and-refund" to R.string.refund))
        for ((item, page) in pages) {
            val intent = menu(home, item)!!
            val url = backend.url + page.first
            // The intent the menu produced is launched as a WebActivity to check what it shows and
            // loads.
            val web = Host.launch<WebActivity>(intent)
            assertEquals(home.getString(page.second), web.findViewById<TextView>(R.id.title).text.toString())
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
            // The page is also fetched over HTTP, and its text must contain the first part of the
            // pair seeded in AccountSeed.pages under that path.
            assertTrue(URL(url).readText().contains(AccountSeed.pages[page.first]!!.first))
        }
    }

    @Test
    fun rateOpensTheStoreAndReferSharesTheSponsorCode() {
        val home = home()
        val rate = menu(home, R.id.rate_app)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.pritetia", rate.dataString)

        // Refer wraps an ACTION_SEND intent in a chooser; the inner intent is read from
        // EXTRA_INTENT.
        val chooser = menu(home, R.id.refer_app)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text carries the store link and ends with this customer's code as the sponsor
        // code.
        assertTrue(text, text.contains("details?id=com.pritetia") && text.endsWith("Use Sponsor Code : ${me.code}"))
    }

    @Test
    fun aReusedTileShowsItsOwnDetailAndBadge() {
        val home = home()
        // The More tile has no detail; its holder is bound again for a bill tile, as a scrolled grid does.
        val bills = home.findViewById<RecyclerView>(R.id.service_list2)
        // The adapter is driven directly so that one holder can be bound twice, as recycling does.
        val billTiles = bills.adapter as com.pritetia.adapter.ServiceAdapter
        val tile = billTiles.createViewHolder(bills, 0)
        // The first binding goes to a tile whose detail is empty, and the second to position 0,
        // which must show its details again.
        billTiles.bindViewHolder(tile, billTiles.list!!.indexOfFirst { it.detail == "" })
        assertEquals(View.GONE, tile.details.visibility)
        billTiles.bindViewHolder(tile, 0)
        assertEquals(View.VISIBLE, tile.details.visibility)

        // A featured tile (blinking badge) bound again for a tile that is not featured.
        val more = home.findViewById<RecyclerView>(R.id.service_list3)
        val moreTiles = more.adapter as com.pritetia.adapter.ServiceAdapter
        val featured = moreTiles.createViewHolder(more, 0)
        moreTiles.bindViewHolder(featured, moreTiles.list!!.indexOfFirst { it.tag == home.getString(R.string.new_car_booking_tag) })
        assertEquals(View.VISIBLE, featured.tranding.visibility)
        // Rebinding to a tile without the featured tag must hide the badge and also clear its
        // animation, not only hide it.
        moreTiles.bindViewHolder(featured, moreTiles.list!!.indexOfFirst { it.tag == home.getString(R.string.hotel_booking_tag) })
        assertEquals(View.GONE, featured.tranding.visibility)
        assertNull(featured.tranding.animation)
    }

    @Test
    fun bottomBannersStopSlidingOnceHomeIsClosed() {
        // Set directly because the controller is built by hand here to drive Home through destroy.
        me.kyc = "A"
        val screen = org.robolectric.Robolectric.buildActivity(Home::class.java).setup()
        val pager = screen.get().findViewById<ViewPager>(R.id.viewPager)
        Host.waitFor("the bottom banners") { pager.adapter?.count == AccountSeed.bottomBanners.size }
        screen.pause().stop().destroy()
        // The page is read after destroy; any auto-slide still running would move it.
        val page = pager.currentItem
        // 20 idles of 500 ms advance the main looper by 10 s, and all 20 readings must equal the
        // page seen after destroy.
        val seen = (1..20).map {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            pager.currentItem
        }
        assertEquals(List(20) { page }, seen)
    }
}
