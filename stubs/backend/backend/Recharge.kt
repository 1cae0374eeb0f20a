/*
 * Stand-in backend (see Backend.kt): recharge endpoints. Stands in for the app's own backend and the operators
 * and BBPS billers behind it, which can't be had: operator lists, plans, DTH customer info, biller input fields,
 * bill fetch, recharges and bill payments paid from the wallet, the recharge report and disputes. The operator,
 * plan, DTH subscriber and bill catalogues are small seed data in this file.
 */
package backend

import java.util.Calendar
import kotlin.random.Random

class OperatorSeed(val id: String, val name: String, val type: String)

class FieldSeed(val name: String, val type: String, val placeholder: String, val max: Int, val position: String)

private class PlanSeed(val category: String, val rs: Int, val validity: String, val desc: String)

private class DthSeed(val operatorId: String, val subscriber: String, val name: String, val plan: String,
                      val monthly: Double, val balance: Double)

/** A bill a biller holds for a consumer number; `due` falls as payments for that number arrive. */
class BillRec(val operatorId: String, val number: String, val customerName: String, val period: String,
              var due: Double, val minimumDue: Double? = null) {
    val billNumber = "B" + operatorId + number.takeLast(6).uppercase()
    /** The id of the last bill fetch, sent back by the app as fetchBillID with the payment. */
    var fetchId = 0
}

/**
 * The service types the app sends as `operatorType`: the text of its string resources (prepaid, dth_tag, fastag,
 * postpaid, electricity, gas, insurence, credit_card, education, brodband, landline, water, cable, municipality,
 * loan) and "dth". Matched on the letters of the text, ignoring case: the whole text, else the first word of
 * this list that it contains (so "Landline Postpaid" is a landline).
 */
private val typeWords = listOf(
    "landline" to "landline", "broad" to "broadband", "brod" to "broadband", "cable" to "cable", "water" to "water",
    "municipal" to "municipality", "electric" to "electricity", "lpg" to "gas", "gas" to "gas",
    "insur" to "insurance", "credit" to "creditcard", "educat" to "education", "fee" to "education",
    "fastag" to "fastag", "googleplay" to "googleplay", "dth" to "dth", "postpaid" to "postpaid",
    "prepaid" to "prepaid", "loan" to "loan", "emi" to "loan",
)

private fun serviceType(text: String): String? {
    val letters = text.lowercase().filter { it.isLetter() }
    if (letters.isEmpty()) return null
    return typeWords.firstOrNull { letters == it.first }?.second
        ?: typeWords.firstOrNull { letters.contains(it.first) }?.second
}

private val operators = listOf(
    OperatorSeed("1", "Airtel", "prepaid"), OperatorSeed("2", "Jio", "prepaid"),
    OperatorSeed("3", "Vi", "prepaid"), OperatorSeed("4", "BSNL", "prepaid"),
    OperatorSeed("11", "Tata Play", "dth"), OperatorSeed("12", "Airtel Digital TV", "dth"),
    OperatorSeed("13", "Dish TV", "dth"), OperatorSeed("14", "Sun Direct", "dth"),
    OperatorSeed("21", "Airtel Postpaid", "postpaid"), OperatorSeed("22", "Jio Postpaid", "postpaid"),
    OperatorSeed("23", "Vi Postpaid", "postpaid"),
    OperatorSeed("31", "Jaipur Vidyut Vitran Nigam", "electricity"),
    OperatorSeed("32", "Maharashtra State Electricity (MSEDCL)", "electricity"),
    OperatorSeed("33", "Uttar Pradesh Power Corporation", "electricity"),
    OperatorSeed("41", "Indane Gas (LPG)", "gas"), OperatorSeed("42", "HP Gas (LPG)", "gas"),
    OperatorSeed("43", "City Piped Gas", "gas"),
    OperatorSeed("51", "Life Insurance Corporation", "insurance"), OperatorSeed("52", "Star Health Insurance", "insurance"),
    OperatorSeed("61", "HDFC Bank FASTag", "fastag"), OperatorSeed("62", "ICICI Bank FASTag", "fastag"),
    OperatorSeed("71", "HDFC Bank Credit Card", "creditcard"), OperatorSeed("72", "SBI Card", "creditcard"),
    OperatorSeed("81", "City Public School Fees", "education"),
    OperatorSeed("91", "Airtel Xstream Fiber", "broadband"), OperatorSeed("92", "Hathway Broadband", "broadband"),
    OperatorSeed("101", "BSNL Landline", "landline"),
    OperatorSeed("111", "Jaipur Water Supply", "water"), OperatorSeed("112", "Pune Municipal Water", "water"),
    OperatorSeed("121", "Hathway Cable TV", "cable"),
    OperatorSeed("131", "Jaipur Municipal Corporation", "municipality"),
    OperatorSeed("141", "Bajaj Finance EMI", "loan"), OperatorSeed("142", "Home Credit EMI", "loan"),
    OperatorSeed("169", "Google Play", "googleplay"),
)

