/*
 * Wraps a FoodCategoryData list with a success flag; message defaults to empty.
 */
package com.pritetia.models.FoodService

data class FoodCategoryResponse(
    val data: List<FoodCategoryData>,
    val message: String="",
    val success: Boolean
)
