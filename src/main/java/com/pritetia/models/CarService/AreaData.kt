/*
 * Describes one area by id, state_name and name, each defaulting to an empty string.
 */
package com.pritetia.models.CarService

data class AreaData(
    val id: String = "",
    val state_name: String = "",
    val name: String = "",
)
