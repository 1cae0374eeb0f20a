/*
 * Describes one record by mobile number, operator, amount, status, dispute fields and creation
 * time, all strings that default to empty.
 */
package com.pritetia.models.Recharge

data class RRData(
    val id: String = "",
    val mobileno: String = "",
    val operator_name: String = "",
    val amount: String = "",
    val status: String = "",
    val is_dispute: String = "",
    val disputerequest: String = "",
    val responsecode: String = "",
    val disputeresponse: String = "",
    val created_at: String = ""
)
