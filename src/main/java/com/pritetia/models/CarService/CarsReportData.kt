/*
 * Holds one car report record as strings, with route, contact, charge and status fields plus a
 * nested BookCarsData list.
 */
package com.pritetia.models.CarService

/**
 * Only car has no default and must be supplied; amounts such as km stay strings.
 */
data class CarsReportData(
        val id : String = "",
        val car_id : String = "",
        val user_code : String = "",
        val area_id : String = "",
        val from_address : String = "",
        val to_address : String = "",
        val name : String = "",
        val mobile : String = "",
        val km : String = "",
        val base_price : String = "",
        val booking_charge : String = "",
        val advance : String = "",
        val message : String = "",
        val status : String = "",
        val created_at : String = "",
        val car: List<BookCarsData>)
