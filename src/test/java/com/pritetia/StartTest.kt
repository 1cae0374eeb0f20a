/*
 * Checks where the launch screen sends the user, and that a device token reaches the server. Each
 * test runs against a backend that up() starts and down() stops. MainActivity is built and set up
 * through Robolectric, and the screen it moves to is read through Host.nextIntent or the
 * activity's shadow. Backend state such as the minimum version is set before the splash is built.
 */
package com.pritetia

import backend.Backend
import com.pritetia.activity.Home
import com.pritetia.activity.Login
import com.pritetia.activity.MainActivity
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Replaced before each test by up() and stopped by down(), so no test sees another test's
     * backend.
     */
    private lateinit var backend: Backend

    @Before
    fun up() { backend = Host.start() }

    @After
    fun down() = backend.stop()

    @Test
    fun newUserLandsOnLogin() {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no stored login, the splash's next intent names the Login class.
        assertEquals(Login::class.java.name, Host.nextIntent(splash).component!!.className)
    }

    @Test
    fun storedLoginLandsOnHomeAndPostsTheDeviceToken() {
        // Host.loggedIn returns the customer record whose deviceToken is checked at the end. It is
        // called before the splash is built, so the splash finds the stored login.
        val customer = Host.loggedIn(backend)
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = Host.launch<Home>(Host.nextIntent(splash))
        assertTrue(home is Home)
        // The check waits for the token instead of asserting once, because the post can finish
        // after Home has launched.
        Host.waitFor("the device token") { customer.deviceToken != null }
    }

    @Test
    fun outdatedVersionShowsItsMessageAndStaysOnTheSplash() {
        // Set before the splash is built; the test expects a minimum version of 2 to mark the app
        // as outdated.
        backend.state.minVersion = 2
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(toastText("the update message").contains("update"))
        // Lets delayed work run, so the store intent has been started before the shadow is read.
        Host.settle(2500)
        val started = shadowOf(splash).nextStartedActivity
        assertNotNull(started)
        assertEquals(android.content.Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.endsWith("id=com.pritetia"))
        // A second read that returns null shows the store page was the only screen started, so the
        // splash did not go on to Login or Home.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun tokenSentWithInsertTokenInDBReachesTheServer() {
        Host.loggedIn(backend)
        val screen = Robolectric.buildActivity(Login::class.java).setup().get()
        // Each of the three callback outcomes writes answer. The wait below therefore ends on
        // success, failure or error alike, and the assertion message shows which one happened.
        var answer: String? = null
        com.pritetia.config.UtilMethods.insertTokenInDB(screen, com.pritetia.utility.Util().getToken(screen), "device-token-1",
            object : com.pritetia.interface_.MCallBackResponse {
                override fun success(from: String, message: String, code: Int) { answer = "$code $message" }
                override fun fail(message: String) { answer = "fail $message" }
                override fun error(code: Int) { answer = "error $code" }
            })
        Host.waitFor("the server's answer") { answer != null }
        assertTrue(answer!!, answer!!.startsWith("200 ") && answer!!.contains("\"success\":true"))
    }
}
