/*
 * Stand-in backend (see Backend.kt): the in-memory state shared by all endpoints: customers by mobile, the
 * OTPs it issues (printed, as an SMS gateway would send them), access tokens, wallets and their transactions,
 * and notifications. Each group of endpoints keeps its own records beside these in its own file.
 */
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class Customer(
    val id: Int,
    val code: String,
    var name: String,
    val mobile: String,
    var email: String,
    var address: String,
    val sponsor: Customer?,
) {
    var balance = 0.0
    var tpin: String? = null
    var kyc = "P"
    var aadhar = ""
    var image = ""
    var deviceToken: String? = null
}

/** A wallet movement as the transaction report lists it. */
class Txn(val id: Int, val customer: Customer, val credit: Double, val debit: Double, val closing: Double,
          val message: String, val createdAt: String)

/** A recharge or bill payment, as the recharge report lists it. */
class RechargeRec(val id: Int, val customer: Customer, val operatorId: String, val operatorName: String,
                  val number: String, val amount: Double, var status: String, val createdAt: String) {
    val transactionId = "TXN$id"
    var disputed = false
    var disputeRequest = ""
    /** The operator's reference for the recharge (for Google Play, the redeem code). */
    var reference = ""
}

class Note(val id: Int, val customer: Customer, val title: String, val message: String, val type: String,
           val createdAt: String)

class State {
    private val ids = AtomicInteger(1000)
    val customers = LinkedHashMap<String, Customer>()
    val otps = HashMap<String, String>()
    private val tokens = HashMap<String, Customer>()
    val txns = mutableListOf<Txn>()
    val notes = mutableListOf<Note>()
    val recharges = mutableListOf<RechargeRec>()
    /** Records of the recharge, wallet and services endpoints (their classes are in those files). */
    val bills = seedBills()
    val orders = mutableListOf<PayOrder>()
    val fastags = mutableListOf<FastagRec>()
    val carBookings = mutableListOf<CarBookingRec>()
    val serviceBookings = mutableListOf<ServiceBookingRec>()
    val foodOrders = mutableListOf<FoodOrderRec>()

    /** The versionCode below which the app is told to update. */
    var minVersion = 1

    fun nextId(): Int = ids.incrementAndGet()

    @Synchronized
    fun register(name: String, mobile: String, email: String, address: String, sponsor: Customer?): Customer {
        val id = nextId()
        return Customer(id, "PT$id", name, mobile, email, address, sponsor).also { customers[mobile] = it }
    }

    fun byCode(code: String): Customer? = customers.values.firstOrNull { it.code.equals(code, true) }

    /** Issues a fresh 4-digit OTP for the mobile and "sends" it: prints it as the SMS gateway would. */
    @Synchronized
    fun issueOtp(mobile: String): String {
        val otp = Random.nextInt(1000, 10000).toString()
        otps[mobile] = otp
        println("[backend SMS] OTP for $mobile is $otp")
        return otp
    }

    /** Checks and uses up the OTP; returns a new access token for the customer, or null. */
    @Synchronized
    fun login(mobile: String, otp: String): String? {
        val customer = customers[mobile] ?: return null
        if (otps[mobile] != otp) return null
        otps.remove(mobile)
        return UUID.randomUUID().toString().replace("-", "").also { tokens[it] = customer }
    }

    @Synchronized
    fun customerByToken(token: String?): Customer? = token?.let { tokens[it] }

    @Synchronized
    fun logout(token: String?) { tokens.remove(token) }

    /** Moves money into (positive) or out of (negative) the wallet and records it; false if too little. */
    @Synchronized
    fun move(customer: Customer, amount: Double, message: String): Boolean {
        if (amount < 0 && customer.balance + amount < -0.0001) return false
        customer.balance = Math.round((customer.balance + amount) * 100) / 100.0
        txns += Txn(nextId(), customer, maxOf(amount, 0.0), maxOf(-amount, 0.0), customer.balance, message, now())
        return true
    }

    @Synchronized
    fun notify(customer: Customer, title: String, message: String, type: String = "general") {
        notes += Note(nextId(), customer, title, message, type, now())
    }

    /** Files sent by the app (profile pictures, attachments), served back at the path returned. */
    val uploads = HashMap<String, ByteArray>()

    @Synchronized
    fun saveUpload(bytes: ByteArray, prefix: String): String {
        val ext = when {
            bytes.size > 3 && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte() -> "png"
            bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "jpg"
            bytes.size > 11 && String(bytes, 8, 4, Charsets.ISO_8859_1) == "WEBP" -> "webp"
            else -> "bin"
        }
        val name = "$prefix-${nextId()}.$ext"
        uploads[name] = bytes
        return "uploads/$name"
    }
}

/** The server's timestamps: UTC, "yyyy-MM-dd'T'HH:mm:ss.000000Z" as the app's date formats read them. */
fun now(date: Date = Date()): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000000'Z'").apply {
    timeZone = TimeZone.getTimeZone("UTC")
}.format(date)

/** A yyyy-MM-dd day as the report requests send fromDate/toDate. */
fun day(stamp: String): String = stamp.take(10)

/** Whether a timestamp's day lies in the report range fromDate..toDate (an empty bound is open). */
fun inDays(stamp: String, fromDate: String, toDate: String): Boolean =
    (fromDate.isBlank() || day(stamp) >= fromDate.trim()) && (toDate.isBlank() || day(stamp) <= toDate.trim())

fun money(v: Double): String = String.format(java.util.Locale.US, "%.2f", v)
