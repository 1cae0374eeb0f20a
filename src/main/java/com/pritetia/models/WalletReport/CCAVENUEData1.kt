/*
 * Pairs a response string with an id, each defaulting to empty.
 */
package com.pritetia.models.WalletReport

data class CCAVENUEData1(
    val response: String = "",
    val id: String = ""
)
