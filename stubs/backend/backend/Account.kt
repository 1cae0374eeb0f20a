/*
 * Stand-in backend (see Backend.kt): start-up, sign-in, dashboard and account endpoints, the policy pages and
 * the images the app loads, with their seed catalogues (banners, news, site config, support contacts,
 * commission rates). It also stands in for the Aadhaar OTP identity service behind aadharverify: a small seed
 * of identity records, an OTP it prints as that service would send it, and the record it answers.
 */
package backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.random.Random

/**
 * Registers the account endpoints on the Backend; each handler reads its fields by name, checks
 * them in a fixed order and answers with ok, refuse or a raw Reply. The handlers share the
 * Backend's state, so login's state.issueOtp comes before otpverify hands the OTP to state.login.
 * Aadhaar OTPs wait in a map local to this call, keyed by a fresh request_id. aadharverify adds
 * one, and aadharverifyotp takes it only from the same customer, then removes it and sets kyc to
 * "A". Profile's day totals count only records whose day matches now().
 */
fun Backend.accountRoutes() {
    post("v1/checkversion") { c ->
        val version = c["version"].toIntOrNull() ?: 0
        if (version >= state.minVersion) ok("errorcode" to "00", "message" to "Up to date")
        else ok("errorcode" to "01", "message" to "A new version is available: please update the app")
    }

    post("v1/customer/updatedevicetoken") { c ->
        val customer = c.customer
        if (c["deviceid"].isEmpty()) refuse("Device id is required")
        else {
            customer.deviceToken = c["deviceid"]
            ok("message" to "Device token saved")
        }
    }

    // Sign-in and registration

    post("v1/customer/login") { c ->
        val mobile = c["mobile"].trim()
        when {
            !isMobile(mobile) -> refuse("Please enter a valid 10-digit mobile number")
            state.customers[mobile] == null -> refuse("This mobile number is not registered. Please register first")
            else -> {
                state.issueOtp(mobile)
                ok("message" to "OTP sent to $mobile")
            }
        }
    }

    post("v1/customer/otpverify") { c ->
        val mobile = c["mobile"].trim()
        val token = state.login(mobile, c["otp"].trim())
        when {
            state.customers[mobile] == null -> refuse("This mobile number is not registered")
            token == null -> refuse("Invalid OTP")
            else -> ok("message" to "Login successful",
                "data" to mapOf("access_token" to token, "token_type" to "Bearer"))
        }
    }

    post("v1/customer/register") { c ->
        val name = c["name"].trim()
        val mobile = c["mobile"].trim()
        val email = c["email"].trim()
        val address = c["address"].trim()
        val code = c["sponsor"].trim()
        when {
            name.isEmpty() -> refuse("Please enter your name")
            !isMobile(mobile) -> refuse("Please enter a valid 10-digit mobile number")
            email.isEmpty() -> refuse("Please enter your email")
            address.isEmpty() -> refuse("Please enter your address")
            state.customers.containsKey(mobile) -> refuse("This mobile number is already registered. Please log in")
            else -> {
                val sponsor = if (code.isEmpty()) null else state.byCode(code)
                val customer = state.register(name, mobile, email, address, sponsor)
                state.notify(customer, "Welcome", "Welcome ${customer.name}! Your member code is ${customer.code}.")
                sponsor?.let { state.notify(it, "New referral", "${customer.name} joined with your sponsor code") }
                val note = if (code.isNotEmpty() && sponsor == null) " (sponsor code $code was not found)" else ""
                ok("errorcode" to "00", "message" to "Registration successful$note. Verify your mobile number to log in")
            }
        }
    }

    /** Looks a member up by mobile number (the wallet transfer form); data.id is what the transfer sends. */
    post("v1/customer/mobilevalidate") { c ->
        val member = state.customers[c["mobile"].trim()]
        if (member == null) refuse("No member is registered with this mobile number")
        else ok("message" to "Member found: ${member.name}", "data" to mapOf(
            "id" to member.id, "user_code" to member.code, "name" to member.name, "mobile" to member.mobile))
    }

    post("v1/customer/logout") { c ->
        c.customer
        state.logout(c.headers["authorization"]?.substringAfter(' ')?.trim())
        ok("message" to "Logged out")
    }

    // Dashboard

    post("v1/customer/profile") { c ->
        val me = c.customer
        val today = day(now())
        val recharges = state.recharges.filter { it.customer === me && day(it.createdAt) == today }
        val incomes = state.txns.filter { it.customer === me && it.credit > 0 && it.message.contains("commission", true) }
        ok("errorcode" to "00", "message" to "Profile", "data" to mapOf(
            "id" to me.id,
            "user_code" to me.code,
            "tpin" to (if (me.tpin == null) null else "1"),
            "balance" to money(me.balance),
            "sponsor_id" to (me.sponsor?.id?.toString() ?: ""),
            "sponsor_code" to (me.sponsor?.code ?: ""),
            "profileimg" to me.image.ifEmpty { "images/avatar.png" },
            "name" to me.name,
            "email" to me.email,
            "mobile" to me.mobile,
            "address" to me.address,
            "kyc_status" to me.kyc,
            "bank_status" to "P",
            "adhar_no" to me.aadhar,
            "todaysucrecharge" to money(recharges.filter { it.status.equals("success", true) }.sumOf { it.amount }),
            "todayfalrecharge" to money(recharges.filter { it.status.startsWith("fail", true) }.sumOf { it.amount }),
            "todayselfincome" to money(incomes.filter { day(it.createdAt) == today }.sumOf { it.credit }),
            "totalincome" to money(incomes.sumOf { it.credit }),
            "totalnotification" to state.notes.count { it.customer === me }.toString()))
    }

    post("v1/banners") { ok("message" to "Banners", "data" to AccountSeed.topBanners.map { it.json(url) }) }

    post("v1/bottombanners") { ok("message" to "Banners", "data" to AccountSeed.bottomBanners.map { it.json(url) }) }

    get("v1/newsfeed") {
        ok("message" to "News", "data" to AccountSeed.news.mapIndexed { i, name ->
            mapOf("id" to i + 1, "name" to name, "created_at" to AccountSeed.published, "status" to "1")
        })
    }

    post("v1/webconfig") {
        val s = AccountSeed.site
        ok("message" to "Config", "data" to mapOf(
            "website" to url, "logo" to url + "images/logo.png", "email" to s["email"], "mobile" to s["mobile"],
            "account" to s["account"], "landline" to s["landline"], "address" to s["address"],
            "default_gateway" to s["default_gateway"]))
    }

    get("v1/contactsupport") {
        ok("message" to "Support contacts", "data" to AccountSeed.contacts.map { (title, mobileno, whatsapp, email) ->
            mapOf("title" to title, "mobileno" to mobileno, "whatsapp" to whatsapp, "email" to email)
        })
    }

    // Pages and images the app loads from the base URL

    for ((slug, page) in AccountSeed.pages) get(slug) {
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>${page.first}</title></head>" +
                "<body><h1>${page.first}</h1>" + page.second.joinToString("") { "<p>$it</p>" } + "</body></html>"
        Reply(200, html, "text/html; charset=utf-8")
    }

    get("images/{name}") { c ->
        val name = c["name"]
        if (!name.endsWith(".png")) Reply(404, fail("Not found"))
        else {
            val (w, h, rgb) = AccountSeed.images[name.removeSuffix(".png")] ?: Triple(256, 256, name.hashCode() and 0x7F7F7F)
            Reply(200, png(w, h, rgb), "image/png")
        }
    }

    get("uploads/{name}") { c ->
        val bytes = state.uploads[c["name"]]
        val type = when (c["name"].substringAfterLast('.')) {
            "png" -> "image/png"; "jpg" -> "image/jpeg"; "webp" -> "image/webp"; else -> "application/octet-stream"
        }
        if (bytes == null) Reply(404, fail("Not found")) else Reply(200, bytes, type)
    }

    // Account

    post("v1/customer/updateprofile") { c ->
        val me = c.customer
        if (c["name"].isBlank()) refuse("Please enter your name")
        else {
            me.name = c["name"].trim()
            me.email = c["email"].trim()
            me.address = c["address"].trim()
            ok("errorcode" to "00", "message" to "Profile updated successfully")
        }
    }

    post("v1/customer/updateprofileimg") { c ->
        val me = c.customer
        val bytes = c.files["image"]
        if (bytes == null || bytes.isEmpty()) refuse("Please choose an image")
        else {
            me.image = state.saveUpload(bytes, "profile")
            ok("errorcode" to "00", "message" to "Profile picture updated", "profileimg" to me.image)
        }
    }

    val aadhaarOtps = HashMap<String, AadhaarOtp>()

    post("v1/customer/aadharverify") { c ->
        val me = c.customer
        val number = c["adhar"].trim()
        val record = AccountSeed.identities.firstOrNull { it.number == number }
        when {
            me.kyc == "A" -> refuse("Your KYC is already verified")
            !Regex("[2-9][0-9]{11}").matches(number) -> refuse("Please enter a valid 12-digit Aadhaar number")
            record == null -> refuse("No Aadhaar record found for this number")
            else -> {
                val requestId = UUID.randomUUID().toString()
                val otp = Random.nextInt(100000, 1000000).toString()
                aadhaarOtps[requestId] = AadhaarOtp(me, record, otp)
                state.otps[number] = otp // kept by Aadhaar number, as the mobile OTPs are by mobile
                println("[identity SMS] Aadhaar OTP for the mobile linked to XXXXXXXX${number.takeLast(4)} is $otp " +
                        "(request_id $requestId)")
                ok("message" to "OTP sent to the mobile number linked with your Aadhaar", "data" to mapOf(
                    "request_id" to requestId, "status" to "generate_otp_success", "message" to "OTP sent"))
            }
        }
    }

    post("v1/customer/aadharverifyotp") { c ->
        val me = c.customer
        val requestId = c["request_id"]
        val pending = aadhaarOtps[requestId]
        when {
            pending == null || pending.customer !== me -> refuse("This verification has expired. Please request a new OTP")
            pending.otp != c["otp"].trim() -> refuse("Invalid OTP")
            else -> {
                aadhaarOtps.remove(requestId)
                state.otps.remove(pending.record.number)
                me.kyc = "A"
                me.aadhar = pending.record.number
                state.notify(me, "KYC verified", "Your Aadhaar KYC has been verified", "kyc")
                ok("message" to "Aadhaar verified successfully", "data" to mapOf(
                    "data" to pending.record.json(), "status_code" to "200", "request_id" to requestId,
                    "status" to "success_aadhaar"))
            }
        }
    }

    post("v1/customer/createtpin") { c ->
        val me = c.customer
        val tpin = c["tpin"].trim()
        when {
            me.tpin != null -> refuse("Your TPIN is already created. Use Change TPIN")
            !isPin(tpin) -> refuse("TPIN must be 4 digits")
            else -> {
                me.tpin = tpin
                ok("status" to 1, "message" to "TPIN created successfully")
            }
        }
    }

    post("v1/customer/updatetpin") { c ->
        val me = c.customer
        val tpin = c["tpin"].trim()
        when {
            me.tpin == null -> refuse("No TPIN is set yet. Please create one")
            me.tpin != c["oldtpin"].trim() -> refuse("Old TPIN is incorrect")
            !isPin(tpin) -> refuse("TPIN must be 4 digits")
            else -> {
                me.tpin = tpin
                ok("errorcode" to "00", "message" to "TPIN changed successfully")
            }
        }
    }

    /** Forgot TPIN: sends the TPIN to the registered mobile. */
    post("v1/services") { c ->
        val me = c.customer
        val tpin = me.tpin
        if (tpin == null) refuse("No TPIN has been created yet")
        else {
            println("[backend SMS] Your TPIN for ${me.mobile} is $tpin")
            ok("status" to 1, "message" to "Your TPIN has been sent to your registered mobile number")
        }
    }

    get("v1/customer/notifications") { c ->
        val me = c.customer
        ok("message" to "Notifications", "data" to state.notes.filter { it.customer === me }.reversed().map {
            mapOf("id" to it.id, "title" to it.title, "message" to it.message, "image" to "", "status" to "1",
                "notification_type" to it.type, "created_at" to it.createdAt)
        })
    }

    get("v1/customer/refferuser") { c ->
        val me = c.customer
        ok("message" to "Referred members", "data" to state.customers.values.filter { it.sponsor === me }.map {
            mapOf("name" to it.name, "user_code" to it.code, "mobile" to it.mobile, "email" to it.email)
        })
    }

    post("v1/opservicecommission") { c ->
        val type = serviceKey(c["servicetype"])
        if (type.isEmpty()) refuse("Please choose a service")
        else ok("message" to "Commission", "data" to AccountSeed.commissions.filter { serviceKey(it[0]) == type }.map {
            mapOf("operatorname" to it[1], "level" to it[2], "min_amount" to it[3], "max_amount" to it[4],
                "acct_value" to it[5], "value" to it[6])
        })
    }
}

