/*
 * Wraps a list of CarsReportData with a success flag and a message that defaults to empty.
 */
package com.pritetia.models.CarService

data class CarsReportResponse(
        val data: List<CarsReportData>,
        val message: String = "",
        val success: Boolean)
