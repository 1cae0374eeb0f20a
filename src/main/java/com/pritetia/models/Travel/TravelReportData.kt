/*
 * Holds one travel record as a Kotlin data class whose thirteen properties are all nullable
 * strings defaulting to an empty string, so an omitted value becomes "" rather than null, though
 * null can still be passed in explicitly.
 */
package com.pritetia.models.Travel

/**
 * Values such as adult and date stay raw text, so any counting or date handling must parse them
 * and cope with "" or null.
 */
data class TravelReportData(
        val id: String? = "",
        val user_id: String? = "",
        val user_code: String? = "",
        val name: String? = "",
        val mobileno: String? = "",
        val stype: String? = "",
        val email: String? = "",
        val adult: String? = "",
        val boarding: String? = "",
        val destination: String? = "",
        val date: String? = "",
        val status: String? = "",
        val created_at: String? = ""

)
