/*
 * Pairs a provider list with a success flag and message.
 */
package com.pritetia.models.HomeService

data class ServiceProviderResponse(
    val data: List<ServiceProviderData>,
    val message: String = "",
    val success: Boolean
)
