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
    private lateinit var backend: Backend

    @Before
    fun up() { backend = Host.start() }

    @After
    fun down() = backend.stop()

    @Test
    fun newUserLandsOnLogin() {
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Login::class.java.name, Host.nextIntent(splash).component!!.className)
    }

    @Test
    fun storedLoginLandsOnHomeAndPostsTheDeviceToken() {
        val customer = Host.loggedIn(backend)
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = Host.launch<Home>(Host.nextIntent(splash))
        assertTrue(home is Home)
        Host.waitFor("the device token") { customer.deviceToken != null }
    }

    @Test
    fun outdatedVersionShowsItsMessageAndStaysOnTheSplash() {
        backend.state.minVersion = 2
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(toastText("the update message").contains("update"))
        Host.settle(2500)
        val started = shadowOf(splash).nextStartedActivity
        assertNotNull(started)
        assertEquals(android.content.Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.endsWith("id=com.pritetia"))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
