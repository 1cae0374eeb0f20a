/*
 * Gson-mapped response for OTP generation, wrapping a GeneraeOTPData payload under the key "data"
 * with a message and a success flag.
 */
package com.pritetia.models.Aadhar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdharOTPGenerateResponse(
        @Expose
        @SerializedName("data")
        val `data`: GeneraeOTPData,
        val message: String,
        val success: Boolean
)
