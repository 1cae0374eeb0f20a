/*
 * Carries a message, an IP string and a nullable Int status, default zero.
 */
package com.pritetia.models.Recharge

data class Records(
    val msg: String = "",
    val yourip: String = "",
    val status: Int? = 0
)
