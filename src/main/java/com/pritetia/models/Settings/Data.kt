/*
 * Settings held in ConfigResponse.info: contact details, logo, address and default_gateway, all
 * nullable strings defaulting to empty.
 */
package com.pritetia.models.Settings

data class Data(
    val website: String? = "",
    val logo: String? = "",
    val email: String? = "",
    val mobile: String? = "",
    val account: String? = "",
    val landline: String? = "",
    val address: String? = "",
    val default_gateway: String? = ""
)
