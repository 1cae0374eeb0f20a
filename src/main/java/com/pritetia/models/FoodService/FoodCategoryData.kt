/*
 * One food category as five non-null strings, each defaulting to empty.
 */
package com.pritetia.models.FoodService

data class FoodCategoryData(

    val id: String = "",
    val img_preview: String = "",
    val name : String = "",
    val status: String = "",
    val created_at: String = ""
)
