/*
 * Wraps a list of travel records with a message and success flag.
 */
package com.pritetia.models.Travel

data class TravelReportResponse(val data: List<TravelReportData>, val message: String, val success: Boolean)
