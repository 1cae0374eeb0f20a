/*
 * Holds one food report record, with every value kept as text, including price and created_at.
 */
package com.pritetia.models.FoodService

/**
 * Every property defaults to an empty string, so an instance can be built with no arguments.
 */
data class FoodReportData(
    val id: String = "",
    val deliveryboy_id: String = "",
    val name: String = "",
    val mobile: String = "",
    val area_id: String = "",
    val address: String = "",
    val price: String = "",
    val message: String = "",
    val payment_mode: String = "",
    val status: String = "",
    val delivery_status: String = "",
    val created_at: String = "",
    val menus: String = ""
)
