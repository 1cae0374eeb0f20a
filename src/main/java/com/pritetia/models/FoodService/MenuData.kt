/*
 * Holds one menu line item as mutable text fields that default to empty.
 */
package com.pritetia.models.FoodService

data class MenuData(
    var price: String = "",
    var qty: String = "",
    var menu: String = "",
    var restaurant_name: String = "",
)