private fun operatorById(id: String): OperatorSeed? = operators.firstOrNull { it.id == id.trim() }

private val amountField = FieldSeed("amount", "F", "Enter Amount", 8, "2")

/** The biller input fields by service type ("1" = the consumer number, "3" an extra input, the amount last). */
private val typeFields: Map<String, List<FieldSeed>> = mapOf(
    "postpaid" to listOf(FieldSeed("mobile", "I", "Mobile Number", 10, "1"), amountField),
    "electricity" to listOf(FieldSeed("consumer_no", "V", "Consumer Number", 12, "1"), amountField),
    "gas" to listOf(FieldSeed("consumer_no", "V", "Consumer / LPG ID", 17, "1"), amountField),
    "insurance" to listOf(FieldSeed("policy_no", "V", "Policy Number", 12, "1"),
        FieldSeed("dob", "I", "Date of Birth (DDMMYYYY)", 8, "3"), amountField),
    "fastag" to listOf(FieldSeed("vehicle_no", "V", "Vehicle Number", 12, "1"), amountField),
    "creditcard" to listOf(FieldSeed("mobile", "I", "Registered Mobile Number", 10, "1"),
        FieldSeed("card_last4", "I", "Last 4 Digits of Card", 4, "3"), amountField),
    "education" to listOf(FieldSeed("student_id", "V", "Student ID", 12, "1"), amountField),
    "broadband" to listOf(FieldSeed("account_no", "V", "Account Number", 12, "1"), amountField),
    "landline" to listOf(FieldSeed("landline", "I", "Landline Number with STD Code", 11, "1"), amountField),
    "water" to listOf(FieldSeed("consumer_no", "V", "K Number / Consumer Number", 12, "1"), amountField),
    "cable" to listOf(FieldSeed("subscriber_id", "V", "Subscriber ID", 12, "1"), amountField),
    "municipality" to listOf(FieldSeed("property_id", "V", "Property ID", 15, "1"), amountField),
    "loan" to listOf(FieldSeed("loan_no", "V", "Loan Account Number", 16, "1"), amountField),
)

private val plans: Map<String, List<PlanSeed>> = mapOf(
    "1" to listOf(
        PlanSeed("Unlimited", 299, "28 Days", "Unlimited calls, 1.5 GB/day, 100 SMS/day"),
        PlanSeed("Unlimited", 859, "84 Days", "Unlimited calls, 1.5 GB/day, 100 SMS/day"),
        PlanSeed("Data", 19, "1 Day", "1 GB data"), PlanSeed("Data", 65, "Existing plan", "4 GB data"),
        PlanSeed("Talktime", 100, "NA", "Talktime Rs 81.75"),
    ),
    "2" to listOf(
        PlanSeed("Unlimited", 249, "28 Days", "Unlimited calls, 1 GB/day, 100 SMS/day"),
        PlanSeed("Unlimited", 799, "84 Days", "Unlimited calls, 1.5 GB/day, 100 SMS/day"),
        PlanSeed("Data", 19, "Existing plan", "1.5 GB data"), PlanSeed("Data", 61, "Existing plan", "6 GB data"),
    ),
    "3" to listOf(
        PlanSeed("Unlimited", 299, "28 Days", "Unlimited calls, 1 GB/day, 100 SMS/day"),
        PlanSeed("Data", 22, "1 Day", "1 GB data"),
        PlanSeed("Talktime", 50, "NA", "Talktime Rs 39.37"),
    ),
    "4" to listOf(
        PlanSeed("Unlimited", 197, "70 Days", "Unlimited calls, 2 GB/day for 18 days"),
        PlanSeed("Talktime", 110, "NA", "Talktime Rs 110"),
    ),
    "11" to listOf(PlanSeed("Monthly", 299, "1 Month", "Hindi Basic HD"), PlanSeed("Monthly", 399, "1 Month", "Family Sports HD"),
        PlanSeed("Quarterly", 849, "3 Months", "Hindi Basic HD")),
    "12" to listOf(PlanSeed("Monthly", 279, "1 Month", "Value Sports"), PlanSeed("Quarterly", 799, "3 Months", "Value Sports")),
    "13" to listOf(PlanSeed("Monthly", 250, "1 Month", "Super Family"), PlanSeed("Quarterly", 720, "3 Months", "Super Family")),
    "14" to listOf(PlanSeed("Monthly", 220, "1 Month", "Value Plus")),
)

