/*
 * Describes one car listing: its image, name and seating, contact details, descriptions, pricing,
 * status and area_id, every field a string defaulting to empty.
 */
package com.pritetia.models.CarService

/**
 * Every parameter has a default, so CarsData() builds with no arguments; charge, per_km and
 * minimum_fare stay strings and need parsing before any arithmetic.
 */
data class CarsData(
    val id: String = "",
    val img_preview: String = "",
    val car_name: String = "",
    val car_seater: String = "",
    val name: String = "",
    val mobile: String = "",
    val email: String = "",
    val address: String = "",
    val short_desc: String = "",
    val long_desc: String = "",
    val charge: String = "",
    val per_km: String = "",
    val minimum_fare: String = "",
    val status: String = "",
    val area_id: String = "",
)
