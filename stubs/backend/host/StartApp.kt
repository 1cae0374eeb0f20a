/*
 * The launcher: does what the host does when the app is started. It starts the backend stand-in, points the
 * app at it, launches MainActivity (the splash, with its version check) under Robolectric, follows it to the
 * screen it lands on, prints that screen and saves a screenshot of it in target/screenshots/.
 * Run it with the README's start command: mvn -B test -Dtest=StartApp [-Dapp.mobile=<a logged-in mobile>]
 */
package host

import com.pritetia.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        val backend = Host.start()
        System.getProperty("app.mobile")?.takeIf { it.isNotEmpty() }?.let { Host.loggedIn(backend, it) }
        println("Backend stand-in at ${backend.url}")
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var screen: android.app.Activity = splash
        try {
            screen = Host.launch(Host.nextIntent(splash))
            Host.settle(1500)
        } catch (e: AssertionError) {
            println("The app stays on the splash: ${ShadowToast.getTextOfLatestToast() ?: "no message"}")
        }
        val shot = Host.screenshot(screen, File("target/screenshots/${screen.javaClass.simpleName}.png"))
        println("The app landed on ${screen.javaClass.simpleName}; screenshot: ${shot.absolutePath}")
        backend.stop()
    }
}
