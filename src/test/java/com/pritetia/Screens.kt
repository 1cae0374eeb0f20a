/*
 * What the tests do on the app's screens again and again: the returning customer's device, starting Home and
 * waiting for its profile, Home's side menu, rows of lists found by their text, tabs' pages, the area list,
 * toasts, fields by id and the picture picker. The device and the backend stand-in are host.Host's.
 */
package com.pritetia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import backend.Customer
import com.pritetia.activity.Home
import com.pritetia.utility.Util
import host.Host
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The user has allowed the app these permissions. */
fun allow(vararg permissions: String) = shadowOf(Host.app as Application).grantPermissions(*permissions)

/**
 * A customer who used the app on this device before: logged in, location allowed on an earlier start (so Home
 * does not ask for it), and the further permissions given.
 */
fun returningCustomer(backend: Backend, vararg permissions: String): Customer {
    val customer = Host.loggedIn(backend)
    allow(Manifest.permission.ACCESS_FINE_LOCATION, *permissions)
    return customer
}

/** Home, started as the system starts it (from the intent given, else as from the launcher). */
fun startHome(intent: Intent = Intent(Host.app, Home::class.java)): Home = Host.launch(intent)

/** Waits until the screen has stored the profile it read: the field holds the value. */
fun waitProfile(screen: Activity, field: String, value: String) =
    Host.waitFor("the profile") { Util().getUserData(screen)[field] == value }

/** Opens Home's side menu, taps its entries in turn, and returns the menu. */
fun homeMenu(home: Home, vararg entries: Int): Dialog {
    home.findViewById<View>(R.id.more).performClick()
    val menu = ShadowDialog.getLatestDialog()
    for (entry in entries) menu.findViewById<View>(entry).performClick()
    return menu
}

/** Opens Home's side menu, taps its entries in turn and returns the screen the last one starts. */
fun sideMenu(home: Home, vararg entries: Int): Intent {
    homeMenu(home, *entries)
    return Host.nextIntent(home)
}

fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

fun type(screen: Activity, id: Int, value: String) = screen.findViewById<EditText>(id).setText(value)

fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

/** The views right under this one. */
val View.kids: List<View> get() = if (this is ViewGroup) (0 until childCount).map { getChildAt(it) } else emptyList()

/** The texts the view and the views under it show. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    else -> v.kids.flatMap { texts(it) }
}

/** The row of the list that shows the text, once the list shows it. */
fun row(list: RecyclerView, text: String): View {
    var row: View? = null
    Host.waitFor("a row showing '$text'") {
        row = list.kids.firstOrNull { r -> texts(r).any { it.contains(text) } }
        row != null
    }
    return row!!
}

fun row(screen: Activity, listId: Int, text: String): View = row(screen.findViewById<RecyclerView>(listId), text)

/** Taps a view of the list's row that shows the text. */
fun click(screen: Activity, listId: Int, text: String, viewId: Int) =
    row(screen, listId, text).findViewById<View>(viewId).performClick()

/** The first row of the list, once it has laid one out. */
fun firstRow(list: RecyclerView): View {
    Host.waitFor("a row") { list.childCount > 0 }
    return list.getChildAt(0)
}

/** The view of the tab screen's page of that kind, once it is made. */
inline fun <reified T : Fragment> page(tabs: FragmentActivity): View {
    Host.waitFor("the ${T::class.java.simpleName} page") {
        tabs.supportFragmentManager.fragments.any { it is T && it.view != null }
    }
    return tabs.supportFragmentManager.fragments.first { it is T }.requireView()
}

/** The radio button of the area on AreaSelector, once the areas have come. */
fun areaButton(areas: Activity, area: String): RadioButton {
    var button: RadioButton? = null
    Host.waitFor("the area $area") {
        val group = areas.findViewById<ViewGroup>(R.id.radio).getChildAt(0) as RadioGroup?
        button = group?.let { g -> g.kids.map { it as RadioButton }.firstOrNull { it.text.startsWith(area) } }
        button != null
    }
    return button!!
}

/** Waits for a toast, and returns its text. */
fun toastText(what: String): String {
    Host.waitFor(what) { ShadowToast.getTextOfLatestToast() != null }
    return ShadowToast.getTextOfLatestToast().toString()
}

/** Waits until the latest toast says the message. */
fun waitToast(message: String) =
    Host.waitFor("the message '$message'") { ShadowToast.getTextOfLatestToast()?.toString() == message }

/** Waits until the latest toast says something with the text in it. */
fun waitToastWith(text: String) = Host.waitFor("the message '$text'") {
    ShadowToast.getTextOfLatestToast()?.toString()?.contains(text) == true
}

/** The device has an app that picks pictures (it answers GET_CONTENT for images). */
fun installPicker() = shadowOf(Host.app.packageManager).addResolveInfoForIntent(
    Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "picker"; name = "Picker" } })

/** Writes a blank square PNG of that size into the file. */
fun png(file: File, size: Int): File {
    file.outputStream().use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** Checks that the screen's request asks the picker for a picture, and answers it with the file. */
fun answerPicker(screen: Activity, request: Intent, picture: File) {
    assertEquals(Intent.ACTION_GET_CONTENT, request.action)
    shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
}

/** Holds the stand-in's answers on that path until the returned latch is let go: the network is slow. */
fun hold(backend: Backend, method: String, path: String): CountDownLatch {
    val gate = CountDownLatch(1)
    backend.wrap(method, path) { _, answer -> gate.await(15, TimeUnit.SECONDS); answer() }
    return gate
}

/** Collects what the app throws on its own threads from now on: on a device, each one ends the app. */
fun watchCrashes(): List<Throwable> {
    val crashes = CopyOnWriteArrayList<Throwable>()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    return crashes
}

/**
 * Starts the screen, does what the user does there, and leaves it (Back: the screen is destroyed) while the
 * stand-in still holds its answer on that path; then the answer comes, to a screen that is gone, and the app
 * must not crash on it, on the main thread or on its own.
 */
fun <T : Activity> leaveBeforeAnswer(backend: Backend, method: String, path: String, intent: Intent, act: (T) -> Unit = {}) {
    val gate = CountDownLatch(1)
    val held = AtomicInteger()
    val answered = AtomicInteger()
    backend.wrap(method, path) { _, answer ->
        held.incrementAndGet()
        gate.await(15, TimeUnit.SECONDS)
        answer().also { answered.incrementAndGet() }
    }
    val crashes = watchCrashes()
    try {
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        act(screen.get())
        screen.pause().stop().destroy()
        gate.countDown()
        Host.waitFor("the late answers") { held.get() > 0 && answered.get() == held.get() }
        Host.settle()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
    assertEquals(emptyList<Throwable>(), crashes)
}

/** The user pulls the list down: the refresh layout tells its listener, as at the end of the gesture. */
fun pullToRefresh(container: SwipeRefreshLayout) =
    ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(container, "mListener").onRefresh()
