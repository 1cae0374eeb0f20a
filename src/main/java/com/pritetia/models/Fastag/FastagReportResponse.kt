/*
 * Pairs a list of FastagReportData with a required message and success flag.
 */
package com.pritetia.models.Fastag

data class FastagReportResponse(
    val data: List<FastagReportData>,
    val message: String,
    val success: Boolean
)
