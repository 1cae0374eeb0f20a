/*
 * Top level of a UPI order-creation reply: a success flag, a message, and the gateway payload
 * nested under the JSON key data.
 */
package com.pritetia.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UPIGatewayCreateOrderResponse(
    @Expose
    @SerializedName("data")
    val data: UpiGatewayData,
    val message: String = "",
    val success: Boolean
)
