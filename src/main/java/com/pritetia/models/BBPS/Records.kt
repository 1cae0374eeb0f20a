/*
 * Holds one customer record's plan, balance and recharge details, all kept as strings.
 */
package com.pritetia.models.BBPS

data class Records(
    val MonthlyRecharge: String = "",
    val Balance: String = "",
    val customerName: String = "",
    val status: String = "",
    val NextRechargeDate: String = "",
    val planname: String = "")
