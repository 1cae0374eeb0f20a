/*
 * Describes one entry in a ticket's details list, where every field is optional and defaults to
 * null.
 */
package com.pritetia.models.Ticket

data class Details(
    val id: String? = null,
    val ticket_id: String? = null,
    val message: String? = null,
    val initiate: String? = null,
    val img_preview: String? = null,
    val created_at: String? = null
)