private fun isMobile(s: String) = Regex("[6-9][0-9]{9}").matches(s)

private fun isPin(s: String) = Regex("[0-9]{4}").matches(s)

/** The app's service tag strings ("Cable TV", "dth", "Credit Card"...) compared without case and spaces. */
private fun serviceKey(s: String) = s.lowercase().filter { it.isLetterOrDigit() }

class AadhaarOtp(val customer: Customer, val record: AadhaarRecord, val otp: String)

class AadhaarRecord(
    val number: String, val fullName: String, val dob: String, val gender: String, val careOf: String,
    val house: String, val street: String, val landmark: String, val loc: String, val vtc: String, val po: String,
    val subdist: String, val dist: String, val state: String, val zip: String, val mobile: String,
    val photo: Int?,
) {
    /** The identity record with the nested shape the app reads as data.data. */
    fun json() = mapOf(
        "address" to mapOf("country" to "India", "dist" to dist, "state" to state, "po" to po, "loc" to loc,
            "vtc" to vtc, "subdist" to subdist, "street" to street, "house" to house, "landmark" to landmark),
        "full_name" to fullName, "dob" to dob, "gender" to gender, "zip" to zip,
        "profile_image" to (photo?.let { Base64.getEncoder().encodeToString(png(120, 150, it)) } ?: ""),
        "mobile_hash" to sha256(mobile), "email_hash" to "", "has_image" to (photo != null), "care_of" to careOf,
        "aadhaar_number" to number)
}

