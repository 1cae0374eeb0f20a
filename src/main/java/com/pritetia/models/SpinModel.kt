/*
 * Mutable holder of five string properties, each defaulting to an empty string.
 */
package com.pritetia.models

class SpinModel  {
    var id:String="";
    var operatorname:String="";
    var operator_image:String="";
    var mplan:String="";
    var mofus:String="";
}
