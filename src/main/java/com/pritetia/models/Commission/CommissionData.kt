/*
 * Holds one commission row, with the amounts kept as text and every field defaulting to an empty
 * string.
 */
package com.pritetia.models.Commission

data class CommissionData(
    val operatorname: String = "",
    val level: String = "",
    val min_amount: String = "",
    val max_amount: String = "",
    val acct_value: String = "",
    val value: String = ""
)
