/*
 * Wraps a MemberData under the JSON key "data" with a message and success flag.
 */
package com.pritetia.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NumberCheckResponse(
    @SerializedName(value = "data")
    @Expose
    val data: MemberData,
    val message: String = "",
    val success: Boolean
)
