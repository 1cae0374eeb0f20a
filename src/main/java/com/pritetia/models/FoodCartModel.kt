/*
 * Mutable cart line in which every value, including quantity and price, is held as a string.
 */
package com.pritetia.models

class FoodCartModel {
    var name: String="";
    var id: String="";
    var image: String="";
    /**
     * Starts at "0" rather than empty, so the value parses as a number from the outset.
     */
    var qty: String="0";

    var areaid: String="";
    var catid: String="";
    var rest: String="";
    var price: String="";
}
