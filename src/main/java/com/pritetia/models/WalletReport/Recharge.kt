/*
 * Holds one recharge's mobile number, operator and category; each field may be null.
 */
package com.pritetia.models.WalletReport

data class Recharge(
    val mobileno: String?=null,
    val operator_name: String?=null,
    val category_name: String?=null
)
