/*
 * Wraps a CCAVENUEData1 under the JSON key "data" alongside a message and success flag.
 */
package com.pritetia.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CCAVENUEResponse1(
    @SerializedName(value = "data")
    @Expose
    val data:CCAVENUEData1,
    val message: String = "",
    val success: Boolean
)
