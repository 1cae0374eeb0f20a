/*
 * Wraps an AddWalletData under the JSON key "data" with a message and success flag.
 */
package com.pritetia.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddWalletResponse(
    @SerializedName(value = "data")
    @Expose
    val data:AddWalletData,
    val message: String = "",
    val success: Boolean
)
