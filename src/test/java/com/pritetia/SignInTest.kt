package com.pritetia

import android.widget.EditText
import backend.Backend
import com.pritetia.activity.Home
import com.pritetia.activity.Login
import com.pritetia.activity.OTP
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: Backend

    @Before
    fun up() { backend = Host.start() }

    @After
    fun down() = backend.stop()

    @Test
    fun logInWithMobileAndOtp() {
        backend.state.register("Asha Verma", "9876543210", "asha@example.com", "Kolkata", null)
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.findViewById<EditText>(R.id.mobilenumber).setText("9876543210")
        login.findViewById<android.view.View>(R.id.login).performClick()
        val otp = Host.launch<OTP>(Host.nextIntent(login))
        otp.findViewById<EditText>(R.id.otp).setText(backend.state.otps["9876543210"])
        assertEquals(Home::class.java.name, Host.nextIntent(otp).component!!.className)
    }
}
