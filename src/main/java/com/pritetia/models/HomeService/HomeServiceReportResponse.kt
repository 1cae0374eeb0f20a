/*
 * Wraps a list of booking reports with a success flag and message.
 */
package com.pritetia.models.HomeService

data class HomeServiceReportResponse(
    val data: List<HomeServiceReportData>,
    val message: String = "",
    val success: Boolean
)
