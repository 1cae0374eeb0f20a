/*
 * Wraps a list of FoodReportData records with a success flag and an optional message.
 */
package com.pritetia.models.FoodService

data class FoodReportResponse(
    val data: List<FoodReportData>,
    val message: String = "",
    val success: Boolean
)
