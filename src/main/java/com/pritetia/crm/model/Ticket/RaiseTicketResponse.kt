/*
 * Holds a raise-ticket reply, which carries only a message and success flag.
 */
package com.pritetia.crm.model.Ticket

data class RaiseTicketResponse(
    val message: String,
    val success: Boolean
)
