/*
 * Ticket fields default to null, but the details list has no default and must be supplied.
 */
package com.pritetia.models.Ticket

data class Data(
    val id: String? = null,
    val user_id: String? = null,
    val subject: String? = null,
    val status: String? = null,
    val created_at: String? = null,
    val details: List<Details>
)
