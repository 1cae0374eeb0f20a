/*
 * Mutable holder of name, amount and data strings, each defaulting to empty.
 */
package com.pritetia.models

class PriceModel {
    var name:String="";
    var amount:String="";
    var data:String="";
}