class BannerSeed(val id: Int, val name: String, val image: String, val link: String?) {
    fun json(base: String) = mapOf("id" to id, "name" to name, "image" to image, "slug" to link?.let { base + it })
}

object AccountSeed {
    val published: String = now()

    /** Placeholder images by name (images/<name>.png): width, height, colour. */
    val images = mapOf(
        "logo" to Triple(256, 256, 0x1565C0),
        "avatar" to Triple(160, 160, 0x9E9E9E),
        "banner-recharge" to Triple(720, 300, 0x2E7D32),
        "banner-bills" to Triple(720, 300, 0xEF6C00),
        "banner-travel" to Triple(720, 300, 0x6A1B9A),
        "banner-refer" to Triple(720, 240, 0xC62828),
        "banner-fastag" to Triple(720, 240, 0x00838F),
    )

    val topBanners = listOf(
        BannerSeed(1, "Mobile and DTH recharge", "images/banner-recharge.png", null),
        BannerSeed(2, "Pay your bills", "images/banner-bills.png", null),
        BannerSeed(3, "Rail, flight and hotel bookings", "images/banner-travel.png", null),
    )

    val bottomBanners = listOf(
        BannerSeed(4, "Refer and earn", "images/banner-refer.png", "offers"),
        BannerSeed(5, "Get your FASTag", "images/banner-fastag.png", null),
    )

