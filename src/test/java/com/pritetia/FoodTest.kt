/*
 * Walks the food-ordering flow from Home's food tile through area and category choice, the item
 * menu, the cart, checkout and the order history. Screens are launched from the intents the
 * previous screen started, and next() skips intents without a component. The cart lives in
 * CartDBHelper, so the tests check it directly to see whether an order emptied it. Results from
 * AddAddress are handed back to FoodOrder with receiveResult, as the system would.
 */
package com.pritetia

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.FoodOrderRec
import backend.now
import com.pritetia.activity.AddAddress
import com.pritetia.activity.FoodCart
import com.pritetia.activity.FoodCategory
import com.pritetia.activity.FoodItem
import com.pritetia.activity.FoodOrder
import com.pritetia.activity.FoodOrderList
import com.pritetia.activity.Home
import com.pritetia.helperclass.CartDBHelper
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FoodTest {
    private lateinit var backend: Backend
    /**
     * Kept as a controller so a test can take the categories screen through pause, stop and
     * restart after leaving it.
     */
    private lateinit var categories: ActivityController<FoodCategory>

    @Before
    fun up() { backend = Host.start() }

    @After
    fun down() = backend.stop()

    /** The next screen the activity starts (Home first asks for its permissions). */
    private fun next(a: Activity): Intent {
        // Intents without a component are skipped until a screen intent comes.
        var i = Host.nextIntent(a)
        while (i.component == null) i = Host.nextIntent(a)
        return i
    }

    private fun home(): Home {
        // The customer is logged in before Home starts, so its first requests carry the session.
        Host.loggedIn(backend)
        return startHome()
    }

    /** From Home's food tile to the menu of a category in Jaipur. */
    private fun openMenu(category: String): FoodItem {
        val home = home()
        // The food tile is found by its label in the third service grid and tapped on its
        // layoutMenu view.
        click(home, R.id.service_list3, home.getString(R.string.new_food_delivery), R.id.layoutMenu)
        val areas = Host.launch<Activity>(next(home))
        areaButton(areas, "Jaipur").performClick()
        // Built through a controller and kept in categories, rather than launched, so its
        // lifecycle can be driven later.
        categories = Robolectric.buildActivity(FoodCategory::class.java, next(areas)).setup()
        click(categories.get(), R.id.list, category, R.id.layoutMenu)
        return Host.launch(next(categories.get()))
    }

    /** Margherita (199) and Paneer Tikka (279) in the cart, opened from the menu's cart button. */
    private fun openCart(): FoodCart {
        // The cart total this gives is 199 + 279 = 478.
        val menu = openMenu("Pizza")
        click(menu, R.id.list, "Margherita Pizza", R.id.addcart)
        click(menu, R.id.list, "Paneer Tikka Pizza", R.id.addcart)
        menu.findViewById<View>(R.id.cartlayout).performClick()
        val cart = Host.launch<FoodCart>(next(menu))
        // Waits for the cart's list to show the second item, so callers get a filled cart.
        row(cart, R.id.list, "Paneer Tikka Pizza")
        return cart
    }

    /** The checkout screen, with the delivery contact and address typed in AddAddress. */
    private fun checkout(cart: FoodCart, mobile: String): FoodOrder {
        // The first proceed from FoodOrder, without an address, must give the
        // delivery_address_error toast instead of placing an order.
        cart.findViewById<View>(R.id.proceed).performClick()
        val order = Host.launch<FoodOrder>(next(cart))
        order.findViewById<View>(R.id.proceed).performClick()
        waitToast(order.getString(R.string.delivery_address_error))
        order.findViewById<View>(R.id.change_addr).performClick()
        val started = next(order)
        val address = Host.launch<AddAddress>(started)
        // An empty AddAddress form is refused with name_error on the name field.
        address.findViewById<View>(R.id.proceed).performClick()
        assertEquals(address.getString(R.string.name_error), address.findViewById<EditText>(R.id.name).error)
        address.findViewById<EditText>(R.id.name).setText("Ravi Kumar")
        address.findViewById<EditText>(R.id.number).setText(mobile)
        address.findViewById<EditText>(R.id.address).setText("14 MI Road, Jaipur")
        address.findViewById<View>(R.id.proceed).performClick()
        assertTrue(address.isFinishing)
        // The address screen's result is delivered by hand to FoodOrder, which shows it as "name ,
        // mobile" and then the address on the next line.
        shadowOf(order).receiveResult(started, shadowOf(address).resultCode, shadowOf(address).resultIntent)
        assertEquals("Ravi Kumar , $mobile\n14 MI Road, Jaipur", order.findViewById<TextView>(R.id.shippingaddress).text.toString())
        return order
    }

    @Test
    fun browseCategoriesAndFillTheCart() {
        val menu = openMenu("Pizza")
        val cartcount = menu.findViewById<TextView>(R.id.cartcount)
        // With an empty cart the count badge is hidden.
        assertEquals(View.GONE, cartcount.visibility)
        click(menu, R.id.list, "Margherita Pizza", R.id.addcart)
        Host.waitFor("the count") { cartcount.visibility == View.VISIBLE && cartcount.text == "1" }
        click(menu, R.id.list, "Paneer Tikka Pizza", R.id.addcart)
        click(menu, R.id.list, "Paneer Tikka Pizza", R.id.plus)
        // The count is of distinct items, not quantities: one Margherita and two Paneer Tikka give
        // "2".
        Host.waitFor("two items") { cartcount.text == "2" }
        assertEquals("2", row(menu, R.id.list, "Paneer Tikka Pizza").findViewById<TextView>(R.id.qty).text.toString())
        // Minus on an item at quantity 1 removes it, so the count drops to 1.
        click(menu, R.id.list, "Margherita Pizza", R.id.minus)
        Host.waitFor("one item") { cartcount.text == "1" }
        // Back on the categories, the cart button shows the cart as it is now.
        val cat = categories.get()
        // Before the categories screen is cycled its cart button is still hidden.
        assertEquals(View.GONE, cat.findViewById<View>(R.id.cartlayout).visibility)
        // Cycling the screen through restart and resume is expected to refresh the cart button
        // from the cart's current content.
        categories.pause().stop().restart().start().resume()
        assertEquals(View.VISIBLE, cat.findViewById<View>(R.id.cartlayout).visibility)
        assertEquals("1", cat.findViewById<TextView>(R.id.cartcount).text.toString())
    }

    @Test
    fun cartChangesQuantitiesAndRemovesItems() {
        val cart = openCart()
        val pay = cart.findViewById<View>(R.id.proceed).findViewById<TextView>(R.id.price)
        // 199 + 279 = 478 before any change.
        assertEquals("Pay\n₹ 478.0", pay.text.toString())
        click(cart, R.id.list, "Margherita Pizza", R.id.plus)
        // One more Margherita adds 199: 478 + 199 = 677.
        Host.waitFor("the new total") { pay.text.toString() == "Pay\n₹ 677.0" }
        assertEquals("2", row(cart, R.id.list, "Margherita Pizza").findViewById<TextView>(R.id.qty).text.toString())
        click(cart, R.id.list, "Paneer Tikka Pizza", R.id.minus)
        // Paneer Tikka at quantity 1 is removed, leaving two Margheritas: 2 × 199 = 398.
        Host.waitFor("one row left") { cart.findViewById<RecyclerView>(R.id.list).kids.size == 1 && pay.text.toString() == "Pay\n₹ 398.0" }
        click(cart, R.id.list, "Margherita Pizza", R.id.minus)
        // Two taps take Margherita from 2 to 0, which empties the cart and shows the no-record
        // layout.
        click(cart, R.id.list, "Margherita Pizza", R.id.minus)
        Host.waitFor("the empty cart") { cart.findViewById<View>(R.id.no_record_layout).visibility == View.VISIBLE }
    }

    @Test
    fun checkoutPlacesTheOrderAndEmptiesTheCart() {
        val order = checkout(openCart(), "9123456780")
        // Each price row's texts are joined; the delivery charge is 0, so the subtotal equals the
        // 478 item total.
        assertEquals(listOf("Price₹ 478.0", "Delivery Charge₹ 0", "Sub Total₹ 478.0"),
            order.findViewById<RecyclerView>(R.id.pricelist).kids.map { texts(it).joinToString("") })
        order.findViewById<EditText>(R.id.comment).setText("Ring the bell")
        order.findViewById<RadioButton>(R.id.online).performClick()
        order.findViewById<View>(R.id.proceed).performClick()
        assertEquals(Home::class.java.name, next(order).component!!.className)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Order placed"))
        val placed = backend.state.foodOrders.single()
        // The order stored by the backend carries the address, name and mobile typed in
        // AddAddress, the online mode, the comment and the area id.
        assertEquals(listOf("14 MI Road, Jaipur", "Ravi Kumar", "9123456780", "online", "Ring the bell", "1"),
            listOf(placed.address, placed.name, placed.mobile, placed.mode, placed.message, placed.areaId))
        assertEquals(478.0, placed.price, 0.001)
        // The items travel as a JSON string, so a single item name is checked inside it.
        assertTrue(placed.menus.contains("\"menu\":\"Paneer Tikka Pizza\""))
        // A placed order empties the local cart.
        assertEquals(0, CartDBHelper(Host.app).viewcart().size)
    }

    @Test
    fun refusedOrderShowsItsMessageAndKeepsTheCart() {
        // A five-digit mobile number is entered, which the order request is expected to refuse.
        val order = checkout(openCart(), "91234")
        order.findViewById<View>(R.id.proceed).performClick()
        waitToast("Enter a valid 10 digit mobile number")
        // Settles so any late screen start would be recorded before the check.
        Host.settle()
        val started = generateSequence { shadowOf(order).nextStartedActivity }.toList()
        // Every started intent is drained; none may name a screen and FoodOrder must stay open.
        assertTrue(started.toString(), started.none { it.component != null } && !order.isFinishing)
        assertTrue(backend.state.foodOrders.isEmpty())
        // The cart keeps both items after a refused order.
        assertEquals(2, CartDBHelper(Host.app).viewcart().size)
    }

    @Test
    fun orderHistoryListsTheOrdersWithTheirItems() {
        val home = home()
        val customer = backend.state.customers["9876543210"]!!
        // Inserted after Home has loaded but before the history opens, so the list request finds
        // it: quantity 2 at 120 gives the 240 total.
        backend.state.foodOrders += FoodOrderRec(7, customer, "1",
            """[{"menu":"Ghevar","restaurant_name":"Marwar Bhojanalaya","qty":"2","price":"120"}]""", 240.0, "",
            "14 MI Road, Jaipur", "Asha Verma", "9876543210", "cod", now())
        homeMenu(home, R.id.food_report)
        val list = Host.launch<FoodOrderList>(next(home))
        val order = row(list, R.id.list, "Order Id : # 7")
        // The items of an order arrive after its row, so they are waited for.
        Host.waitFor("the items") { texts(order).containsAll(listOf("Ghevar", "2")) }
        assertTrue(texts(order).toString(), texts(order).containsAll(listOf("₹ 240.00", home.getString(R.string.pending))))
    }

    @Test
    fun orderHistoryLeftBeforeItsReplyComesShowsNothingLate() {
        // The history screen is started directly here, so the login is set up first.
        Host.loggedIn(backend)
        leaveBeforeAnswer<FoodOrderList>(backend, "POST", "v1/customer/report/foodbookings",
            Intent(Host.app, FoodOrderList::class.java))
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
