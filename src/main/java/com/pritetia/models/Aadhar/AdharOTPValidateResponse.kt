/*
 * Gson-mapped response that wraps a GetOTPData payload under the key "data", alongside a message
 * and a success flag.
 */
package com.pritetia.models.Aadhar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdharOTPValidateResponse(
        @Expose
        @SerializedName("data")
        val `data`: GetOTPData,
        val message: String,
        val success: Boolean
)
