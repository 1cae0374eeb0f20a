/*
 * Mutable holder for one dashboard entry, where every property starts as an empty string.
 */
package com.pritetia.models

class DashboardServiceModel {
    var name:String="";
    var id:String="";
    var image:String="";
    var tag:String="";
    var detail:String="";
}
