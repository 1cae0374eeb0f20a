/*
 * Reports whether a transfer succeeded, with a message that defaults to empty.
 */
package com.pritetia.models.WalletReport

data class TransferResponse(
    val message: String = "",
    val success: Boolean
)
