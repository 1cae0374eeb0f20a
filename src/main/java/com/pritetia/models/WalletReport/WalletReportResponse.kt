/*
 * Wallet report reply: a list of Data entries, a message and a success flag.
 */
package com.pritetia.models.WalletReport

data class WalletReportResponse(
    val data: List<Data>,
    val message: String = "",
    val success: Boolean
)
