/*
 * Gson response whose Data payload comes from the "data" key, alongside a message and success
 * flag.
 */
package com.pritetia.models.Recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PrepaidMobileOperatorResponse(
    @Expose
    @SerializedName("data")
    val `data`: Data,
    val message: String = "",
    val success: Boolean
)
