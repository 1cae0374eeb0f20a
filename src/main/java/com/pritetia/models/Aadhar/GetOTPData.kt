/*
 * Wraps an Aadhaar response: status_code, request_id and status sit beside the person record read
 * from the data key.
 */
package com.pritetia.models.Aadhar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

        data class GetOTPData(
    @Expose
    @SerializedName("data")
    val data: GetAdharData,
    val status_code: String,
    val request_id: String,
    val status: String? = ""
)
