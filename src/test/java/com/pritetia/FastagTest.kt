package com.pritetia

import android.Manifest
import android.app.Activity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class FastagTest {
    private lateinit var backend: Backend
    private lateinit var me: Customer

    @Before
    fun up() {
        backend = Host.start()
        me = Host.loggedIn(backend)
    }

    @After
    fun down() = backend.stop()

    /** Opens Home's side menu and taps the entry. */
    private fun fromMenu(entry: Int): Intent {
        val home = Host.launch<Home>(Intent(Host.app, Home::class.java))
        home.findViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(entry).performClick()
        return started(home)
    }

    /** The next screen started, past Home's request for permissions (a system dialog). */
    private fun started(from: Activity): Intent {
        while (true) Host.nextIntent(from).let { if (it.action != "android.content.pm.action.REQUEST_PERMISSIONS") return it }
    }

    private fun toast(text: String) = Host.waitFor("the message '$text'") {
        ShadowToast.getTextOfLatestToast()?.toString()?.contains(text) == true
    }

    private fun NewFastagRegister.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun registerWithAPictureFromTheMenu() {
        val intent = fromMenu(R.id.fastag)
        assertEquals(NewFastagRegister::class.java.name, intent.component!!.className)
        val form = Host.launch<NewFastagRegister>(intent)
        form.type(R.id.name, "Asha Verma")
        form.type(R.id.mobile, "9876543210")
        form.type(R.id.chesis, "MA3EWDE1S00123456")
        form.type(R.id.vehical, "WB02AK1234")
        // The device has a picture picker, and the user allows access to pictures.
        shadowOf(Host.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "picker"; name = "Picker" } })
        shadowOf(form.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.INTERNET)
        form.findViewById<View>(R.id.image1).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = File(form.cacheDir, "front.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        form.findViewById<View>(R.id.update).performClick()
        toast("FASTag request submitted for WB02AK1234")
        assertEquals(Home::class.java.name, started(form).component!!.className)
        val rec = backend.state.fastags.single()
        assertEquals("MA3EWDE1S00123456", rec.chassisNo)
        assertEquals("", rec.backFile)
        assertArrayEquals(picture.readBytes(), backend.state.uploads[rec.frontFile.removePrefix("uploads/")])
    }

    @Test
    fun registerRefusedShowsTheMessageAndStays() {
        val form = Host.launch<NewFastagRegister>(Intent(Host.app, NewFastagRegister::class.java))
        form.type(R.id.name, "Asha Verma")
        form.type(R.id.mobile, "9876543210")
        form.type(R.id.chesis, "MA3EWDE1S00123456")
        form.type(R.id.vehical, "12345")
        form.findViewById<View>(R.id.update).performClick()
        toast("Enter a valid vehicle number")
        assertNull(shadowOf(form).nextStartedActivity)
        assertTrue(backend.state.fastags.isEmpty())
    }

    @Test
    fun reportListsTheCustomersRequests() {
        backend.state.fastags += FastagRec(backend.state.nextId(), me, "Asha Verma", "9876543210", "WB02AK1234",
            "MA3EWDE1S00123456", "", "", now()).apply { status = "rejected"; message = "Chassis number unreadable" }
        val other = backend.state.register("Ravi Das", "9123456780", "ravi@example.com", "Howrah", null)
        backend.state.fastags += FastagRec(backend.state.nextId(), other, "Ravi Das", "9123456780", "WB01C4321",
            "MA1XYZ9876", "", "", now())
        val intent = fromMenu(R.id.fastag_report)
        assertEquals(NewFastagReport::class.java.name, intent.component!!.className)
        val report = Host.launch<NewFastagReport>(intent)
        val list = report.findViewById<RecyclerView>(R.id.list)
        Host.waitFor("the report") { list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Asha Verma ,9876543210", row.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.stats).text.endsWith("rejected  (Chassis number unreadable)"))
    }
}
