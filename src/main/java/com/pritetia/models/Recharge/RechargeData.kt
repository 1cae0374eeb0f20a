/*
 * Holds one recharge entry; all seven fields, amount and created_at included, are plain strings
 * defaulting to empty.
 */
package com.pritetia.models.Recharge

data class RechargeData(
    val id: String = "",
    val transaction_id: String = "",
    val mobileno: String = "",
    val operator_name: String = "",
    val amount: String = "",
    val status: String = "",
    val created_at: String = ""
)
