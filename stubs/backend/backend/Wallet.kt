/*
 * Stand-in backend (see Backend.kt): wallet endpoints. Stands in for the app's own backend and for the payment
 * gateways behind it (CCAvenue-style card/net-banking page, UPI gateway), which are billing and can't be had:
 * the transaction report, wallet-to-wallet transfers, FASTag requests, and top-up orders. A top-up order is
 * created and its payment page says the payment is not completed; its status stays "not paid" and nothing is
 * credited unless test code sets the order's `paid` flag (no endpoint does), after which a status check credits
 * the wallet once.
 */
package backend

import java.security.MessageDigest

/** A wallet top-up order at a payment gateway ("ccavenue" or "upi"). */
class PayOrder(val id: String, val customer: Customer, val amount: Double, val gateway: String, val mode: String,
               val createdAt: String) {
    /** Set only by test code: the gateway reports the order paid. */
    @Volatile var paid = false
    var credited = false
}

/** A request for a new FASTag, with the paths of its uploaded pictures. */
class FastagRec(val id: Int, val customer: Customer, val name: String, val mobile: String, val vehicleNo: String,
                val chassisNo: String, val frontFile: String, val backFile: String, val createdAt: String) {
    var status = "pending"
    var message = ""
}

/** Credits a paid order's amount to its customer's wallet, once; true when the order is (now) credited. */
private fun State.settle(order: PayOrder): Boolean = synchronized(this) {
    if (order.paid && !order.credited) {
        move(order.customer, order.amount, "Wallet top-up order ${order.id}")
        notify(order.customer, "Wallet credited", "Rs ${money(order.amount)} added to your wallet (order ${order.id})", "wallet")
        order.credited = true
    }
    order.credited
}

private fun topUpAmount(text: String): Double? =
    text.trim().toDoubleOrNull()?.takeIf { it >= 1.0 && it <= 100000.0 }?.let { Math.round(it * 100) / 100.0 }