private val dthSubscribers = listOf(
    DthSeed("11", "1234567890", "Ravi Sharma", "Hindi Basic HD", 299.0, 120.0),
    DthSeed("12", "3001234567", "Meena Gupta", "Value Sports", 279.0, 400.0),
    DthSeed("13", "02512345678", "Anita Verma", "Super Family", 250.0, 40.0),
)

/** The bills the billers hold at start-up (a fresh copy for each State). */
fun seedBills(): MutableList<BillRec> = mutableListOf(
    BillRec("21", "9876500001", "Ravi Sharma", "MONTHLY", 499.0),
    BillRec("31", "100200300400", "Anita Verma", "MONTHLY", 1240.5),
    BillRec("32", "170012345678", "Suresh Patil", "BIMONTHLY", 860.0),
    BillRec("41", "7000123456789", "Meena Gupta", "NA", 1105.0),
    BillRec("43", "MG1234567", "Ravi Sharma", "MONTHLY", 640.0),
    BillRec("51", "912345678", "Suresh Patil", "QUARTERLY", 5200.0),
    BillRec("61", "RJ14CA1234", "Ravi Sharma", "NA", 500.0),
    BillRec("71", "9876500001", "Ravi Sharma", "MONTHLY", 15400.0, 770.0),
    BillRec("81", "STU2024001", "Aarav Sharma", "TERM", 7500.0),
    BillRec("91", "BB1002003", "Meena Gupta", "MONTHLY", 799.0),
    BillRec("101", "01412345678", "Anita Verma", "MONTHLY", 350.0),
    BillRec("111", "WTR556677", "Suresh Patil", "BIMONTHLY", 240.0),
    BillRec("121", "CBL998877", "Ravi Sharma", "MONTHLY", 300.0),
    BillRec("131", "JMC441020", "Anita Verma", "ANNUAL", 2100.0),
    BillRec("141", "LN00012345", "Meena Gupta", "MONTHLY", 8450.0),
)

private fun dayOffset(days: Int): String = now(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time).take(10)

/** Why the number can't be recharged or paid for with this operator, or null when it can. */
private fun numberError(op: OperatorSeed, number: String): String? = when (op.type) {
    "prepaid", "googleplay" -> if (Regex("\\d{10}").matches(number)) null else "Enter a valid 10 digit mobile number"
    "dth" -> if (Regex("\\d{6,15}").matches(number)) null else "Enter a valid subscriber id"
    else -> {
        val field = typeFields[op.type]?.firstOrNull { it.position == "1" }
        when {
            field == null -> "This operator takes no payments"
            number.isEmpty() -> "Enter ${field.placeholder}"
            number.length > field.max -> "${field.placeholder} is too long"
            field.type != "V" && !number.all { it.isDigit() } -> "${field.placeholder} must be numeric"
            else -> null
        }
    }
}

private fun redeemCode(): String =
    (1..4).joinToString("-") { (1..4).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[Random.nextInt(32)] }.joinToString("") }

