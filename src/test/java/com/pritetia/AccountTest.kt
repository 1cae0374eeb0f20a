/*
 * Robolectric tests drive the account screens against a backend started fresh for each test in up
 * and stopped in down. Tests arrange server state by calling backend.state or by setting fields on
 * the customer object, then read the same objects to check what the app sent. Navigation follows
 * the app's own path. home waits until the stored profile holds the customer's name. open clicks a
 * view, then launches the activity the click started. rows waits until a RecyclerView has the
 * expected item count and laid-out rows. Refusal, empty-list and expired-session cases come from
 * backend.wrap or from changing backend.state between steps.
 */
package com.pritetia

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Customer
import backend.refuse
import com.pritetia.activity.ChangeTPIN
import com.pritetia.activity.CommissionList
import com.pritetia.activity.ContactUs
import com.pritetia.activity.DownlineList
import com.pritetia.activity.Edit_Account
import com.pritetia.activity.Home
import com.pritetia.activity.KYC
import com.pritetia.activity.Login
import com.pritetia.activity.MyAccountActivity
import com.pritetia.activity.Notification
import com.pritetia.config.Constant
import com.pritetia.utility.Util
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Tests register customers, read OTPs and add or clear notifications through its state.
     */
    private lateinit var backend: Backend
    /**
     * Registered first, so its code is the one the profile must show as the customer's sponsor
     * code.
     */
    private lateinit var sponsor: Customer
    /**
     * The profile test expects this to carry the details registered just before it, with the
     * sponsor above it. Tests compare its name, image, kyc and tpin with what the screens send.
     */
    private lateinit var me: Customer

    @Before
    fun up() {
        backend = Host.start()
        // The last argument is the sponsor; null here means this customer has no sponsor above it.
        sponsor = backend.state.register("Ravi Kumar", "9123456789", "ravi@example.com", "Jaipur", null)
        backend.state.register("Asha Verma", "9876543210", "asha@example.com", "12 Park Street, Kolkata", sponsor)
        me = returningCustomer(backend)
    }

    @After
    fun down() = backend.stop()

    /** Home as the customer sees it once it has stored the profile it read. */
    private fun home(intent: Intent = Intent(Host.app, Home::class.java)): Home =
        startHome(intent).also { waitProfile(it, Constant.name, me.name) }

    /** Clicks the view (on the screen or in the given dialog) and opens the screen it starts. */
    private fun <T : Activity> open(from: Activity, id: Int, root: View = from.window.decorView): T {
        // Searching from the given root lets the same helper click a view inside a dialog, which
        // has its own window. The click must start an activity for Host.nextIntent to find one.
        root.findViewById<View>(id).performClick()
        // The intent is read from the screen that was clicked, and the launched screen is typed by
        // the caller's T.
        return Host.launch(Host.nextIntent(from))
    }

    private fun rows(a: Activity, list: Int, count: Int): RecyclerView {
        val rv = a.findViewById<RecyclerView>(list)
        // Both checks are needed: itemCount shows the adapter has the data, and childCount > 0
        // shows layout has made the row views that texts and row read. Because a child is always
        // required, empty lists are checked elsewhere by their own waits.
        Host.waitFor("$count rows") { rv.adapter?.itemCount == count && rv.childCount > 0 }
        return rv
    }

    /**
     * Only laid-out rows have a view holder, so the !! fails the test at once if row i has no
     * view.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Reads only the children that are laid out, not every adapter item. A child without a view of
     * that id makes findViewById return null, and reading .text then throws.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Waits until Glide shows the picture it loads (it clears the view when the load starts, and leaves it empty on failure). */
    private fun waitPicture(view: ImageView) = Host.waitFor("the picture") { view.drawable != null }

    /**
     * Pulls the view down from its top with a finger, and lets go; then the screen is drawn frame by frame, as the
     * display does, so that the spinner's animation runs to its end.
     */
    private fun pullDown(view: View) {
        // One start time serves as the down time of the whole gesture, while each event takes the
        // current uptime as its event time.
        val start = SystemClock.uptimeMillis()
        // Every event lands at the view's horizontal centre and is sent straight to
        // dispatchTouchEvent, then recycled.
        fun touch(action: Int, y: Float) = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0)
            .also { view.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Ten moves of 60 pixels take the finger from y 10 to y 610, a 600-pixel pull, and the up
        // event ends where the last move stopped.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 10f + step * 60)
        touch(MotionEvent.ACTION_UP, 610f)
        val root = view.rootView
        // A bitmap the size of the root view to draw into. Its pixels are never read; drawing is
        // what advances the animations.
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // the frame's time, which the display sets before it draws a frame
        val window = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
        // Both fields are private framework fields reached by reflection. getDeclaredField throws
        // if a field of that name does not exist.
        val frameTime = window.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }
        // Ten frames, with Host.settle(100) after each. Each frame first sets the frame time to
        // now, so animations that read the drawing time see time pass between draws.
        repeat(10) {
            frameTime.setLong(window, SystemClock.uptimeMillis())
            root.draw(Canvas(frame))
            Host.settle(100)
        }
    }

    @Test
    fun profileShowsTheCustomerAndThePicture() {
        // home has already waited for the stored profile, so MyAccountActivity starts with the
        // customer's data in place.
        val account = open<MyAccountActivity>(home(), R.id.profile)
        assertEquals("Asha Verma", text(account, R.id.name))
        assertEquals("9876543210", text(account, R.id.mobile))
        assertEquals("asha@example.com", text(account, R.id.email))
        assertEquals("12 Park Street, Kolkata", text(account, R.id.address))
        // Both codes are read from the backend's records rather than written out in the test.
        assertEquals(me.code, text(account, R.id.self_code))
        assertEquals(sponsor.code, text(account, R.id.sponsor_code))
        // Before any KYC the Aadhaar field shows a dash and the KYC edit row is visible; the KYC
        // test checks the opposite after verification.
        assertEquals("-", text(account, R.id.aadharno))
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.edit_kyc_lay).visibility)
        waitPicture(account.findViewById(R.id.userImg))
    }

    @Test
    fun editedProfileIsSavedAndShownOnReturn() {
        // The inner open returns MyAccountActivity, whose editacc button starts Edit_Account.
        val edit = open<Edit_Account>(open(home(), R.id.profile), R.id.editacc)
        assertEquals("asha@example.com", text(edit, R.id.mail))
        type(edit, R.id.name, "Asha Sen")
        type(edit, R.id.mail, "asha.sen@example.com")
        type(edit, R.id.address, "4 Lake Road, Kolkata")
        click(edit, R.id.update)
        // The screen is reopened from the intent the update sent to Home, not from a new one, and
        // home waits for the stored name to match the customer's current name.
        val account = open<MyAccountActivity>(home(Host.nextIntent(edit)), R.id.profile)
        assertEquals("Asha Sen", text(account, R.id.name))
        assertEquals("asha.sen@example.com", text(account, R.id.email))
        assertEquals("4 Lake Road, Kolkata", text(account, R.id.address))
    }

    /** Edit profile, with the picture picker asked for (permissions given): the screen and its request. */
    private fun pictureRequest(): Pair<Edit_Account, ShadowActivity.IntentForResult> {
        val edit = open<Edit_Account>(open(home(), R.id.profile), R.id.editacc)
        // Permissions are granted and the picker installed before the click, so the click asks for
        // a picked picture; nextStartedActivityForResult holds that request for the test to
        // answer.
        allow(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.INTERNET)
        installPicker()
        click(edit, R.id.imageclick1)
        return edit to shadowOf(edit).nextStartedActivityForResult
    }

    @Test
    fun pickedPictureIsUploadedAndShownOnTheProfile() {
        val (edit, pick) = pictureRequest()
        val photo = File(Host.app.cacheDir, "photo.png")
        // The decoded bytes become photo.png in the app's cache, which answerPicker hands back as
        // the picked picture.
        photo.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR4nGP4z8AARww4OQD1MQv1NXv7ggAAAABJRU5ErkJggg=="))
        answerPicker(edit, pick.intent, photo)
        waitToast("Profile picture updated")
        // The message argument prints the actual path when it does not start with uploads/.
        assertTrue(me.image, me.image.startsWith("uploads/"))
        val account = open<MyAccountActivity>(home(), R.id.profile)
        // The stored profile must hold the same image path the backend saved, and the account
        // screen then loads that picture.
        assertEquals(me.image, Util().getUserData(account)[Constant.image])
        waitPicture(account.findViewById(R.id.userImg))
    }

    /** A cloud document app: it serves the picture, named by the document's long title. */
    class CloudDocuments : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row holding only a display name, whatever its arguments. The
         * name is 24 repeats of a 12-character phrase plus .png, 292 characters in all.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("Family trip ".repeat(24) + ".png")) }
        /**
         * Every uri reports image/png, so the app sees the document as a PNG.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are not supported: insert gives no uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pictureThatCannotBeReadForUploadIsNotShownAsPicked() {
        val (edit, pick) = pictureRequest()
        val photo = png(File(Host.app.cacheDir, "photo.png"), 4)
        // Kept so the test can show that the failed upload left the customer's picture unchanged.
        val picture = me.image
        val document = Uri.parse("content://cloud.documents/document/7")
        // The provider is registered under the document uri's authority, so name queries reach
        // CloudDocuments. The bytes come from the stream supplier registered next.
        Robolectric.setupContentProvider(CloudDocuments::class.java, "cloud.documents")
        (shadowOf(edit.contentResolver) as ShadowContentResolver).registerInputStreamSupplier(document) { photo.inputStream() }
        // Replies to the picker request as a picker app would, with the document uri as the picked
        // data.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(document))
        waitToast(edit.getString(R.string.request_failed))
        assertEquals(View.GONE, edit.findViewById<View>(R.id.profileimage1).visibility)
        assertEquals(picture, me.image)
    }

    @Test
    fun aadhaarKycFillsTheProfileAndVerifiesIt() {
        val kyc = open<KYC>(open(home(), R.id.profile), R.id.kycupdate)
        // Eleven digits fail the field check before any request is made; twelve digits pass it.
        type(kyc, R.id.aadharno, "23456789012")
        click(kyc, R.id.verify)
        assertEquals(kyc.getString(R.string.aadharno_error), kyc.findViewById<EditText>(R.id.aadharno).error)
        type(kyc, R.id.aadharno, "234567890123")
        click(kyc, R.id.verify)
        // The dialog appears only after the server answers, so the test waits for a dialog that
        // holds the otp field.
        Host.waitFor("the OTP dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.otp) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val otp = dialog.findViewById<EditText>(R.id.otp)
        // A wrong code sets the OTP error on the field and leaves the dialog open.
        otp.setText("12345")
        dialog.findViewById<View>(R.id.login).performClick()
        assertEquals(kyc.getString(R.string.otp_error), otp.error)
        assertTrue(dialog.isShowing)
        // The backend keeps the OTP it issued for each Aadhaar number, so the right code is read
        // from its state.
        otp.setText(backend.state.otps["234567890123"])
        dialog.findViewById<View>(R.id.login).performClick()
        // Read before the wait below, then opened later with home, so Home starts from the intent
        // the KYC screen sent.
        val next = Host.nextIntent(kyc)
        Host.waitFor("the Aadhaar photo") { me.image.startsWith("uploads/") }
        assertEquals("A", me.kyc)
        val account = open<MyAccountActivity>(home(next), R.id.profile)
        // After verification the profile shows the name and address from the Aadhaar record, not
        // the ones registered.
        assertEquals("Ravi Kumar Sharma", text(account, R.id.name))
        assertTrue(text(account, R.id.address), text(account, R.id.address).endsWith("Rajasthan , India - 302006"))
        assertEquals("234567890123", text(account, R.id.aadharno))
        assertEquals(View.GONE, account.findViewById<View>(R.id.edit_kyc_lay).visibility)
    }

    @Test
    fun newCustomerCreatesTheTpinFromTheMenu() {
        val home = home()
        val menu = homeMenu(home)
        // No TPIN is set here, unlike in the tests below, so the menu item reads create_pin.
        assertEquals(home.getString(R.string.create_pin), menu.findViewById<TextView>(R.id.tpin_txt).text.toString())
        // The TPIN item is in the menu's own window, so open searches that window's decor view.
        val screen = open<ChangeTPIN>(home, R.id.tpin, menu.window!!.decorView)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.crat_pin).visibility)
        // A two-digit PIN is refused with tpin_error. Four digits with a matching confirmation are
        // saved on the backend.
        type(screen, R.id.new_create_pin, "24")
        click(screen, R.id.proceed_create)
        assertEquals(screen.getString(R.string.tpin_error), screen.findViewById<EditText>(R.id.new_create_pin).error)
        type(screen, R.id.new_create_pin, "2468")
        type(screen, R.id.confirm_create_pin, "2468")
        click(screen, R.id.proceed_create)
        assertEquals(Home::class.java.name, Host.nextIntent(screen).component!!.className)
        assertEquals("2468", me.tpin)
    }

    @Test
    fun tpinIsChangedWithTheRightOldTpinOnly() {
        // A TPIN set beforehand makes the screen show the change form instead of the create form.
        me.tpin = "1234"
        // sideMenu gives the intent that the menu item starts, and Host.launch opens it.
        val screen = Host.launch<ChangeTPIN>(sideMenu(home(), R.id.tpin))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.chng_pin).visibility)
        type(screen, R.id.old_pin, "9999")
        type(screen, R.id.new_pin, "5678")
        type(screen, R.id.confirm_pin, "5678")
        click(screen, R.id.proceed)
        // The server refuses the wrong old PIN, its message appears as a toast, and the stored
        // TPIN is unchanged.
        waitToast("Old TPIN is incorrect")
        assertEquals("1234", me.tpin)
        // Only the old PIN is retyped; the new and confirm fields still hold 5678.
        type(screen, R.id.old_pin, "1234")
        click(screen, R.id.proceed)
        assertEquals(Home::class.java.name, Host.nextIntent(screen).component!!.className)
        assertEquals("5678", me.tpin)
    }

    @Test
    fun tpinRulesShowThePinMessages() {
        me.tpin = "1234"
        val screen = Host.launch<ChangeTPIN>(sideMenu(home(), R.id.tpin))
        val pinMessage = screen.getString(R.string.tpin_error)
        // Each rule is tried on its own. A short old PIN and a short new PIN set field errors,
        // while a mismatched confirmation shows a toast.
        type(screen, R.id.old_pin, "12")
        click(screen, R.id.proceed)
        assertEquals(pinMessage, screen.findViewById<EditText>(R.id.old_pin).error)
        type(screen, R.id.old_pin, "1234")
        type(screen, R.id.new_pin, "567")
        click(screen, R.id.proceed)
        assertEquals(pinMessage, screen.findViewById<EditText>(R.id.new_pin).error)
        type(screen, R.id.new_pin, "5678")
        type(screen, R.id.confirm_pin, "5679")
        click(screen, R.id.proceed)
        assertEquals(screen.getString(R.string.both_pin_not_match), ShadowToast.getTextOfLatestToast().toString())
        // Lets any request the last click might have started reach the backend before the TPIN is
        // checked.
        Host.settle(300)
        assertEquals("1234", me.tpin)
    }

    @Test
    fun forgottenTpinIsSentToTheMobile() {
        me.tpin = "1234"
        val screen = Host.launch<ChangeTPIN>(sideMenu(home(), R.id.tpin))
        // forger_pin shows the forgot form, whose proceed2 sends the request and returns to Home.
        click(screen, R.id.forger_pin)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fogt_pin).visibility)
        click(screen, R.id.proceed2)
        assertEquals(Home::class.java.name, Host.nextIntent(screen).component!!.className)
    }

    @Test
    fun notificationsListTheCustomersEvents() {
        // Added before the screen opens, so the first load lists it.
        backend.state.notify(me, "Recharge successful", "Recharge of 199 to 9876543210 is successful", "recharge")
        val screen = open<Notification>(home(), R.id.notification)
        val list = rows(screen, R.id.list, 1)
        assertEquals(listOf("Recharge successful"), list.texts(R.id.title))
        assertEquals(listOf("Recharge of 199 to 9876543210 is successful"), list.texts(R.id.msg))
    }

    @Test
    fun notificationsPulledAfterAllWereClearedShowNoRows() {
        backend.state.notify(me, "Recharge successful", "Recharge of 199 to 9876543210 is successful", "recharge")
        val screen = open<Notification>(home(), R.id.notification)
        val list = rows(screen, R.id.list, 1)
        // Cleared after the first load, so only the pull to refresh can empty the list.
        backend.state.notes.clear()
        pullDown(screen.findViewById(R.id.container))
        // rows cannot wait for zero rows because it needs a child view, so the empty list is
        // waited for directly.
        Host.waitFor("the list emptied") { list.adapter!!.itemCount == 0 && list.childCount == 0 }
    }

    @Test
    fun notificationsWithAnExpiredSessionGoToLogin() {
        val home = home()
        // The token is stored as a scheme, a space and a value. substringAfter(' ') gives the
        // value, and logout ends that session on the backend.
        backend.state.logout(Util().getToken(home).substringAfter(' '))
        val screen = open<Notification>(home, R.id.notification)
        assertEquals(Login::class.java.name, Host.nextIntent(screen).component!!.className)
        // The expired session also clears the stored profile, so the name reads empty.
        assertEquals("", Util().getUserData(screen)[Constant.name])
    }

    @Test
    fun contactSupportShowsAddressAndContactLists() {
        val screen = open<ContactUs>(home(), R.id.support)
        // Matched by its end, because the details text holds more before the address.
        Host.waitFor("the address") { text(screen, R.id.details).endsWith("12 Service Road, Connaught Place, New Delhi 110001") }
        waitPicture(screen.findViewById(R.id.image))
        assertEquals(listOf("9876500001", "9876500002"), rows(screen, R.id.call_list, 2).texts(R.id.title))
        val mail = rows(screen, R.id.mail_list, 1)
        assertEquals(listOf("support@example.com"), mail.texts(R.id.title))
        // Mail rows hide the call and chat buttons.
        assertEquals(View.GONE, mail.row(0).findViewById<View>(R.id.phone_call).visibility)
        assertEquals(View.GONE, mail.row(0).findViewById<View>(R.id.wapp).visibility)
        rows(screen, R.id.wapp_list, 1).row(0).findViewById<View>(R.id.wapp).performClick()
        // The chat link carries the number with a 91 prefix: 9876500001 becomes 919876500001.
        assertEquals("https://api.whatsapp.com/send?phone=919876500001", Host.nextIntent(screen).dataString)
    }

    @Test
    fun downlineListsTheMembersReferred() {
        // One member is referred by the customer and one by the sponsor, so only one row belongs
        // in the customer's downline.
        backend.state.register("Meena Das", "9000000001", "meena@example.com", "Pune", me)
        backend.state.register("Karan Rao", "9000000002", "karan@example.com", "Pune", sponsor)
        val screen = Host.launch<DownlineList>(sideMenu(home(), R.id.downline))
        val list = rows(screen, R.id.list, 1)
        // Only the end of each cell is compared, so any text before the name or number is ignored.
        assertTrue(list.texts(R.id.name)[0], list.texts(R.id.name)[0].endsWith("Meena Das"))
        assertTrue(list.texts(R.id.mobile)[0].endsWith("9000000001"))
    }

    @Test
    fun downlineLeftBeforeItsAnswerShowsNoFailure() {
        backend.state.register("Meena Das", "9000000001", "meena@example.com", "Pune", me)
        leaveBeforeAnswer<DownlineList>(backend, "GET", "v1/customer/refferuser", sideMenu(home(), R.id.downline))
        // Checks that, once the screen is left before its answer, the latest toast is not the
        // request-failed message.
        assertNotEquals(Host.app.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast()?.toString())
    }

    @Test
    fun commissionRatesRefusedForAServiceShowTheMessageAndNoOtherRates() {
        val screen = Host.launch<CommissionList>(sideMenu(home(), R.id.commission_list))
        // The first service's six rates load before the route is refused, so the refusal must also
        // clear them.
        rows(screen, R.id.datalist, 6)
        // From here on, every commission request gets this refusal message.
        backend.wrap("POST", "v1/opservicecommission") { _, _ -> refuse("No commission is set for this service") }
        // Row 1 of the service list is DTH, as the title check below confirms.
        screen.findViewById<RecyclerView>(R.id.list).row(1).findViewById<View>(R.id.layoutMenu).performClick()
        waitToast("No commission is set for this service")
        assertTrue(text(screen, R.id.title).endsWith(screen.getString(R.string.dth)))
        val rates = screen.findViewById<RecyclerView>(R.id.datalist)
        // rows cannot wait for an empty list, so the empty list is waited for directly.
        Host.waitFor("no rates") { rates.adapter!!.itemCount == 0 && rates.childCount == 0 }
    }

    @Test
    fun commissionRatesPerServiceWithOperatorSearch() {
        val screen = Host.launch<CommissionList>(sideMenu(home(), R.id.commission_list))
        val rates = rows(screen, R.id.datalist, 6)
        assertEquals("Airtel", rates.texts(R.id.operator)[0])
        // The first row's rate is shown with two decimals and a percent sign.
        assertEquals("2.50 %", rates.texts(R.id.amount)[0])
        type(screen, R.id.operatorsearch, "jio")
        // A lower-case search matches the capitalised operator name, leaving its two rows.
        Host.waitFor("the Jio rows") { screen.findViewById<RecyclerView>(R.id.datalist).texts(R.id.operator) == listOf("Jio", "Jio") }
        screen.findViewById<RecyclerView>(R.id.list).row(1).findViewById<View>(R.id.layoutMenu).performClick()
        // Switching service clears the search, so the new service's rates are not filtered.
        assertEquals("", text(screen, R.id.operatorsearch))
        Host.waitFor("the DTH rates") { screen.findViewById<RecyclerView>(R.id.datalist).texts(R.id.operator).contains("Tata Play") }
        assertTrue(text(screen, R.id.title).endsWith(screen.getString(R.string.dth)))
    }
}
