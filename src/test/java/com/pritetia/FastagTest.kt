/*
 * Covers the FASTag screens: the registration form opened from Home's side menu, a request the
 * backend refuses, and the report of a customer's requests. A fresh backend is started with the
 * customer logged in before each test and stopped after it. Tests type into the form, pick an
 * image through an installed picker, submit, then check the toast, the next screen and the records
 * in backend.state, including the uploaded bytes.
 */
package com.pritetia

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Customer
import backend.FastagRec
import backend.now
import com.pritetia.activity.Home
import com.pritetia.activity.NewFastagRegister
import com.pritetia.activity.NewFastagReport
import host.Host
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FastagTest {
    private lateinit var backend: Backend
    private lateinit var me: Customer

    @Before
    fun up() {
        // Started before loggedIn, which needs the running backend.
        backend = Host.start()
        me = Host.loggedIn(backend)
    }

    @After
    fun down() = backend.stop()

    @Test
    fun registerWithAPictureFromTheMenu() {
        // The register screen is reached from Home's side menu, so the intent Home builds is the
        // one under test.
        val intent = sideMenu(startHome(), R.id.fastag)
        assertEquals(NewFastagRegister::class.java.name, intent.component!!.className)
        val form = Host.launch<NewFastagRegister>(intent)
        type(form, R.id.name, "Asha Verma")
        type(form, R.id.mobile, "9876543210")
        type(form, R.id.chesis, "MA3EWDE1S00123456")
        type(form, R.id.vehical, "WB02AK1234")
        // The device has a picture picker, and the user allows access to pictures.
        installPicker()
        // Both permissions are granted before the tap, so the picker request is not held up by a
        // permission prompt.
        allow(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.INTERNET)
        click(form, R.id.image1)
        val pick = shadowOf(form).nextStartedActivityForResult
        val picture = png(File(form.cacheDir, "front.png"), 4)
        // The picked image is handed back to the form as the picker's result.
        answerPicker(form, pick.intent, picture)
        click(form, R.id.update)
        waitToastWith("FASTag request submitted for WB02AK1234")
        // After a successful submit the form goes on to Home.
        assertEquals(Home::class.java.name, Host.nextIntent(form).component!!.className)
        val rec = backend.state.fastags.single()
        assertEquals("MA3EWDE1S00123456", rec.chassisNo)
        // Only the front image was picked, so the back file is stored empty.
        assertEquals("", rec.backFile)
        // Uploads are keyed without the "uploads/" prefix the record carries, and the stored bytes
        // must equal the picked file.
        assertArrayEquals(picture.readBytes(), backend.state.uploads[rec.frontFile.removePrefix("uploads/")])
    }

    @Test
    fun registerRefusedShowsTheMessageAndStays() {
        val form = Host.launch<NewFastagRegister>(Intent(Host.app, NewFastagRegister::class.java))
        type(form, R.id.name, "Asha Verma")
        type(form, R.id.mobile, "9876543210")
        type(form, R.id.chesis, "MA3EWDE1S00123456")
        // A five-digit vehicle number is expected to be refused with the message waited for below.
        type(form, R.id.vehical, "12345")
        click(form, R.id.update)
        waitToastWith("Enter a valid vehicle number")
        assertNull(shadowOf(form).nextStartedActivity)
        assertTrue(backend.state.fastags.isEmpty())
    }

    @Test
    fun reportListsTheCustomersRequests() {
        // The customer's own request, marked rejected with a message, next to another customer's
        // request; the report must list only the first.
        backend.state.fastags += FastagRec(backend.state.nextId(), me, "Asha Verma", "9876543210", "WB02AK1234",
            "MA3EWDE1S00123456", "", "", now()).apply { status = "rejected"; message = "Chassis number unreadable" }
        val other = backend.state.register("Ravi Das", "9123456780", "ravi@example.com", "Howrah", null)
        backend.state.fastags += FastagRec(backend.state.nextId(), other, "Ravi Das", "9123456780", "WB01C4321",
            "MA1XYZ9876", "", "", now())
        val intent = sideMenu(startHome(), R.id.fastag_report)
        assertEquals(NewFastagReport::class.java.name, intent.component!!.className)
        val report = Host.launch<NewFastagReport>(intent)
        val list = report.findViewById<RecyclerView>(R.id.list)
        val row = firstRow(list)
        assertEquals(1, list.adapter!!.itemCount)
        // The title joins the name and mobile with " ," between them.
        assertEquals("Asha Verma ,9876543210", row.findViewById<TextView>(R.id.title).text.toString())
        // The status line ends with the status, two spaces and the message in parentheses.
        assertTrue(row.findViewById<TextView>(R.id.stats).text.endsWith("rejected  (Chassis number unreadable)"))
    }

    @Test
    fun reportLeftBeforeItComes() {
        // The report's GET is answered only after the screen has been left.
        leaveBeforeAnswer<NewFastagReport>(backend, "GET", "v1/customer/fastags",
            Intent(Host.app, NewFastagReport::class.java))
        // The answer to a screen that is gone is dropped: no failure is reported for it.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
