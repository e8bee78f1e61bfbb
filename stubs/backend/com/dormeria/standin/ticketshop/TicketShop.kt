// Stand-in for the ticket shop server (see TicketShopStandIn): the tickets of the booked rides and what
// the sync, ticket and log calls answer from them: each ticket's meta data and template (a header for
// each state of the ticket and one HTML page), the colours of the week (gzip, AES-encrypted with the
// shared secret) and the web ticket page of a ride.
package com.dormeria.standin.ticketshop

import com.dormeria.api.models.ApiRideResponse
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The ticket of one passenger of a ride, as the backend sells it. */
data class RideTicket(
    val purchaseId: String,
    val customerCode: String,
    val passengerName: String,
    val validFrom: Instant,
    val validUntil: Instant,
)

internal class TicketShop(private val url: String, private val secret: String) {

    private class Sold(val rideId: String, val ticket: RideTicket, val purchased: Instant)

    /** The sold tickets by purchase id. */
    private val sold = LinkedHashMap<String, Sold>()
    val logs = mutableListOf<JsonObject>()

    fun setRideTickets(rideId: String, tickets: List<RideTicket>): ApiRideResponse.Ticket? {
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val before = sold.values.filter { it.rideId == rideId }.associateBy { it.ticket.purchaseId }
        before.keys.forEach(sold::remove)
        tickets.forEach { sold[it.purchaseId] = Sold(rideId, it, before[it.purchaseId]?.purchased ?: now) }
        if (tickets.isEmpty()) return null
        return ApiRideResponse.Ticket(
            host = HOST,
            mobileTicketData = tickets.map { ApiRideResponse.Ticket.MobileTicketData(it.purchaseId, it.customerCode) },
            ticketUrl = url + TicketShopStandIn.WEB_TICKET_PATH + rideId,
        )
    }

    /** Lists the given tickets that the shop sold under their customer codes, and the colours file. */
    fun sync(request: JsonObject): Reply {
        val owned = request.getAsJsonArray("anonymous_tickets")?.filter { it.isJsonObject && owns(it.asJsonObject) }
            ?.map { it.asJsonObject.string("ticket_id") }.orEmpty()
        val colours = colours()
        val answer = JsonObject().apply {
            add("tickets", JsonArray().apply { owned.forEach(::add) })
            add("ticket_template_colors", JsonObject().apply {
                addProperty("identifier", "ticket_template_colors")
                addProperty("hash", MessageDigest.getInstance("SHA-1").digest(colours).hex())
                addProperty("mime_type", "application/octet-stream")
                addProperty("size", colours.size)
                addProperty("url", url + TicketShopStandIn.COLOURS_PATH)
            })
        }
        return Reply(200, answer.toString())
    }

    /** The meta data and template of each requested ticket: an id the sync listed, or an id with its code. */
    fun tickets(request: JsonObject): Reply {
        val found = request.getAsJsonArray("tickets")?.mapNotNull { reference ->
            when {
                reference.isJsonPrimitive -> sold[reference.asString]
                reference.isJsonObject && owns(reference.asJsonObject) -> sold[reference.asJsonObject.string("ticket_id")]
                else -> null
            }
        }.orEmpty()
        if (found.isEmpty()) return Reply(404, message("This ticket is unknown to the ticket shop."))
        val tickets = JsonObject()
        found.forEach {
            tickets.add(it.ticket.purchaseId, JsonObject().apply {
                addProperty("meta", meta(it).toString())
                addProperty("template", template(it).toString())
            })
        }
        return Reply(200, JsonObject().apply { add("tickets", tickets) }.toString())
    }

    /** Keeps the app's log messages (download confirmations, display failures). */
    fun log(request: JsonObject): Reply {
        request.getAsJsonArray("logs")?.filter { it.isJsonObject }?.forEach { logs += it.asJsonObject }
        return Reply(200, "{}")
    }

    private fun owns(reference: JsonObject): Boolean {
        val code = sold[reference.string("ticket_id")]?.ticket?.customerCode
        return code != null && code == reference.string("customer_code")
    }

    private fun meta(sold: Sold) = JsonObject().apply {
        addProperty("purchase_id", sold.ticket.purchaseId)
        addProperty("title", TITLE)
        addProperty("description", sold.ticket.passengerName)
        addProperty("customer_code", sold.ticket.customerCode)
        addProperty("anonymous", true)
        addProperty("purchase_datetime", iso(sold.purchased))
        addProperty("validity_begin", iso(sold.ticket.validFrom))
        addProperty("validity_end", iso(sold.ticket.validUntil))
    }

