/*
 * Wraps a list of service report records with a message and a success flag.
 */
package com.pritetia.models.Services

data class ServiceReportResponse(
    val data: List<ServiceReportData>,
    val message: String,
    val success: Boolean
)
