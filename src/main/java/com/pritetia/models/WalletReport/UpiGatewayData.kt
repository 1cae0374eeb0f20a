/*
 * Middle layer that maps the JSON key response onto the order details.
 */
package com.pritetia.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpiGatewayData(
    @Expose
    @SerializedName("response")
    val response: UpiGatewaydataResponseData
)