    val news = listOf(
        "Recharge any prepaid mobile or DTH instantly from your wallet.",
        "Pay electricity, gas, water and other bills through BBPS.",
        "Share your member code: earn commission on your referrals' recharges.",
    )

    val site = mapOf(
        "email" to "support@example.com", "mobile" to "9876500001", "account" to "", "landline" to "011-40000000",
        "address" to "12 Service Road, Connaught Place, New Delhi 110001", "default_gateway" to "CCAVENUE",
    )

    /** Support contacts: title, phone numbers, WhatsApp numbers, e-mails (comma-separated, no spaces). */
    val contacts = listOf(
        listOf("Customer Support", "9876500001,9876500002", "919876500001", "support@example.com"),
        listOf("Rail Ticket Desk", "9876500011", "919876500011", "rail@example.com"),
        listOf("Flight Ticket Desk", "9876500021", "919876500021", "flights@example.com"),
    )

    /** Pages served at the base URL + slug (Constant.terms_conditions, privacy_policy, refund_policy; the banner link). */
    val pages = mapOf(
        "terms-and-conditions" to ("Terms and Conditions" to listOf(
            "By using the app you agree to these terms.",
            "Recharges and bill payments are made from your wallet balance and need your transaction PIN.",
            "Keep your OTP and TPIN secret; requests made with them are treated as yours.")),
        "privacy-policy" to ("Privacy Policy" to listOf(
            "We keep your name, mobile number, e-mail and address to provide the services you ask for.",
            "Aadhaar details are used only to verify your KYC.",
            "We do not sell your personal data.")),
        "cancellation-and-refund" to ("Cancellation and Refund" to listOf(
            "A failed recharge or bill payment is refunded to your wallet.",
            "Raise a dispute from the recharge report for a transaction marked successful that you did not receive.",
            "Wallet top-ups cannot be cancelled once credited.")),
        "offers" to ("Refer and Earn" to listOf(
            "Share your member code with friends.",
            "When they register with it as their sponsor code, you earn commission on their recharges.")),
    )

