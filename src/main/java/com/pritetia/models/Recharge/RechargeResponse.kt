/*
 * Wraps a single recharge reply; Gson maps the JSON "data" key onto one RechargeData.
 */
package com.pritetia.models.Recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RechargeResponse(
    @Expose
    @SerializedName("data") val data: RechargeData,
    val message: String = "",
    val success: Boolean
)
