/*
 * Stand-in backend (see Backend.kt): support tickets with their conversations (the help desk acknowledges each
 * new ticket in it), and the rail, flight, hotel, tour and other service requests. The records live in memory,
 * per server.
 */
package backend

import java.text.SimpleDateFormat

class SupportTicket(val id: Int, val customer: Customer, val subject: String, val createdAt: String) {
    /** "C" is closed (the app then hides the reply button). */
    var status = "Open"
    val entries = mutableListOf<TicketEntry>()
}

/** One message of a ticket's conversation: initiate "C" from the customer, "A" from support. */
class TicketEntry(val id: Int, val ticketId: Int, val message: String, val initiate: String, val image: String,
                  val createdAt: String)

/** A service request: rail/flight bookings carry adult, boarding, destination and date; the others a message. */
class RequestedService(val id: Int, val customer: Customer, val name: String, val mobile: String, val stype: String,
                       val email: String, val message: String, val adult: String, val boarding: String,
                       val destination: String, val date: String, val createdAt: String) {
    var status = "Pending"
}

fun Backend.ticketRoutes() {
    val tickets = mutableListOf<SupportTicket>()
    val requests = mutableListOf<RequestedService>()

    fun json(t: SupportTicket) = mapOf(
        "id" to t.id, "user_id" to t.customer.id, "subject" to t.subject, "status" to t.status,
        "created_at" to t.createdAt, "details" to t.entries.map {
            mapOf("id" to it.id, "ticket_id" to it.ticketId, "message" to it.message, "initiate" to it.initiate,
                "img_preview" to it.image, "created_at" to it.createdAt)
        })

    /** A new ticket (subject, message) or, with ticket_id, a reply to one; either may carry the image userfile. */
    post("v1/customer/ticketgenerate") { c ->
        val me = c.customer
        val message = c["message"].trim()
        val file = c.files["userfile"]?.takeIf { it.isNotEmpty() }
        fun image() = file?.let { state.saveUpload(it, "ticket") } ?: ""
        if (c.fields.containsKey("ticket_id")) {
            val ticket = tickets.firstOrNull { it.id.toString() == c["ticket_id"] && it.customer === me }
            when {
                ticket == null -> refuse("Ticket not found")
                ticket.status.equals("C", true) -> refuse("This ticket is closed")
                message.isEmpty() && file == null -> refuse("Please type a message")
                else -> {
                    ticket.entries += TicketEntry(state.nextId(), ticket.id, message, "C", image(), now())
                    ok("message" to "Reply sent")
                }
            }
        } else {
            val subject = c["subject"].trim()
            when {
                subject.isEmpty() -> refuse("Please enter a subject")
                message.isEmpty() -> refuse("Please describe your issue")
                else -> {
                    val ticket = SupportTicket(state.nextId(), me, subject, now())
                    ticket.entries += TicketEntry(state.nextId(), ticket.id, message, "C", image(), ticket.createdAt)
                    val ack = "We have received your ticket #${ticket.id} \"$subject\". Our support team will reply here."
                    ticket.entries += TicketEntry(state.nextId(), ticket.id, ack, "A", "", now())
                    tickets += ticket
                    state.notify(me, "Ticket #${ticket.id}", ack, "ticket")
                    ok("message" to "Ticket #${ticket.id} raised successfully")
                }
            }
        }
    }

    post("v1/customer/report/tickets") { c ->
        val me = c.customer
        ok("message" to "Tickets", "data" to tickets.filter {
            it.customer === me && within(it.createdAt, c["fromDate"], c["toDate"])
        }.reversed().map { json(it) })
    }

    get("v1/customer/ticket/{id}") { c ->
        val me = c.customer
        val ticket = tickets.firstOrNull { it.id.toString() == c["id"] && it.customer === me }
        if (ticket == null) refuse("Ticket not found") else ok("message" to "Ticket #${ticket.id}", "data" to listOf(json(ticket)))
    }

    /** createService (name, mobile, email, message, stype) and createTicketBooking (+ adult, boarding, destination, date). */
    post("v1/customer/createservice") { c ->
        val me = c.customer
        val name = c["name"].trim()
        val mobile = c["mobile"].trim()
        val stype = c["stype"].trim()
        val travel = c.fields.containsKey("boarding")
        when {
            name.isEmpty() -> refuse("Please enter the name")
            !Regex("[6-9][0-9]{9}").matches(mobile) -> refuse("Please enter a valid 10-digit mobile number")
            stype.isEmpty() -> refuse("Please choose a service")
            travel && (c["adult"].trim().toIntOrNull() ?: 0) < 1 -> refuse("Please enter the number of persons")
            travel && c["boarding"].isBlank() -> refuse("Please enter the boarding place")
            travel && c["destination"].isBlank() -> refuse("Please enter the destination")
            travel && !Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}").matches(c["date"].trim()) -> refuse("Please choose the journey date")
            !travel && c["email"].isBlank() -> refuse("Please enter the email")
            !travel && c["message"].isBlank() -> refuse("Please describe your requirement")
            else -> {
                val request = RequestedService(state.nextId(), me, name, mobile, stype, c["email"].trim(),
                    c["message"].trim(), c["adult"].trim(), c["boarding"].trim(), c["destination"].trim(),
                    c["date"].trim(), now())
                requests += request
                state.notify(me, "$stype request #${request.id}",
                    "Your $stype request has been received. Our team will contact you on $mobile.", "service")
                ok("errorcode" to "00", "message" to "Your $stype request #${request.id} has been submitted")
            }
        }
    }

    /** The customer's requests of one type (rail/flight reports, other-service reports); no type: all of them. */
    fun report(c: Call): Reply {
        val me = c.customer
        val stype = c["stype"].trim()
        return ok("message" to "Requests", "data" to requests.filter {
            it.customer === me && (stype.isEmpty() || it.stype.equals(stype, true))
        }.reversed().map {
            mapOf("id" to it.id, "user_id" to me.id, "user_code" to me.code, "name" to it.name, "mobileno" to it.mobile,
                "stype" to it.stype, "email" to it.email, "message" to it.message, "adult" to it.adult,
                "boarding" to it.boarding, "destination" to it.destination, "date" to it.date, "status" to it.status,
                "created_at" to it.createdAt)
        })
    }
    get("v1/customer/services/{stype}") { c -> report(c) }
    get("v1/customer/services") { c -> report(c) }
}

/**
 * Whether a server timestamp falls in the app's yyyy-MM-dd period; the app sends its own local days, so the
 * period is widened by a day either side for the time-zone difference. An absent bound is open.
 */
private fun within(stamp: String, from: String, to: String): Boolean {
    val format = SimpleDateFormat("yyyy-MM-dd")
    val dayMs = 24 * 3600 * 1000L
    val t = format.parse(day(stamp))?.time ?: return true
    val start = runCatching { format.parse(from.trim()).time - dayMs }.getOrNull()
    val end = runCatching { format.parse(to.trim()).time + dayMs }.getOrNull()
    return (start == null || t >= start) && (end == null || t <= end)
}
