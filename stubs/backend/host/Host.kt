/*
 * Stand-in for the device around the app when Robolectric hosts it: starts the backend stand-in and points the
 * app at it through Constant's settings, gives the emulated device a validated internet connection, lets the
 * main looper run while the app's requests are answered, follows the screens the app starts, and saves a
 * screenshot of a screen. Used by the launcher (StartApp) and the tests.
 */
package host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import backend.Backend
import backend.Customer
import com.pritetia.config.Constant
import com.pritetia.utility.Util
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

object Host {
    val app: Context get() = RuntimeEnvironment.getApplication()

    /** Starts a fresh backend stand-in, points the app at it and puts the device online. */
    fun start(): Backend {
        val backend = Backend().start()
        Constant.mainBase_URL_API = backend.apiUrl
        Constant.MainBase_URL = backend.url
        online()
        return backend
    }

    /** The active Wi-Fi network has internet access and is validated, as UtilMethods and Util require. */
    fun online() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** A customer who logged in on this device before: registered, with the app holding a token. */
    fun loggedIn(backend: Backend, mobile: String = "9876543210", name: String = "Asha Verma"): Customer {
        val customer = backend.state.customers[mobile]
            ?: backend.state.register(name, mobile, "asha@example.com", "12 Park Street, Kolkata", null)
        val token = backend.state.login(mobile, backend.state.issueOtp(mobile))!!
        Util().setToken(app, "Bearer", token)
        return customer
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after timeoutMs of real time. */
    fun waitFor(what: String = "the app", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Lets pending requests finish: runs the looper for a while of real time. */
    fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Waits for the activity to start another screen, and returns that intent. */
    fun nextIntent(from: Activity, timeoutMs: Long = 15000): Intent {
        var next: Intent? = null
        waitFor("a screen after ${from.javaClass.simpleName}", timeoutMs) {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    /** Starts the screen the intent names, as the system would, and returns it once created and resumed. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Draws the window of the activity into a PNG file. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
