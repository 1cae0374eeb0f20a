package com.pritetia

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.pritetia.activity.Home
import com.pritetia.activity.Login
import com.pritetia.activity.OTP
import com.pritetia.activity.Register
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: Backend

    @Before
    fun up() { backend = Host.start() }

    @After
    fun down() = backend.stop()

    /**
     * Only submits the number and does not wait for the answer: callers wait through toastText or
     * Host.nextIntent.
     */
    private fun login(mobile: String): Login {
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.findViewById<EditText>(R.id.mobilenumber).setText(mobile)
        login.findViewById<View>(R.id.login).performClick()
        return login
    }

    @Test
    fun logInWithMobileAndOtp() {
        backend.state.register("Asha Verma", "9876543210", "asha@example.com", "Kolkata", null)
        val login = login("9876543210")
        val otp = Host.launch<OTP>(Host.nextIntent(login))
        // No button is tapped: the test expects that setting the code in the field leads on to
        // Home by itself.
        otp.findViewById<EditText>(R.id.otp).setText(backend.state.otps["9876543210"])
        assertEquals(Home::class.java.name, Host.nextIntent(otp).component!!.className)
    }

    @Test
    fun badNumberUnknownNumberAndWrongOtpShowTheirMessages() {
        val bad = login("5876543210")
        assertEquals(bad.getString(R.string.phone_error), toastText("the number error"))
        // Lets pending work finish first, so a screen started late would still show up in the
        // check below.
        Host.settle()
        assertNull(shadowOf(bad).nextStartedActivity)

        // Clears the earlier toast, because toastText waits only until some toast exists and would
        // otherwise return the old one at once.
        ShadowToast.reset()
        val unknown = login("9000000001")
        assertTrue(toastText("the server's refusal").contains("not registered"))
        assertNull(shadowOf(unknown).nextStartedActivity)

        backend.state.register("Asha Verma", "9876543210", "asha@example.com", "Kolkata", null)
        val otp = Host.launch<OTP>(Host.nextIntent(login("9876543210")))
        ShadowToast.reset()
        // The code is picked so that it always differs from the one sent: if "1111" was sent it
        // types "2222", else "1111".
        val wrong = if (backend.state.otps["9876543210"] == "1111") "2222" else "1111"
        otp.findViewById<EditText>(R.id.otp).setText(wrong)
        assertEquals("Invalid OTP", toastText("the OTP refusal"))
        assertNull(shadowOf(otp).nextStartedActivity)
    }

    @Test
    fun resendGivesAFreshOtpAndAFullCountdown() {
        backend.state.register("Asha Verma", "9876543210", "asha@example.com", "Kolkata", null)
        val otp = Host.launch<OTP>(Host.nextIntent(login("9876543210")))
        val timer = otp.findViewById<TextView>(R.id.tvTimer)
        val resend = otp.findViewById<View>(R.id.resend)
        assertTrue(!resend.isEnabled)
        // Sixty-one seconds is expected to cover the whole countdown, so the timer hides and
        // resend becomes enabled.
        idle(61)
        assertEquals(View.GONE, timer.visibility)
        assertTrue(resend.isEnabled)

        // With the old code gone, the wait below passes only once a new code is sent.
        backend.state.otps.remove("9876543210")
        resend.performClick()
        Host.waitFor("a fresh OTP") { backend.state.otps["9876543210"] != null }
        assertTrue(toastText("the resend message").contains("OTP sent"))
        // Thirty seconds into the new countdown, the timer still shows a value like "00:..".
        idle(30)
        assertEquals(View.VISIBLE, timer.visibility)
        assertTrue(timer.text.toString(), timer.text.startsWith("00:"))
        // A second resend while the countdown runs starts it over, and the first one no longer ends it.
        backend.state.otps.remove("9876543210")
        resend.performClick()
        idle(35)
        assertEquals(View.VISIBLE, timer.visibility)
        // The text has a fixed width, so comparing strings orders the times: for example, "00:24"
        // <= "00:25". The first countdown, 65 seconds old by now, would have ended already.
        assertTrue(timer.text.toString(), timer.text.toString() <= "00:25")

        // Only the code from the second resend is typed, and it must still lead to Home.
        Host.waitFor("the second OTP") { backend.state.otps["9876543210"] != null }
        otp.findViewById<EditText>(R.id.otp).setText(backend.state.otps["9876543210"])
        assertEquals(Home::class.java.name, Host.nextIntent(otp).component!!.className)
    }

    @Test
    fun registerWithSponsorThenVerifyTheMobile() {
        val sponsor = backend.state.register("Asha Verma", "9876543210", "asha@example.com", "Kolkata", null)
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.findViewById<View>(R.id.register).performClick()
        val register = Host.launch<Register>(Host.nextIntent(login))
        fill(register, "Ravi Kumar", "9123456780", sponsor.code)
        val otp = Host.launch<OTP>(Host.nextIntent(register))
        Host.waitFor("the OTP") { backend.state.otps["9123456780"] != null }
        otp.findViewById<EditText>(R.id.otp).setText(backend.state.otps["9123456780"])
        assertEquals(Home::class.java.name, Host.nextIntent(otp).component!!.className)
        val customer = backend.state.customers["9123456780"]!!
        assertEquals("Ravi Kumar", customer.name)
        // Same object, not just equal: the sponsor code has to link the new customer to the
        // registered one.
        assertSame(sponsor, customer.sponsor)
    }

    @Test
    fun registerRefusesARegisteredMobileAndAMissingName() {
        backend.state.register("Asha Verma", "9876543210", "asha@example.com", "Kolkata", null)
        val register = Robolectric.buildActivity(Register::class.java).setup().get()
        fill(register, "", "9123456780", "")
        // An empty name is expected to show its error on the field itself.
        assertEquals(register.getString(R.string.name_error), register.findViewById<EditText>(R.id.name).error)

        // The same Register screen is filled again, this time with a mobile that is already
        // registered.
        fill(register, "Asha V", "9876543210", "")
        assertTrue(toastText("the refusal").contains("already registered"))
        Host.settle()
        assertNull(shadowOf(register).nextStartedActivity)
    }

    /**
     * Email and address are always the same, and every call ends by tapping register, so each call
     * is a submit.
     */
    private fun fill(register: Register, name: String, mobile: String, sponsor: String) {
        register.findViewById<EditText>(R.id.name).setText(name)
        register.findViewById<EditText>(R.id.mobilenumber).setText(mobile)
        register.findViewById<EditText>(R.id.email).setText("ravi@example.com")
        register.findViewById<EditText>(R.id.address).setText("12 Gandhi Road, Jaipur")
        register.findViewById<EditText>(R.id.sponsor).setText(sponsor)
        register.findViewById<View>(R.id.register).performClick()
    }

    /** Lets the device clock run on by whole seconds, as the countdown sees it. */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
