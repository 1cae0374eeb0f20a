/*
 * Holds one downline member's name, code and contact details, each defaulting to an empty string.
 */
package com.pritetia.models.Downline

data class DownlineData(
    val name: String = "",
    val user_code: String = "",
    val mobile: String = "",
    val email: String = ""
)
