/*
 * Pairs a list of service type records with a success flag and message.
 */
package com.pritetia.models.HomeService

data class ServiceTypeResponse(
    val data: List<ServiceTypeData>,
    val message: String = "",
    val success: Boolean
)
