/*
 * Carries an upline member's code, name and mobile number.
 */
package com.pritetia.models.UserData

/**
 * All three fields are nullable, defaulting to null.
 */
data class Upline(
    val cus_code: String? = null,
    val cus_name: String? = null,
    val cus_mobile: String? = null
)