fun Backend.rechargeRoutes() {
    post("v1/operator") { c ->
        val type = serviceType(c["operatorType"]) ?: return@post refuse("No operators for ${c["operatorType"]}")
        ok("message" to "", "data" to operators.filter { it.type == type }.map {
            mapOf("id" to it.id, "operatorname" to it.name, "operator_image" to seedImage("operator", it.id),
                "mplan" to if (plans.containsKey(it.id)) "1" else "0", "mofus" to if (it.type == "prepaid") "1" else "0")
        })
    }

    post("v1/customer/findplan") { c ->
        val customer = c.customer
        val op = operatorById(c["operator"]) ?: return@post refuse("Please select an operator")
        val list = plans[op.id] ?: return@post refuse("No plans found for ${op.name}")
        val number = c["mobile"].trim()
        val header = ArrayList<String>()
        val body = LinkedHashMap<String, Any?>()
        // "roffer": the amounts this customer last recharged this number with, the plan it matches if any.
        val past = state.recharges.filter { it.customer == customer && it.operatorId == op.id && it.number == number }
            .reversed().map { it.amount }.distinct().take(3)
        if (op.type == "prepaid" && past.isNotEmpty()) {
            header += "roffer"
            body["roffer"] = mapOf("records" to past.map { amt ->
                val plan = list.firstOrNull { it.rs.toDouble() == amt }
                mapOf("rs" to money(amt).removeSuffix(".00"), "validity" to (plan?.validity ?: "-"),
                    "desc" to "Your last recharge on $number" + (plan?.let { ": " + it.desc } ?: ""))
            })
        }
        val byCategory = LinkedHashMap<String, List<Map<String, Any>>>()
        for (cat in list.map { it.category }.distinct()) {
            header += cat
            byCategory[cat] = list.filter { it.category == cat }.map {
                if (op.type == "dth") mapOf("rs" to mapOf(it.validity to it.rs.toString()), "desc" to it.desc)
                else mapOf("rs" to it.rs.toString(), "validity" to it.validity, "desc" to it.desc)
            }
        }
        body["plan"] = byCategory
        ok("message" to "", "data" to mapOf("header" to header, "body" to body))
    }

    post("v1/customer/cusinfofetch") { c ->
        c.customer
        val number = c["mobile"].trim()
        val op = operatorById(c["operator"])
        if (op == null || op.type != "dth") return@post refuse("Please select a DTH operator")
        val seed = dthSubscribers.firstOrNull { it.operatorId == op.id && it.subscriber == number }
        val record = if (seed == null) {
            mapOf("status" to "0", "desc" to "No ${op.name} customer found for subscriber id $number", "customerName" to null,
                "MonthlyRecharge" to null, "NextRechargeDate" to null, "planname" to null, "Balance" to null)
        } else {
            val balance = seed.balance + state.recharges.filter { it.operatorId == op.id && it.number == number && it.status == "success" }
                .sumOf { it.amount }
            mapOf("status" to "1", "desc" to "", "customerName" to seed.name, "MonthlyRecharge" to money(seed.monthly),
                "NextRechargeDate" to dayOffset((balance / (seed.monthly / 30)).toInt()), "planname" to seed.plan,
                "Balance" to money(balance))
        }
        ok("message" to (if (seed == null) record["desc"] else "Customer information found"),
            "data" to mapOf("tel" to number, "operator" to op.name, "status" to "1", "records" to listOf(record)))
    }

    get("v1/operatorfields/{id}") { c ->
        val op = operatorById(c["id"]) ?: return@get refuse("Unknown operator")
        val fields = typeFields[op.type] ?: return@get refuse("${op.name} takes no bill payments")
        ok("message" to "", "data" to fields.map {
            mapOf("operator_name" to op.name, "field_name" to it.name, "field_type" to it.type,
                "field_placeholder" to it.placeholder, "field_max" to it.max.toString(), "field_position" to it.position)
        })
    }

    post("v1/customer/billfetch") { c ->
        val customer = c.customer
        val number = c["mobile"].trim()
        val op = operatorById(c["operatorId"])
        val bill = synchronized(state) {
            state.bills.firstOrNull { it.operatorId == op?.id && it.number.equals(number, true) && it.due > 0.0 }
                ?.also { it.fetchId = state.nextId() }
        }
        if (op == null || bill == null) {
            val msg = if (op == null) "Unknown biller" else "No bill due for $number with ${op.name}"
            return@post Reply(200, json("errorcode" to "404", "msg" to msg, "status" to 0, "bal" to customer.balance.toInt(),
                "amount" to 0, "dueamount" to 0.0, "fetchBillID" to 0, "billAmountOptions" to null))
        }
        val options = bill.minimumDue?.let {
            listOf(mapOf("amountName" to "Total Due", "amountValue" to money(bill.due)),
                mapOf("amountName" to "Minimum Due", "amountValue" to money(minOf(it, bill.due))))
        }
        Reply(200, json("errorcode" to "200", "msg" to "Bill fetched successfully", "status" to 1,
            "bal" to customer.balance.toInt(), "amount" to Math.round(bill.due).toInt(), "customername" to bill.customerName,
            "billdate" to dayOffset(-12), "billnumber" to bill.billNumber, "bilperiod" to bill.period,
            "dueamount" to bill.due, "duedate" to dayOffset(8), "fetchBillID" to bill.fetchId,
            "billAmountOptions" to options, "account" to number, "rpid" to "", "agentid" to "", "opid" to "",
            "isRefundStatusShow" to ""))
    }

    post("v1/customer/recharge") { c ->
        val customer = c.customer
        val op = operatorById(c["operatorId"]) ?: return@post refuse("Please select an operator")
        val number = c["mobile"].trim()
        numberError(op, number)?.let { return@post refuse(it) }
        val amount = c["amount"].trim().toDoubleOrNull()
        if (amount == null || amount <= 0.0 || amount > 100000.0) return@post refuse("Enter a valid amount")
        val amt = Math.round(amount * 100) / 100.0
        val tpin = customer.tpin
        if (tpin.isNullOrEmpty()) return@post refuse("Please set your TPIN first")
        if (tpin != c["tpin"].trim()) return@post refuse("Invalid TPIN")
        val bill = op.type !in listOf("prepaid", "dth", "googleplay")
        val what = when {
            op.type == "googleplay" -> "Google Play recharge for $number"
            bill -> "Bill payment ${op.name} $number"
            else -> "Recharge ${op.name} $number"
        }
        if (!state.move(customer, -amt, what)) return@post refuse("Insufficient wallet balance")
        val rec = RechargeRec(state.nextId(), customer, op.id, op.name, number, amt, "success", now())
        val message = synchronized(state) {
            state.recharges += rec
            when {
                op.type == "googleplay" -> {
                    rec.reference = redeemCode()
                    "Google Play recharge of Rs ${money(amt)} successful. Redeem code: ${rec.reference}"
                }
                bill -> {
                    val held = state.bills.firstOrNull { it.operatorId == op.id && it.number.equals(number, true) }
                    held?.let { it.due = maxOf(0.0, Math.round((it.due - amt) * 100) / 100.0) }
                    rec.reference = held?.billNumber ?: "BP${rec.id}"
                    "Payment of Rs ${money(amt)} to ${op.name} for $number successful"
                }
                else -> {
                    rec.reference = "OP${rec.id}"
                    "Recharge of Rs ${money(amt)} for $number (${op.name}) successful"
                }
            }
        }
        state.notify(customer, what, message, if (bill) "bill" else "recharge")
        ok("message" to message, "data" to mapOf("id" to rec.id.toString(), "transaction_id" to rec.transactionId,
            "mobileno" to rec.number, "operator_name" to rec.operatorName, "amount" to money(rec.amount),
            "status" to rec.status, "created_at" to rec.createdAt))
    }

    post("v1/customer/report/recharge") { c ->
        val customer = c.customer
        val rows = synchronized(state) {
            state.recharges.filter { it.customer == customer && inDays(it.createdAt, c["fromDate"], c["toDate"]) }.reversed()
        }
        ok("message" to "", "data" to rows.map {
            mapOf("id" to it.id.toString(), "mobileno" to it.number, "operator_name" to it.operatorName,
                "amount" to money(it.amount), "status" to it.status, "is_dispute" to if (it.disputed) "1" else "0",
                "disputerequest" to it.disputeRequest, "responsecode" to it.reference, "disputeresponse" to "",
                "created_at" to it.createdAt)
        })
    }

    post("v1/customer/disputerequest") { c ->
        val customer = c.customer
        synchronized(state) {
            val rec = state.recharges.firstOrNull { it.customer == customer && it.id.toString() == c["rechargeid"].trim() }
            when {
                rec == null -> refuse("Recharge not found")
                rec.disputed -> refuse("A complaint is already registered for ${rec.transactionId}")
                !rec.status.equals("success", true) -> refuse("Only a successful recharge can be disputed")
                else -> {
                    rec.disputed = true
                    rec.disputeRequest = c["message"].trim()
                    ok("message" to "Complaint registered for ${rec.transactionId}", "errorcode" to "00")
                }
            }
        }
    }
}
