/*
 * Describes a bill fetch reply: bill details, optional amount choices, then status, msg, bal and
 * errorcode.
 */
package com.pritetia.models.BBPS

/**
 * Only the last four fields lack defaults, so code building this must pass them and may omit the
 * rest.
 */
data class BillFetchResponse (
    val billAmountOptions: List<billAmountOptions>? = null,
    val account: String = "",
    val amount: Int = 0,
    val rpid: String = "",
    val agentid: String = "",
    val opid: String = "",
    val dueamount: Double = 0.0,
    val customername: String = "",
    val duedate: String = "",
    val billdate: String = "",
    val billnumber: String = "",
    val bilperiod: String = "",
    val fetchBillID: Int = 0,
    val isRefundStatusShow: String = "",
    val status: Int,
    val msg: String,
    val bal: Int,
    val errorcode:String
)
