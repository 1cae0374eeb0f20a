/*
 * Wraps a FoodItemData list with a required success flag; message defaults to empty.
 */
package com.pritetia.models.FoodService

data class FoodItemsResponse(
    val data: List<FoodItemData>,
    val message: String="",
    val success: Boolean
)
