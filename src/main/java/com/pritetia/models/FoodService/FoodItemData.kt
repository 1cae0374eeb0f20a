/*
 * One food item as nine non-null strings defaulting to empty; price is also text, so it needs
 * parsing before any arithmetic.
 */
package com.pritetia.models.FoodService

data class FoodItemData(

    val id: String = "",
    val area_id: String = "",
    val foodcategory_id: String="",
    val img_preview: String = "",
    val name : String = "",
    val price : String = "",
    val short_desc : String = "",
    val restaurant_name: String = "",
    val status: String = ""
)
