/*
 * Holds one user's profile and account figures as a data class of nullable strings, all defaulting
 * to null.
 */
package com.pritetia.models.UserData

/**
 * Unlike the travel records, omitted fields here are null rather than "", and numeric values such
 * as balance and totalincome are text, so callers must null-check and parse them before doing
 * arithmetic.
 */
data class Data(val id: String? = null,
                val user_code: String? = null,
                val tpin: String? = null,
                val balance:  String? = null,
                val sponsor_id: String? = null,
                val sponsor_code: String? = null,
                val profileimg: String? = null,
                val name: String? = null,
                val email: String? = null,
                val mobile: String? = null,
                val address: String? = null,
                val kyc_status: String? = null,
                val bank_status: String? = null,
                val adhar_no: String? = null,
                val todaysucrecharge: String? = null,
                val todayfalrecharge: String? = null,
                val totalincome: String? = null,
                val todayselfincome: String? = null,
                val totalnotification: String? = null)
