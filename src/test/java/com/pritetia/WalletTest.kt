/*
 * Robolectric tests that drive the app's wallet screens (statement, member transfer, add money by
 * card and by UPI) against a backend started afresh for each test. Each test seeds money or
 * members through backend.state, works the views as a user would, waits for the screens to be
 * answered, and then checks the texts shown and the balances held on the Customer objects. The
 * helpers chain home(), wallet() and next() to follow the same path a user takes through the
 * screens. backend.wrap puts a hook in front of a route, either to hold its answer back or to
 * record what reached it.
 */
package com.pritetia

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Customer
import backend.money
import com.pritetia.activity.AddWallet
import com.pritetia.activity.AllWallet
import com.pritetia.activity.CCAvenueWebActivity
import com.pritetia.activity.Home
import com.pritetia.activity.TransferWallet
import com.pritetia.activity.UpiGateway
import com.pritetia.config.Constant
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Collections
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs the Activities on the JVM; before every test, up() gives it its own backend and its own
 * logged-in customer.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * Set in up() before each test and stopped in down() after it, so no state is carried from one
     * test to the next.
     */
    private lateinit var backend: Backend
    /**
     * Balances are read straight from this object, so the assertions see what the backend did, not
     * what a screen shows.
     */
    private lateinit var me: Customer

    @Before
    fun up() {
        // Must run first: loggedIn needs the running backend.
        backend = Host.start()
        me = Host.loggedIn(backend)
    }

    @After
    fun down() = backend.stop()

    /** Home as the logged-in customer, once it has loaded the profile (and the balance). */
    private fun home(): Home = startHome().also { waitProfile(it, Constant.cus_mwallet, money(me.balance)) }

    /** The next screen started (Host.nextIntent passes over Home's request for permissions), checked to be T. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // The class name is checked before launch, so a wrong screen fails here with a clear name
        // instead of failing later at the cast to T.
        val intent = Host.nextIntent(from)
        assertEquals(T::class.java.name, intent.component!!.className)
        return Host.launch(intent)
    }

    /** The wallet statement, as the user opens it from Home's wallet icon. */
    private fun wallet(): AllWallet {
        val home = home()
        // The click has to come before next(), because next() reads the intent that this click
        // started.
        home.findViewById<View>(R.id.wallet).performClick()
        return next(home)
    }

    /** Waits until the screen's progress spinner is gone: the request it waits on is answered. */
    private fun answered() = Host.waitFor("the answer") { ShadowDialog.getLatestDialog()?.isShowing != true }

    @Test
    fun statementFromHomeWalletIcon() {
        // 250 credited and 50 debited leave 200, which is the "₹ 200.00" expected below.
        backend.state.move(me, 250.0, "wallet_topup")
        backend.state.move(me, -50.0, "recharge_debit")
        val wallet = wallet()
        val list = wallet.findViewById<RecyclerView>(R.id.list)
        // One row for each move, so two rows mean the statement answer has been shown.
        Host.waitFor("the statement") { list.childCount == 2 }
        assertEquals("₹ 200.00", wallet.findViewById<TextView>(R.id.balance).text.toString())
        // The first row is the debit, which was the later of the two moves: the newest entry is
        // listed on top.
        val first = list.getChildAt(0)
        // The tag "recharge_debit" is shown with its underscore replaced by a space.
        assertEquals("recharge debit", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("- ₹50.00", first.findViewById<TextView>(R.id.amount).text.toString())
        assertEquals("+ ₹250.00", list.getChildAt(1).findViewById<TextView>(R.id.amount).text.toString())
    }

    @Test
    fun transferToAnotherMember() {
        backend.state.move(me, 500.0, "wallet_topup")
        // Ravi starts at 0 with no sponsor, so the 120 checked below is exactly the amount
        // transferred.
        val ravi = backend.state.register("Ravi Das", "9123456780", "ravi@example.com", "Howrah", null)
        val wallet = wallet()
        wallet.findViewById<View>(R.id.transfer).performClick()
        val transfer = next<TransferWallet>(wallet)
        transfer.findViewById<EditText>(R.id.member_code).setText("9123456780")
        // Typing the mobile sends the member lookup; the amount is entered only after its answer
        // is in.
        answered()
        transfer.findViewById<EditText>(R.id.amount).setText("120")
        transfer.findViewById<View>(R.id.submit).performClick()
        // 500 - 120 leaves 380 for me, and Ravi gets 120.
        waitToastWith("transferred to Ravi Das")
        // After a successful transfer the app goes back to Home.
        assertEquals(Home::class.java.name, Host.nextIntent(transfer).component!!.className)
        assertEquals(380.0, me.balance, 0.001)
        assertEquals(120.0, ravi.balance, 0.001)
    }

    @Test
    fun transferRefusals() {
        backend.state.move(me, 100.0, "wallet_topup")
        val ravi = backend.state.register("Ravi Das", "9123456780", "ravi@example.com", "Howrah", null)
        // Opened directly, without Home, so no profile has been loaded first.
        val transfer = Host.launch<TransferWallet>(Intent(Host.app, TransferWallet::class.java))
        val member = transfer.findViewById<EditText>(R.id.member_code)
        val amount = transfer.findViewById<EditText>(R.id.amount)
        val submit = transfer.findViewById<View>(R.id.submit)
        // The hook is in place before anything is typed, so every transfer request that reaches
        // the backend is counted.
        val sent = transfersSent()
        // An unknown mobile: the lookup says so, and the form sends no transfer without a member.
        member.setText("9000000001")
        waitToastWith("No member is registered")
        amount.setText("50")
        submit.performClick()
        // Because the lookup found no member, the form puts an error on the member field instead
        // of sending.
        assertEquals("Enter the member's 10-digit mobile number", member.error.toString())
        // Lets any pending work finish before checking that nothing was sent.
        Host.settle()
        assertTrue(sent.isEmpty())
        // A known member, but more than the balance.
        member.setText("9123456780")
        answered()
        amount.setText("150")
        submit.performClick()
        // 150 is more than the balance of 100.
        waitToastWith("Insufficient wallet balance")
        // Out of the app's range: nothing is sent.
        amount.setText("0")
        submit.performClick()
        assertEquals("Enter an amount between 1.0 and 100000.0", amount.error.toString())
        // No screen was started by any of the refusals above.
        assertNull(shadowOf(transfer).nextStartedActivity)
        assertEquals(100.0, me.balance, 0.001)
        assertEquals(0.0, ravi.balance, 0.001)
    }

    @Test
    fun transferAmountThatIsNoNumberIsRefusedOnTheForm() {
        backend.state.move(me, 100.0, "wallet_topup")
        backend.state.register("Ravi Das", "9123456780", "ravi@example.com", "Howrah", null)
        val transfer = Host.launch<TransferWallet>(Intent(Host.app, TransferWallet::class.java))
        transfer.findViewById<EditText>(R.id.member_code).setText("9123456780")
        answered()
        val amount = transfer.findViewById<EditText>(R.id.amount)
        // A lone "." cannot be read as a number, so it gets the invalid-amount error and not the
        // range error.
        amount.setText(".")
        transfer.findViewById<View>(R.id.submit).performClick()
        assertEquals("Enter a valid amount", amount.error.toString())
        assertEquals(100.0, me.balance, 0.001)
    }

    @Test
    fun transferIgnoresALateLookupOfAnEarlierNumber() {
        backend.state.move(me, 100.0, "wallet_topup")
        val ravi = backend.state.register("Ravi Das", "9123456780", "ravi@example.com", "Howrah", null)
        val gate = CountDownLatch(1)
        // Holds back only the answer for Ravi's number, for up to 15 seconds, so the later lookup
        // of 9000000001 can be answered first.
        backend.wrap("POST", "v1/customer/mobilevalidate") { call, answer ->
            if (call["mobile"] == "9123456780") gate.await(15, TimeUnit.SECONDS)
            answer()
        }
        val transfer = Host.launch<TransferWallet>(Intent(Host.app, TransferWallet::class.java))
        val member = transfer.findViewById<EditText>(R.id.member_code)
        // Ravi's number is typed, then corrected to a number of no member before Ravi's lookup is answered.
        member.setText("9123456780")
        member.setText("9000000001")
        // Releases Ravi's lookup only after the number has been changed, so its answer arrives
        // late.
        gate.countDown()
        waitToastWith("No member is registered")
        // Waits until no dialog is showing at all, so Ravi's late answer has also been handled.
        Host.waitFor("both lookups") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        transfer.findViewById<EditText>(R.id.amount).setText("50")
        transfer.findViewById<View>(R.id.submit).performClick()
        // The late answer for Ravi did not set the member: the form still has none.
        assertEquals("Enter the member's 10-digit mobile number", member.error.toString())
        Host.settle()
        assertEquals(0.0, ravi.balance, 0.001)
        assertEquals(100.0, me.balance, 0.001)
    }

    @Test
    fun statementLeftBeforeItComes() {
        backend.state.move(me, 250.0, "wallet_topup")
        leaveBeforeAnswer<AllWallet>(backend, "POST", "v1/customer/report/transaction",
            Intent(Host.app, AllWallet::class.java))
        // The answer to a screen that is gone is dropped: no failure is reported for it.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardPageWithAnUntrustedCertificateIsNotLoaded() {
        // The card payment page for order ORD1 on the backend's base URL.
        val url = backend.url + "payment/ORD1"
        val web = Host.launch<CCAvenueWebActivity>(Intent(Host.app, CCAvenueWebActivity::class.java)
            .putExtra("url", url).putExtra("title", "Add Money").putExtra("oid", "ORD1"))
        val view = web.findViewById<WebView>(R.id.webview)
        val answers = mutableListOf<String>()
        // Records which of the two calls the screen makes, since a real handler gives nothing to
        // check.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        // The payment page comes with a certificate that is not trusted.
        val certificate = SslCertificate("pay.example", "Unknown CA", Date(), Date())
        // Calls the screen's WebViewClient directly with an SSL_UNTRUSTED error, as WebView would
        // when it meets such a certificate.
        shadowOf(view).webViewClient.onReceivedSslError(view, handler, SslError(SslError.SSL_UNTRUSTED, certificate, url))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The site's security certificate is not trusted!",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // There is no way on to the page: it is not loaded.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        // Cancel was called at least once, and proceed was never called.
        assertTrue(answers.isNotEmpty() && answers.all { it == "cancel" })
    }

    @Test
    fun addMoneyByUpiWithNoAppForThePaymentPage() {
        val add = Host.launch<AddWallet>(Intent(Host.app, AddWallet::class.java))
        add.findViewById<EditText>(R.id.amount).setText("250")
        add.findViewById<View>(R.id.proceed2).performClick()
        val gateway = Host.nextIntent(add)
        // No app on the device opens the payment page.
        shadowOf(Host.app as Application).checkActivities(true)
        val upi = Host.launch<UpiGateway>(gateway)
        waitToast("The transaction could not be completed")
        // The gateway screen closes itself after the failure.
        assertTrue(upi.isFinishing)
        assertEquals(0.0, me.balance, 0.001)
    }

    /** Records the member ids of the transfers that reach the stand-in. */
    private fun transfersSent(): MutableList<String> {
        // Synchronized because the route hook that writes to it may run on a thread other than the
        // test's.
        val sent = Collections.synchronizedList(mutableListOf<String>())
        // The id is recorded before the answer is sent, so a request counts as sent even if the
        // backend then refuses it.
        backend.wrap("POST", "v1/customer/wallettransfer") { call, answer -> sent += call["user_id"]; answer() }
        return sent
    }

    @Test
    fun addMoneyByCardIsNotPaidAndCreditsNothing() {
        val home = home()
        home.findViewById<View>(R.id.add_money).performClick()
        val add = next<AddWallet>(home)
        add.findViewById<EditText>(R.id.amount).setText("500")
        // proceed pays by card; proceed2 (used in the UPI tests) pays by UPI.
        add.findViewById<View>(R.id.proceed).performClick()
        val page = Host.nextIntent(add)
        // single() also checks that this click created exactly one order.
        val order = backend.state.orders.single()
        assertEquals(CCAvenueWebActivity::class.java.name, page.component!!.className)
        assertEquals(order.id, page.getStringExtra("oid"))
        val web = Host.launch<CCAvenueWebActivity>(page)
        assertEquals(backend.url + "payment/" + order.id,
            shadowOf(web.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
        // The user leaves the gateway's page without paying.
        shadowOf(add).receiveResult(page, Activity.RESULT_CANCELED, null)
        waitToastWith("Payment not completed for order ${order.id}")
        // AddWallet stays open after the failure, so the user can try again.
        assertFalse(add.isFinishing)
        assertEquals(0.0, me.balance, 0.001)
    }

    @Test
    fun addMoneyByUpiOncePaidCreditsTheWallet() {
        val add = wallet().let { wallet ->
            wallet.findViewById<View>(R.id.add).performClick()
            next<AddWallet>(wallet)
        }
        add.findViewById<EditText>(R.id.amount).setText("250")
        add.findViewById<View>(R.id.proceed2).performClick()
        val gateway = Host.nextIntent(add)
        val order = backend.state.orders.single()
        val upi = Host.launch<UpiGateway>(gateway)
        val payment = Host.nextIntent(upi)
        assertEquals(Intent.ACTION_VIEW, payment.action)
        assertEquals(backend.url + "payment/" + order.id, payment.dataString)
        // The order is marked paid on the backend before the result comes back.
        order.paid = true
        // The result is RESULT_CANCELED, yet the wallet is credited below: the app decides from
        // the order's state on the backend, not from the result code.
        shadowOf(add).receiveResult(gateway, Activity.RESULT_CANCELED, null)
        waitToastWith("Rs 250.00 added to your wallet")
        assertEquals(Home::class.java.name, Host.nextIntent(add).component!!.className)
        assertEquals(250.0, me.balance, 0.001)
    }

    @Test
    fun addMoneyNeedsAnAmountInRange() {
        val add = Host.launch<AddWallet>(Intent(Host.app, AddWallet::class.java))
        val amount = add.findViewById<EditText>(R.id.amount)
        // An empty amount is refused by the card button.
        add.findViewById<View>(R.id.proceed).performClick()
        assertEquals("Enter a valid amount", amount.error.toString())
        amount.setText("100001")
        // 100001 is above the upper bound of 100000.0 and is refused by the UPI button, so both
        // buttons check the amount.
        add.findViewById<View>(R.id.proceed2).performClick()
        assertEquals("Enter an amount between 1.0 and 100000.0", amount.error.toString())
        // Nothing was sent: no request put up its spinner.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
