/*
 * Describes one service provider, with prices and ids stored as strings; charge and base_price
 * default to "0", while the other fields default to empty.
 */
package com.pritetia.models.HomeService

data class ServiceProviderData(
    val id: String = "",
    val servicetype_id: String = "",
    val name: String = "",
    val mobile: String = "",
    val email: String = "",
    val address: String = "",
    val short_desc: String = "",
    val long_desc: String = "",
    val charge: String = "0",
    val base_price: String = "0",
    val status: String = "",
    val area_id: String = "",
    val created_at: String = ""

)
