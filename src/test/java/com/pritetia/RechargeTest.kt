/*
 * Tests wallet recharges and bill payments from Home's tiles through operator choice, TPIN entry
 * and the receipt, plus the recharge history and screens left before their answers come. home()
 * gives the customer a TPIN and a balance and keeps Home's controller, so tile() can pause and
 * stop Home when leaving it. Each payment goes through enterTpin, which launches VerifyTPIN from
 * the intent the screen started and returns its result by hand. edit() and backend.wrap alter or
 * record the backend's answers on one path so a test can shape the input a screen receives;
 * balances and records in backend.state are then checked.
 */
package com.pritetia

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Customer
import backend.RechargeRec
import backend.Reply
import backend.now
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pritetia.activity.BBPSScreen1
import com.pritetia.activity.DthScreen1
import com.pritetia.activity.GooglePlay
import com.pritetia.activity.Home
import com.pritetia.activity.OperatorList
import com.pritetia.activity.Plan
import com.pritetia.activity.PlanOldFormet
import com.pritetia.activity.RechargeScreen1
import com.pritetia.activity.RechargeReport
import com.pritetia.activity.Service
import com.pritetia.activity.RechargeScreenOldFormet
import com.pritetia.activity.TransactionRecipt
import com.pritetia.activity.VerifyTPIN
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    private lateinit var backend: Backend
    /**
     * Set by home(), whose balance the payment tests check afterwards.
     */
    private lateinit var customer: Customer
    /**
     * Kept so tile() and the history test can pause and stop Home when they leave it.
     */
    private lateinit var homeScreen: ActivityController<Home>

    @Before
    fun up() { backend = Host.start() }

    @After
    fun down() = backend.stop()

    /** Home for a logged-in customer with a TPIN and a wallet balance, once it has loaded the profile. */
    private fun home(balance: Double = 1000.0): Home {
        // The TPIN and the opening balance are set on the customer before Home starts.
        customer = returningCustomer(backend)
        customer.tpin = "4321"
        backend.state.move(customer, balance, "Opening balance")
        homeScreen = Robolectric.buildActivity(Home::class.java).setup()
        val home = homeScreen.get()
        // Waits until the profile shows that a TPIN is set, so a tap on proceed leads to TPIN
        // entry.
        waitProfile(home, Constant.tpin, "1")
        return home
    }

    /** Taps the tile of a service grid and returns the screen it opens (Home goes to the background). */
    private fun <T : Activity> tile(from: Activity, listId: Int, name: String): T {
        click(from, listId, name, R.id.layoutMenu)
        val next = Host.nextIntent(from)
        // Home runs its pause and stop before the next screen is launched, as when the user leaves
        // it.
        if (from is Home) homeScreen.pause().stop()
        return Host.launch(next)
    }

    /** The bill screen of a biller, from a service tile through the operator list. */
    private fun biller(from: Activity, listId: Int, tile: String, name: String): BBPSScreen1 {
        val operators = tile<OperatorList>(from, listId, tile)
        // The biller row is tapped on its root view, and the started intent is launched as the
        // bill screen.
        click(operators, R.id.list, name, R.id.root_view)
        return Host.launch(Host.nextIntent(operators))
    }

    private fun field(screen: Activity, hint: String): EditText {
        val form = screen.findViewById<ViewGroup>(R.id.mainlayout)
        // The form's fields are built only after the biller's field list arrives, so the field is
        // waited for by its hint.
        Host.waitFor("the field '$hint'") { form.kids.any { it is EditText && it.hint.toString() == hint } }
        return form.kids.first { it is EditText && it.hint.toString() == hint } as EditText
    }

    /** Enters the TPIN on the VerifyTPIN screen the activity opened, and hands its result back. */
    private fun enterTpin(from: Activity, tpin: String) {
        // The screen must have started VerifyTPIN; any other intent fails here.
        val request = Host.nextIntent(from)
        assertEquals(VerifyTPIN::class.java.name, request.component!!.className)
        val screen = Host.launch<VerifyTPIN>(request)
        screen.findViewById<EditText>(R.id.tpin).setText(tpin)
        screen.findViewById<View>(R.id.verify).performClick()
        // VerifyTPIN's result is handed back to the calling screen, which then goes on with the
        // payment or reports the error.
        shadowOf(from).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** The stand-in's answer on that path, changed by the edit before the app gets it. */
    private fun edit(method: String, path: String, change: (JsonObject) -> Unit) = backend.wrap(method, path) { _, answer ->
        val body = JsonParser.parseString(String(answer().bytes)).asJsonObject
        change(body)
        Reply(200, body)
    }

    /** The bill screen of a biller, as the operator list starts it. */
    private fun fastag(): Intent = Intent(Host.app, BBPSScreen1::class.java)
        .putExtra("operator", "HDFC Bank FASTag").putExtra("image", "images/operator-61.png").putExtra("opcode", "61")
        .putExtra("mode", "FASTag").putExtra("opcodeezytm", "0")

    /** The DTH screen of an operator, started with the extras the operator list gives it. */
    private fun tataPlay(): Intent = Intent(Host.app, DthScreen1::class.java)
        .putExtra("operator", "Tata Play").putExtra("image", "images/operator-11.png").putExtra("opcode", "11")
        .putExtra("mode", "dth").putExtra("opcodeezytm", "0")

    private fun pickOperator(screen: Activity, name: String) {
        val spinner = screen.findViewById<Spinner>(R.id.operator)
        // The operators arrive asynchronously, so the spinner is waited for until it holds more
        // than one entry.
        Host.waitFor("the operators") { spinner.adapter != null && spinner.adapter.count > 1 }
        // Entries are maps, and the operator is found by its operatorname value.
        val at = (0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as Map<*, *>)["operatorname"] == name }
        // Selecting without animation and then settling lets the screen react to the new operator
        // before the test types.
        spinner.setSelection(at, false)
        Host.settle(100)
    }

    @Test
    fun prepaidRechargeWithAPlanEndsOnTheReceipt() {
        val screen = tile<RechargeScreenOldFormet>(home(), R.id.service_list, "Prepaid")
        pickOperator(screen, "Airtel")
        screen.findViewById<EditText>(R.id.mobileno).setText("9123456780")
        screen.findViewById<View>(R.id.plan).performClick()
        val request = Host.nextIntent(screen)
        val plans = Host.launch<PlanOldFormet>(request)
        // The plan screen puts the base URL before the operator's logo path itself.
        assertEquals("images/operator-1.png", request.getStringExtra("operatorimage"))
        // Choosing the 28-day plan returns its amount, 299, which fills the amount field.
        click(plans, R.id.list, "28 Days", R.id.rootView)
        shadowOf(screen).receiveResult(request, shadowOf(plans).resultCode, shadowOf(plans).resultIntent)
        assertEquals("299", screen.findViewById<EditText>(R.id.amount).text.toString())

        screen.findViewById<View>(R.id.proceed).performClick()
        enterTpin(screen, "4321")
        val receipt = Host.launch<TransactionRecipt>(Host.nextIntent(screen))
        // 1000 - 299 = 701.
        assertEquals(701.0, customer.balance, 0.001)
        assertEquals("9123456780", receipt.findViewById<TextView>(R.id.number).text.toString())
        assertEquals(R.drawable.done, shadowOf(receipt.findViewById<ImageView>(R.id.userImg).drawable).createdFromResId)
        // Back from the receipt leads to Home.
        receipt.onBackPressed()
        assertEquals(Home::class.java.name, Host.nextIntent(receipt).component!!.className)
    }

    @Test
    fun tooLittleBalanceOrAWrongTpinDebitsNothing() {
        // With a balance of 100, the 249 recharge below must be refused before any TPIN screen.
        val screen = tile<RechargeScreenOldFormet>(home(100.0), R.id.service_list, "Prepaid")
        pickOperator(screen, "Jio")
        screen.findViewById<EditText>(R.id.mobileno).setText("9123456780")
        screen.findViewById<EditText>(R.id.amount).setText("249")
        screen.findViewById<View>(R.id.proceed).performClick()
        assertEquals(screen.getString(R.string.mwallet_balance_error), ShadowToast.getTextOfLatestToast())
        // Nothing is started when the balance is short.
        assertNull(shadowOf(screen).nextStartedActivity)

        // 61 is within the balance of 100, so the flow reaches TPIN entry.
        screen.findViewById<EditText>(R.id.amount).setText("61")
        screen.findViewById<View>(R.id.proceed).performClick()
        // The wrong TPIN makes the backend answer "Invalid TPIN"; the balance stays at 100 and no
        // recharge is stored.
        enterTpin(screen, "1111")
        waitToast("Invalid TPIN")
        Host.settle(300)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(100.0, customer.balance, 0.001)
        assertTrue(backend.state.recharges.isEmpty())
    }

    @Test
    fun dthRechargeAfterCustomerInfo() {
        val screen = tile<RechargeScreenOldFormet>(home(), R.id.service_list, "DTH")
        // On the DTH tile the plan button reads "Cust. Info" and fetches the subscriber's details.
        assertEquals("Cust. Info", screen.findViewById<TextView>(R.id.plantxt).text.toString())
        pickOperator(screen, "Tata Play")
        val info = screen.findViewById<View>(R.id.billlayout)
        screen.findViewById<EditText>(R.id.mobileno).setText("5550001112")
        screen.findViewById<View>(R.id.plan).performClick()
        // An unknown subscriber id gives this toast and leaves the info layout hidden.
        waitToast("No Tata Play customer found for subscriber id 5550001112")
        assertEquals(View.GONE, info.visibility)

        screen.findViewById<EditText>(R.id.mobileno).setText("1234567890")
        screen.findViewById<View>(R.id.plan).performClick()
        Host.waitFor("the customer info") { info.visibility == View.VISIBLE }
        assertTrue(screen.findViewById<TextView>(R.id.custname).text.contains("Ravi Sharma"))
        assertTrue(screen.findViewById<TextView>(R.id.plan_name).text.contains("Hindi Basic HD"))

        screen.findViewById<EditText>(R.id.amount).setText("299")
        screen.findViewById<View>(R.id.proceed).performClick()
        enterTpin(screen, "4321")
        val receipt = Host.launch<TransactionRecipt>(Host.nextIntent(screen))
        assertEquals("Tata Play", receipt.findViewById<TextView>(R.id.operator).text.toString())
        assertEquals("11", backend.state.recharges.single().operatorId)
        // As with prepaid, 1000 - 299 = 701; the stored operator id comes from the chosen DTH
        // operator.
        assertEquals(701.0, customer.balance, 0.001)
    }

    @Test
    fun googlePlayRechargeReturnsHome() {
        val screen = tile<GooglePlay>(home(), R.id.service_list, "Google Play")
        screen.findViewById<EditText>(R.id.number).setText("9123456780")
        screen.findViewById<EditText>(R.id.amount).setText("100")
        screen.findViewById<View>(R.id.submit).performClick()
        enterTpin(screen, "4321")
        assertEquals(Home::class.java.name, Host.nextIntent(screen).component!!.className)
        // Google Play recharges end on Home with a toast about the redeem code instead of a
        // receipt.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Redeem code"))
        val rec = backend.state.recharges.single()
        assertEquals("169" to "9123456780", rec.operatorId to rec.number)
        // 1000 - 100 = 900; the record carries operator id "169" and the typed number.
        assertEquals(900.0, customer.balance, 0.001)
    }

    /** The HDFC credit card bill, from Home's More tile, with the card's numbers typed and its bill asked for. */
    private fun creditCardBillFetched(): BBPSScreen1 {
        // The balance of 20000 covers the 15400 total due.
        val more = tile<Service>(home(20000.0), R.id.service_list2, "More")
        val screen = biller(more, R.id.list, "Credit Card", "HDFC Bank Credit Card")
        field(screen, "Registered Mobile Number").setText("9876500001")
        field(screen, "Last 4 Digits of Card").setText("1234")
        screen.findViewById<View>(R.id.fetch_bill).performClick()
        return screen
    }

    @Test
    fun billPaymentPaysTheCheckedAmountOption() {
        val screen = creditCardBillFetched()
        // The amount field is filled from the checked option, so it is read again after each tap.
        val amount = field(screen, "Enter Amount")
        val options = screen.findViewById<RecyclerView>(R.id.list)
        val minimum = row(options, "Minimum Due")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.billlayout).visibility)
        // The first option is shown checked, and its amount is the one filled in.
        assertTrue(row(options, "Total Due").findViewById<android.widget.RadioButton>(R.id.checkBox).isChecked)
        assertEquals("15400.0", amount.text.toString())
        minimum.findViewById<View>(R.id.checkBox).performClick()
        // Tapping the minimum due puts 770 in the amount field.
        assertEquals("770.0", amount.text.toString())

        screen.findViewById<View>(R.id.proceed).performClick()
        enterTpin(screen, "4321")
        val receipt = Host.launch<TransactionRecipt>(Host.nextIntent(screen))
        assertEquals("9876500001", receipt.findViewById<TextView>(R.id.number).text.toString())
        // 20000 - 770 = 19230.
        assertEquals(19230.0, customer.balance, 0.001)
        // The biller's due drops by the amount paid: 15400 - 770 = 14630.
        assertEquals(14630.0, backend.state.bills.first { it.operatorId == "71" }.due, 0.001)
    }

    @Test
    fun fastagWithoutABillShowsTheBillersAnswer() {
        val screen = biller(home(), R.id.service_list, "FASTag", "HDFC Bank FASTag")
        field(screen, "Vehicle Number").setText("MH01ZZ9999")
        screen.findViewById<View>(R.id.fetch_bill).performClick()
        // A vehicle without a bill gives the biller's answer as a toast, and the bill layout stays
        // hidden.
        waitToast("No bill due for MH01ZZ9999 with HDFC Bank FASTag")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.billlayout).visibility)

        field(screen, "Vehicle Number").setText("RJ14CA1234")
        screen.findViewById<View>(R.id.fetch_bill).performClick()
        click(screen, R.id.list, "Pay Amount", R.id.checkBox)
        // For a vehicle with a bill, checking the Pay Amount option fills 500.
        assertEquals("500.0", field(screen, "Enter Amount").text.toString())
    }

    @Test
    fun receiptShowsTheStatusIcon() {
        // Each status maps to its icon; the success icon is checked in the prepaid test.
        for ((status, icon) in listOf("failed" to R.drawable.failed, "pending" to R.drawable.pending)) {
            val receipt = Host.launch<TransactionRecipt>(Intent(Host.app, TransactionRecipt::class.java)
                .putExtra("status", status).putExtra("amount", "10").putExtra("date", now()))
            assertEquals(icon, shadowOf(receipt.findViewById<ImageView>(R.id.userImg).drawable).createdFromResId)
        }
    }

    @Test
    fun downloadInvoiceSavesTheReceiptAsAPicture() {
        allow(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.INTERNET)
        val receipt = Host.launch<TransactionRecipt>(Intent(Host.app, TransactionRecipt::class.java)
            .putExtra("tid", "TX1001").putExtra("status", "success").putExtra("amount", "299").putExtra("date", now()))
        receipt.findViewById<View>(R.id.download_invoice).performClick()
        // The receipt is saved under Downloads as a PNG named by the transaction id.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "TX1001.png")
        val picture = BitmapFactory.decodeFile(file.path)!!
        val shown = receipt.findViewById<View>(R.id.tid).parent as View
        // The picture must have the same size as the laid-out view that holds the receipt's
        // fields.
        assertEquals(shown.width to shown.height, picture.width to picture.height)
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.path))
    }

    @Test
    fun historyOfTheLast60DaysOffersADisputeOnce() {
        val home = home()
        // 70 days back is outside the 60-day window; 70L keeps the product in Long, since 70 × 24
        // × 3600 × 1000 = 6,048,000,000 exceeds Int.
        val old = Date(System.currentTimeMillis() - 70L * 24 * 3600 * 1000)
        backend.state.recharges += RechargeRec(1, customer, "14", "BSNL", "9000000001", 110.0, "success", now(old))
        backend.state.recharges += RechargeRec(2, customer, "2", "Jio", "9123456780", 249.0, "success", now())
        home.findViewById<View>(R.id.report).performClick()
        homeScreen.pause().stop()
        val report = Host.launch<RechargeReport>(Host.nextIntent(home))
        val list = report.findViewById<RecyclerView>(R.id.list)
        val row = row(list, "Jio")
        // The older recharge must not be listed at all.
        assertFalse(list.kids.any { r -> texts(r).any { it.contains("BSNL") } })
        // A recent recharge offers a dispute button.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.raisecomp).visibility)

        row.findViewById<View>(R.id.raisecomp).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.msg).setText("Balance not credited")
        dialog.findViewById<View>(R.id.submit).performClick()
        // The toast names the transaction by its id, 2.
        waitToast("Complaint registered for TXN2")
        // After the complaint the list reloads, the button is hidden and the complaint text shows
        // in the row.
        Host.waitFor("the reloaded row") { row(list, "Jio").findViewById<View>(R.id.raisecomp).visibility == View.GONE }
        assertTrue(texts(row(list, "Jio")).any { it.contains("Balance not credited") })
        assertTrue(backend.state.recharges.first { it.id == 2 }.disputed)
    }

    @Test
    fun billAmountOptionsKeepOnlyTheTappedOneChecked() {
        val screen = creditCardBillFetched()
        val options = screen.findViewById<RecyclerView>(R.id.list)
        fun checked(name: String) = row(options, name).findViewById<android.widget.RadioButton>(R.id.checkBox).isChecked
        // Tapping each option in turn must uncheck the other, in both orders.
        for ((tapped, other) in listOf("Minimum Due" to "Total Due", "Total Due" to "Minimum Due")) {
            row(options, tapped).findViewById<View>(R.id.checkBox).performClick()
            Host.settle(200)
            assertTrue(checked(tapped))
            assertFalse("$other is still checked after tapping $tapped", checked(other))
        }
        // Ending on Total Due puts 15400 back in the amount field.
        assertEquals("15400.0", field(screen, "Enter Amount").text.toString())
    }

    /** A screen the user has left shows no message when its answer comes (none about a failed request). */
    private fun assertNoMessage() = assertNull(ShadowToast.getTextOfLatestToast())

    @Test
    fun billScreenLeftBeforeItsFieldsOrItsBillComeSaysNothing() {
        Host.loggedIn(backend)
        // The first leave comes before the biller's field list arrives; the second comes after a
        // bill fetch has been sent.
        leaveBeforeAnswer<BBPSScreen1>(backend, "GET", "v1/operatorfields/{id}", fastag())
        assertNoMessage()
        leaveBeforeAnswer<BBPSScreen1>(backend, "POST", "v1/customer/billfetch", fastag()) { screen ->
            field(screen, "Vehicle Number").setText("RJ14CA1234")
            click(screen, R.id.fetch_bill)
        }
        assertNoMessage()
    }

    @Test
    fun fetchBillBeforeTheFieldsOrWithAnEmptyFieldSlot() {
        Host.loggedIn(backend)
        // The field list is held back until the gate is counted down, so the first fetch tap comes
        // while the form has no fields.
        val gate = hold(backend, "GET", "v1/operatorfields/{id}")
        val screen = Host.launch<BBPSScreen1>(fastag())
        click(screen, R.id.fetch_bill)
        // Released after the early tap; the screen must then build its fields and fetch normally.
        gate.countDown()
        field(screen, "Vehicle Number").setText("RJ14CA1234")
        click(screen, R.id.fetch_bill)
        click(screen, R.id.list, "Pay Amount", R.id.checkBox)
        assertEquals("500.0", field(screen, "Enter Amount").text.toString())

        // The biller's field list holds an empty entry before the real fields.
        edit("GET", "v1/operatorfields/{id}") { body ->
            body.add("data", JsonArray().apply { add(JsonNull.INSTANCE); addAll(body.getAsJsonArray("data")) })
        }
        // A new screen reads the edited list; the vehicle field must still appear and the fetch
        // still work.
        val again = Host.launch<BBPSScreen1>(fastag())
        field(again, "Vehicle Number").setText("RJ14CA1234")
        click(again, R.id.fetch_bill)
        click(again, R.id.list, "Pay Amount", R.id.checkBox)
        assertEquals("500.0", field(again, "Enter Amount").text.toString())
    }

    @Test
    fun aFailedFetchForAnotherNumberPaysWithoutTheEarlierBillsId() {
        val screen = biller(home(), R.id.service_list, "FASTag", "HDFC Bank FASTag")
        val sent = ArrayList<String>()
        // Records the fetchBillID of every recharge request before passing the original answer on.
        backend.wrap("POST", "v1/customer/recharge") { call, answer -> sent += call["fetchBillID"]; answer() }
        field(screen, "Vehicle Number").setText("RJ14CA1234")
        click(screen, R.id.fetch_bill)
        // Waits until the first fetch for the vehicle that has a bill has shown its options.
        row(screen, R.id.list, "Pay Amount")

        field(screen, "Vehicle Number").setText("MH01ZZ9999")
        click(screen, R.id.fetch_bill)
        // The fetch for the second vehicle fails, and a manual amount of 200 is then paid for that
        // number.
        waitToast("No bill due for MH01ZZ9999 with HDFC Bank FASTag")
        field(screen, "Enter Amount").setText("200")
        click(screen, R.id.proceed)
        enterTpin(screen, "4321")
        val receipt = Host.launch<TransactionRecipt>(Host.nextIntent(screen))
        assertEquals("MH01ZZ9999", text(receipt, R.id.number))
        // A single request is sent, and its bill id is empty: the id from the earlier successful
        // fetch is not carried into it.
        assertEquals(listOf(""), sent)
    }

    @Test
    fun operatorListLeftBeforeTheOperatorsComeSaysNothing() {
        leaveBeforeAnswer<OperatorList>(backend, "POST", "v1/operator", Intent(Host.app, OperatorList::class.java)
            .putExtra("tag", "FASTag").putExtra("name", "FASTag").putExtra("type", "B"))
        assertNoMessage()
    }

    @Test
    fun rechargeScreenLeftBeforeTheOperatorsComeSaysNothing() {
        Host.loggedIn(backend)
        // The typed number is entered before the screen is left.
        leaveBeforeAnswer<RechargeScreen1>(backend, "POST", "v1/operator", Intent(Host.app, RechargeScreen1::class.java)
            .putExtra("tag", "Prepaid").putExtra("name", "Prepaid")) { screen -> type(screen, R.id.number, "9123456780") }
        assertNoMessage()
    }

    @Test
    fun oldRechargeScreenLeftBeforeTheOperatorsOrTheCustomerInfoComeSaysNothing() {
        Host.loggedIn(backend)
        val dth = Intent(Host.app, RechargeScreenOldFormet::class.java).putExtra("tag", "dth").putExtra("name", "DTH")
        leaveBeforeAnswer<RechargeScreenOldFormet>(backend, "POST", "v1/operator", dth)
        assertNoMessage()
        // Picking an operator, typing the subscriber id and tapping plan sends the customer-info
        // request that is then held until the screen is gone.
        leaveBeforeAnswer<RechargeScreenOldFormet>(backend, "POST", "v1/customer/cusinfofetch", dth) { screen ->
            pickOperator(screen, "Tata Play")
            type(screen, R.id.mobileno, "1234567890")
            click(screen, R.id.plan)
        }
        assertNoMessage()
    }

    @Test
    fun dthCustomerInfoWithoutABalanceShowsADash() {
        // Drops the Balance key from the first record of the customer-info answer.
        edit("POST", "v1/customer/cusinfofetch") { body ->
            body.getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject.remove("Balance")
        }
        val screen = tile<RechargeScreenOldFormet>(home(), R.id.service_list, "DTH")
        pickOperator(screen, "Tata Play")
        type(screen, R.id.mobileno, "1234567890")
        click(screen, R.id.plan)
        Host.waitFor("the customer info") { screen.findViewById<View>(R.id.billlayout).visibility == View.VISIBLE }
        assertTrue(text(screen, R.id.custname).contains("Ravi Sharma"))
        // A missing balance is shown as a dash after the dueamount label.
        assertEquals(screen.getString(R.string.dueamount) + " : -", text(screen, R.id.bal))
    }

    @Test
    fun planTabsThatCannotBeReadShowNoRecords() {
        Host.loggedIn(backend)
        edit("POST", "v1/customer/findplan") { body ->
            val plans = body.getAsJsonObject("data").getAsJsonObject("body").getAsJsonObject("plan")
            // Every entry in the Data group loses its validity, and the Talktime group is removed.
            plans.getAsJsonArray("Data").forEach { it.asJsonObject.remove("validity") }
            plans.remove("Talktime")
        }
        val screen = Host.launch<Plan>(Intent(Host.app, Plan::class.java).putExtra("number", "9123456780")
            .putExtra("opcode", "1").putExtra("operator", "Airtel").putExtra("mplan", "1")
            .putExtra("operatorimage", "images/operator-1.png").putExtra("tag", "Prepaid").putExtra("mofus", "1"))
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // The screen still builds three tabs.
        Host.waitFor("the plan tabs") { tabs.tabCount == 3 }
        row(list, "28 Days")
        // Tabs 1 and 2 must show the no-record layout with the list hidden, while tab 0 lists its
        // plans again once reselected.
        for (t in 1..2) {
            tabs.getTabAt(t)!!.select()
            assertEquals(View.GONE, list.visibility)
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_record_layout).visibility)
        }
        tabs.getTabAt(0)!!.select()
        assertEquals(View.VISIBLE, list.visibility)
        row(list, "84 Days")
    }

    @Test
    fun dthScreenLeftBeforeTheCustomerInfoComesSaysNothing() {
        Host.loggedIn(backend)
        // The subscriber id is typed and customer info is asked for, then the screen is left
        // before the answer.
        leaveBeforeAnswer<DthScreen1>(backend, "POST", "v1/customer/cusinfofetch", tataPlay()) { screen ->
            type(screen, R.id.number, "1234567890")
            click(screen, R.id.cust_info)
        }
        assertNoMessage()
    }

    @Test
    fun googlePlayAmountWithADecimalPoint() {
        val screen = tile<GooglePlay>(home(), R.id.service_list, "Google Play")
        type(screen, R.id.number, "9123456780")
        // A lone decimal point is refused with amount_error, and nothing is started.
        type(screen, R.id.amount, ".")
        click(screen, R.id.submit)
        assertEquals(screen.getString(R.string.amount_error), screen.findViewById<EditText>(R.id.amount).error.toString())
        assertNull(shadowOf(screen).nextStartedActivity)

        // A decimal amount is accepted and paid: 1000 - 12.5 = 987.5.
        type(screen, R.id.amount, "12.5")
        click(screen, R.id.submit)
        enterTpin(screen, "4321")
        assertEquals(Home::class.java.name, Host.nextIntent(screen).component!!.className)
        assertEquals(987.5, customer.balance, 0.001)
    }
}
