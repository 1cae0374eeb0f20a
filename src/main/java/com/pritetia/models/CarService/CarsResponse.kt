/*
 * Wraps a list of CarsData with a success flag; message defaults to empty.
 */
package com.pritetia.models.CarService

data class CarsResponse(
        val data: List<CarsData>,
        val message: String = "",
        val success: Boolean)