    /** Aadhaar identity records of the identity-service stand-in. */
    val identities = listOf(
        AadhaarRecord("234567890123", "Ravi Kumar Sharma", "1990-05-14", "M", "S/O Mohan Lal Sharma", "12",
            "Gandhi Road", "Near Post Office", "Civil Lines", "Jaipur", "Civil Lines", "Jaipur", "Jaipur",
            "Rajasthan", "302006", "9876543210", 0x8D6E63),
        AadhaarRecord("345678901234", "Priya Singh", "1995-11-02", "F", "D/O Ajay Singh", "45B", "MG Road", "",
            "Hazratganj", "Lucknow", "Hazratganj", "Lucknow", "Lucknow", "Uttar Pradesh", "226001", "9123456780",
            null),
    )

    /** Commission rates: service tag, operator, level ("1" self, "2" sponsor), min, max, type, value. */
    val commissions = listOf(
        listOf("Prepaid", "Airtel", "1", "10", "5000", "PERCENTAGE", "2.50"),
        listOf("Prepaid", "Airtel", "2", "10", "5000", "PERCENTAGE", "0.50"),
        listOf("Prepaid", "Jio", "1", "10", "5000", "PERCENTAGE", "2.00"),
        listOf("Prepaid", "Jio", "2", "10", "5000", "PERCENTAGE", "0.40"),
        listOf("Prepaid", "Vi", "1", "10", "5000", "PERCENTAGE", "3.00"),
        listOf("Prepaid", "BSNL", "1", "10", "5000", "PERCENTAGE", "3.50"),
        listOf("dth", "Tata Play", "1", "100", "10000", "PERCENTAGE", "3.00"),
        listOf("dth", "Dish TV", "1", "100", "10000", "PERCENTAGE", "3.20"),
        listOf("dth", "Airtel Digital TV", "1", "100", "10000", "PERCENTAGE", "2.80"),
        listOf("googleplay", "Google Play", "1", "10", "10000", "PERCENTAGE", "1.00"),
        listOf("FASTag", "ICICI Bank FASTag", "1", "100", "10000", "FLAT", "2.00"),
        listOf("Postpaid", "Airtel Postpaid", "1", "100", "10000", "FLAT", "5.00"),
        listOf("Postpaid", "Jio Postpaid", "1", "100", "10000", "FLAT", "4.00"),
        listOf("Electricity", "BSES Rajdhani", "1", "100", "50000", "FLAT", "3.00"),
        listOf("Electricity", "Tata Power", "1", "100", "50000", "FLAT", "3.00"),
        listOf("Gas", "Indane Gas", "1", "100", "5000", "FLAT", "2.00"),
        listOf("Gas", "Indraprastha Gas", "1", "100", "10000", "FLAT", "2.00"),
        listOf("Insurance", "LIC", "1", "100", "100000", "FLAT", "5.00"),
        listOf("Credit Card", "HDFC Credit Card", "1", "100", "100000", "FLAT", "4.00"),
        listOf("Education", "School Fees", "1", "100", "100000", "FLAT", "2.00"),
        listOf("Broadband", "Airtel Broadband", "1", "100", "10000", "PERCENTAGE", "1.00"),
        listOf("Landline", "BSNL Landline", "1", "100", "10000", "PERCENTAGE", "1.00"),
        listOf("Water", "Delhi Jal Board", "1", "100", "20000", "FLAT", "2.00"),
        listOf("Cable TV", "Hathway", "1", "100", "5000", "FLAT", "2.00"),
        listOf("Municipality", "Municipal Property Tax", "1", "100", "100000", "FLAT", "2.00"),
        listOf("Loan", "Bajaj Finance EMI", "1", "100", "100000", "FLAT", "3.00"),
    )
}

private fun sha256(s: String): String =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

/** A solid-colour RGB PNG: the placeholder art this stand-in serves. */
private fun png(width: Int, height: Int, rgb: Int): ByteArray {
    val row = ByteArray(1 + width * 3)
    for (x in 0 until width) {
        row[1 + x * 3] = (rgb shr 16).toByte()
        row[2 + x * 3] = (rgb shr 8).toByte()
        row[3 + x * 3] = rgb.toByte()
    }
    val pixels = ByteArrayOutputStream()
    DeflaterOutputStream(pixels).use { z -> repeat(height) { z.write(row) } }
    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        val typed = type.toByteArray() + body
        data.writeInt(body.size)
        data.write(typed)
        data.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }
    chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
    chunk("IDAT", pixels.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}
