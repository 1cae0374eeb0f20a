/*
 * One service report record: every field, including id and created_at, is a nullable String that
 * defaults to an empty string.
 */
package com.pritetia.models.Services

data class ServiceReportData(
    val id: String? = "",
    val user_id: String? = "",
    val user_code: String? = "",
    val name: String? = "",
    val mobileno: String? = "",
    val stype: String? = "",
    val email: String? = "",
    val message: String? = "",
    val status: String? = "",
    val created_at: String? = ""
)
