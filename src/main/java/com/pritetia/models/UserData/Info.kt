/*
 * Holds one customer's profile as parsed from JSON: identity and codes, wallet amounts,
 * verification flags, contact details and bank account data, every value kept as a nullable
 * string.
 */
package com.pritetia.models.UserData

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor and keys
 * absent from the JSON stay null.
 */
data class Info(
    val cus_id: String? = null,
    val cus_code: String? = null,
    val placement_code: String? = null,
    val package_id: String? = null,
    val cus_name: String? = null,
    val cus_mwallet: String? = null,
    val cus_ewallet: String? = null,
    val cus_swallet: String? = null,
    val cus_fwallet: String? = null,
    val cus_scnwallet: String? = null,
    val kyc_verified: String? = null,
    val bank_verified: String? = null,
    val cus_email: String? = null,
    val cus_pin: String? = null,
    val cus_address: String? = null,
    val cus_mobile: String? = null,
    val cus_state: String? = null,
    val cus_pincode: String? = null,
    val cus_panno: String? = null,
    val beneficiary_name: String? = null,
    val bank_name: String? = null,
    val account_type: String? = null,
    val account_no: String? = null,
    val ifsc: String? = null,
    val cus_service: String? = null
)
