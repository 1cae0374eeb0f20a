/*
 * Order details returned by the gateway: order id, payment URL, UPI id hash and the per-app links
 * read from upi_intent.
 */
package com.pritetia.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpiGatewaydataResponseData(
    val order_id: String?=null,
    val payment_url: String?=null,
    val upi_id_hash: String?=null,
    @Expose
    @SerializedName("upi_intent")
    val upi_intent: UpiGatewayIntent
)
