/*
 * Holds a ticket report reply with its records, message and success flag.
 */
package com.pritetia.crm.model.Ticket

import com.pritetia.models.Ticket.Data

data class RaiseTicketReportResponse(
    val `data`: List<Data>,
    val message: String,
    val success: Boolean
)
