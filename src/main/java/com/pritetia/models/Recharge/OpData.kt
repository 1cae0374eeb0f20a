/*
 * Describes one operator entry; every field is a string that defaults to empty.
 */
package com.pritetia.models.Recharge

data class OpData(val id: String="", val operatorname: String="", val operator_image: String="", val mplan:String="", val mofus:String="")
