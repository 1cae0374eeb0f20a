/*
 * Describes a bookable car by id, name and car_seater, each defaulting to an empty string.
 */
package com.pritetia.models.CarService

data class BookCarsData(
    val id: String = "",
    val name: String = "",
    val car_seater: String = "",
)