fun Backend.walletRoutes() {
    post("v1/customer/report/transaction") { c ->
        val customer = c.customer
        val rows = synchronized(state) {
            state.txns.filter { it.customer == customer && inDays(it.createdAt, c["fromDate"], c["toDate"]) }.reversed()
        }
        ok("message" to "", "data" to rows.map {
            mapOf("id" to it.id.toString(), "opening" to money(it.closing - it.credit + it.debit),
                "credit" to money(it.credit), "debit" to money(it.debit), "closing" to money(it.closing),
                "message" to it.message, "created_at" to it.createdAt)
        })
    }

    post("v1/customer/wallettransfer") { c ->
        val customer = c.customer
        val userId = c["user_id"].trim()
        val to = state.customers.values.firstOrNull { it.id.toString() == userId || it.code.equals(userId, true) }
        val amount = topUpAmount(c["amount"])
        when {
            userId.isEmpty() || to == null -> refuse("Member not found")
            to == customer -> refuse("You cannot transfer to your own wallet")
            amount == null -> refuse("Enter an amount between 1 and 100000")
            else -> synchronized(state) {
                if (!state.move(customer, -amount, "Transfer to ${to.name} (${to.code})")) refuse("Insufficient wallet balance")
                else {
                    state.move(to, amount, "Transfer from ${customer.name} (${customer.code})")
                    state.notify(to, "Wallet credited", "Rs ${money(amount)} received from ${customer.name}", "wallet")
                    ok("message" to "Rs ${money(amount)} transferred to ${to.name}")
                }
            }
        }
    }

    post("v1/customer/addwallet") { c ->
        val customer = c.customer
        val amount = topUpAmount(c["amount"]) ?: return@post refuse("Enter an amount between 1 and 100000")
        val order = PayOrder("ORD${state.nextId()}", customer, amount, "ccavenue", c["mode"], now())
        synchronized(state) { state.orders += order }
        ok("message" to "Order created", "data" to mapOf("response" to url + "payment/" + order.id, "id" to order.id,
            "title" to "Add Money", "amount" to money(amount)))
    }

    post("v1/customer/upigateway") { c ->
        val customer = c.customer
        val amount = topUpAmount(c["amount"]) ?: return@post refuse("Enter an amount between 1 and 100000")
        val order = PayOrder("ORD${state.nextId()}", customer, amount, "upi", "upi", now())
        synchronized(state) { state.orders += order }
        val upi = "pay?pa=wallet.topup@upi&pn=Wallet%20Top-up&tr=${order.id}&am=${money(amount)}&cu=INR"
        val hash = MessageDigest.getInstance("SHA-256").digest(order.id.toByteArray()).joinToString("") { "%02x".format(it) }
        ok("message" to "Order created", "data" to mapOf("response" to mapOf(
            "order_id" to order.id, "payment_url" to url + "payment/" + order.id, "upi_id_hash" to hash.take(32),
            "upi_intent" to mapOf("bhim_link" to "upi://$upi", "phonepe_link" to "phonepe://$upi",
                "paytm_link" to "paytmmp://$upi", "gpay_link" to "tez://upi/$upi"))))
    }

    // The gateway's payment page: no gateway is reachable from here, so it only tells the order's state.
    get("payment/{id}") { c ->
        val order = synchronized(state) { state.orders.firstOrNull { it.id == c["id"] } }
        val text = when {
            order == null -> "No such payment order."
            order.paid -> "Payment of Rs ${money(order.amount)} for order ${order.id} received."
            else -> "Payment of Rs ${money(order.amount)} for order ${order.id} is not completed: " +
                "the payment gateway is not available, and no money has been taken."
        }
        Reply(if (order == null) 404 else 200,
            "<html><head><title>Payment</title></head><body><h3>Payment</h3><p>$text</p></body></html>",
            "text/html; charset=utf-8")
    }

    post("v1/customer/addwalletstatuscheck") { c ->
        val customer = c.customer
        val ids = listOf(c["merchant_txn_id"].trim(), c["txn_id"].trim()).filter { it.isNotEmpty() }
        val order = synchronized(state) { state.orders.firstOrNull { it.customer == customer && it.id in ids } }
        when {
            order == null -> refuse("Payment order not found")
            !state.settle(order) -> refuse("Payment not completed for order ${order.id}")
            else -> ok("message" to "Rs ${money(order.amount)} added to your wallet (order ${order.id})")
        }
    }

    get("v1/ccavenuestatuscheck/{id}") { c ->
        val customer = c.customer
        val order = synchronized(state) { state.orders.firstOrNull { it.customer == customer && it.id == c["id"].trim() } }
        when {
            order == null -> Reply(200, json("success" to false, "errorcode" to "02", "message" to "Payment order not found"))
            !state.settle(order) ->
                Reply(200, json("success" to false, "errorcode" to "01", "message" to "Payment not completed for order ${order.id}"))
            else -> ok("errorcode" to "00", "message" to "Rs ${money(order.amount)} added to your wallet (order ${order.id})")
        }
    }

    post("v1/customer/createfastag") { c ->
        val customer = c.customer
        val name = c["name"].trim()
        val mobile = c["mobile"].trim()
        val vehicle = c["vehicleno"].trim().uppercase().filter { it.isLetterOrDigit() }
        val chassis = c["chassisno"].trim().uppercase()
        when {
            name.isEmpty() -> refuse("Enter the name")
            !Regex("\\d{10}").matches(mobile) -> refuse("Enter a valid 10 digit mobile number")
            !Regex("[A-Z]{2}\\d{1,2}[A-Z]{0,3}\\d{1,4}").matches(vehicle) -> refuse("Enter a valid vehicle number")
            chassis.length < 5 -> refuse("Enter a valid chassis number")
            else -> synchronized(state) {
                if (state.fastags.any { it.vehicleNo == vehicle && it.status != "rejected" })
                    refuse("A FASTag request for $vehicle already exists")
                else {
                    fun saved(part: String) = c.files[part]?.takeIf { it.isNotEmpty() }?.let { state.saveUpload(it, "fastag") } ?: ""
                    val rec = FastagRec(state.nextId(), customer, name, mobile, vehicle, chassis, saved("front_file"),
                        saved("back_file"), now())
                    state.fastags += rec
                    ok("message" to "FASTag request submitted for $vehicle", "errorcode" to "00")
                }
            }
        }
    }

    get("v1/customer/fastags") { c ->
        val customer = c.customer
        val rows = synchronized(state) { state.fastags.filter { it.customer == customer }.reversed() }
        ok("message" to "", "data" to rows.map {
            mapOf("id" to it.id.toString(), "user_id" to customer.id.toString(), "user_code" to customer.code,
                "name" to it.name, "mobileno" to it.mobile, "vehicle_no" to it.vehicleNo, "chassis_no" to it.chassisNo,
                "front_file" to it.frontFile, "back_file" to it.backFile, "message" to it.message, "status" to it.status,
                "created_at" to it.createdAt)
        })
    }
}
