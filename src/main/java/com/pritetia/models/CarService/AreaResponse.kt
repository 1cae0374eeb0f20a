/*
 * Wraps a list of AreaData with a success flag and a message that defaults to empty.
 */
package com.pritetia.models.CarService

data class AreaResponse(
    val `data`: List<AreaData>,
    val message: String = "",
    val success: Boolean
)
