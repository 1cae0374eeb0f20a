/*
 * Holds the person record from an Aadhaar response, address included; GetOTPData carries it under
 * its data key.
 */
package com.pritetia.models.Aadhar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only address has explicit Gson annotations; the other fields map by their own snake_case names.
 */
data class GetAdharData (
    @Expose
    @SerializedName("address")
    val address: GetAdharAddress,
    val full_name: String,
    val dob: String,
    val gender: String,
    val zip: String  ,
    val profile_image: String,
    val mobile_hash: String,
    val email_hash: String,
    val has_image: Boolean,
    val care_of: String,
    val aadhaar_number: String? = ""
)