    /**
     * The header shows the passenger and the security dots on the operator's colour; each state
     * (not yet valid, just bought, valid, expired) adds its own background and line. The page holds
     * the ticket's details; the app paints it in the colour of the week.
     */
    private fun template(sold: Sold): JsonObject {
        fun content(type: String, vararg properties: Pair<String, Any>) = JsonObject().apply {
            addProperty("type", type)
            properties.forEach { (key, value) -> if (value is Number) addProperty(key, value) else addProperty(key, value.toString()) }
        }
        fun state(colour: String, line: JsonObject) = JsonObject().apply {
            add("global", content("color", "color" to colour))
            add("future", line)
        }
        val ticket = sold.ticket
        val header = JsonObject().apply {
            addProperty("height", 60)
            addProperty("warn_time", WARN_SECONDS)
            add("global", JsonObject().apply {
                add("global", content("color", "color" to "#1E6FD9"))
                add("valid", content("text", "text" to ticket.passengerName, "size" to 20))
                add("invalid", content("security_dots"))
            })
            add("future", state("#616161", content("text", "text" to "Valid from ${readable(ticket.validFrom)}")))
            add("warn", state("#E65100", content("text", "text" to "Bought at ${readable(sold.purchased)}")))
            add("valid", JsonObject().apply { add("future", content("countdown", "text" to "Valid for %s")) })
            add("invalid", state("#B00020", content("text", "text" to "Expired at ${readable(ticket.validUntil)}")))
        }
        val page = "<html><body style=\"font-family:sans-serif;text-align:center\"><h1>${escape(TITLE)}</h1>" +
            "<h2>${escape(ticket.passengerName)}</h2><p>Valid from ${readable(ticket.validFrom)}<br>" +
            "until ${readable(ticket.validUntil)}</p><p>Ticket ${escape(ticket.purchaseId)}</p></body></html>"
        return JsonObject().apply {
            addProperty("purchase_id", ticket.purchaseId)
            add("content", JsonObject().apply {
                addProperty("type", "eos")
                add("layout", JsonObject().apply { addProperty("compact", false); addProperty("period", 120) })
                add("pages", JsonArray().apply { add(page) })
                add("images", JsonObject())
                add("header", header)
            })
        }
    }

    /**
     * The colour of each week from a week ago to a year ahead, as `[{"year", "week", "color"}]`,
     * numbered as the app counts them (weeks start on Monday); gzipped, zero-padded to whole AES
     * blocks and encrypted with AES/CBC, a zero IV and the secret as key.
     */
    fun colours(): ByteArray {
        val calendar = Calendar.getInstance(Locale.GERMAN).apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.HOUR_OF_DAY, 12)
            add(Calendar.DAY_OF_YEAR, -7)
        }
        val weeks = LinkedHashSet<Pair<Int, Int>>()
        repeat(7 + 366) {
            weeks += calendar.get(Calendar.YEAR) to calendar.get(Calendar.WEEK_OF_YEAR)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        val json = JsonArray()
        weeks.forEach { (year, week) ->
            json.add(JsonObject().apply {
                addProperty("year", year)
                addProperty("week", week)
                addProperty("color", WEEK_COLOURS[week % WEEK_COLOURS.size])
            })
        }
        val zipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(json.toString().toByteArray()) } }
            .toByteArray()
        val key = secret.toByteArray().let { it.copyOf(if (it.size <= 16) 16 else if (it.size <= 24) 24 else 32) }
        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
        return cipher.doFinal(zipped.copyOf((zipped.size + 15) / 16 * 16))
    }

    /** The page a ride's ticket URL opens: each passenger's ticket. */
    fun webTicket(rideId: String): Reply {
        val tickets = sold.values.filter { it.rideId == rideId }.map { it.ticket }
        val body = if (tickets.isEmpty()) "<h1>No tickets</h1><p>This ride has no tickets.</p>" else
            "<h1>${escape(TITLE)}</h1>" + tickets.joinToString("") {
                "<h2>${escape(it.passengerName)}</h2><p>Valid from ${readable(it.validFrom)} until ${readable(it.validUntil)}" +
                    "<br>Ticket ${escape(it.purchaseId)}, code ${escape(it.customerCode)}</p>"
            }
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>"
        return Reply(if (tickets.isEmpty()) 404 else 200, html.toByteArray(), "text/html; charset=utf-8", signed = false)
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf(JsonElement::isJsonPrimitive)?.asString

    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    private fun iso(instant: Instant) =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(instant.truncatedTo(ChronoUnit.SECONDS).atZone(ZoneId.systemDefault()))

    private fun readable(instant: Instant) = READABLE.format(instant.atZone(ZoneId.systemDefault()))

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    companion object {
        /** The ticket host the rides name; the app's tickets are stored under it. */
        const val HOST = "tickets.example"
        const val TITLE = "Ride ticket"
        const val WARN_SECONDS = 120
        val WEEK_COLOURS = listOf("#FFD54F", "#4FC3F7", "#81C784", "#F48FB1", "#CE93D8")
        private val READABLE = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.US)
    }
}
