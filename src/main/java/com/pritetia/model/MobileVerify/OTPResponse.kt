/*
 * Gson-mapped response that carries a Data payload under the JSON key "data", alongside a message
 * and a success flag.
 */
package com.pritetia.model.MobileVerify

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pritetia.models.Login.Data

data class OTPResponse(
        @Expose
        @SerializedName("data")
        val data: Data,
        val message: String,
        val success: Boolean
)
