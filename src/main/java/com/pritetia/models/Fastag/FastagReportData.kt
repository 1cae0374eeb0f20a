/*
 * Holds one report record as twelve string fields, each nullable yet defaulting to an empty
 * string, so omitted values read as empty.
 */
package com.pritetia.models.Fastag

data class FastagReportData(

    val id:String? = "",
    val user_id: String? = "",
    val user_code: String? = "",
    val name: String? = "",
    val mobileno: String? = "",
    val vehicle_no: String? = "",
    val chassis_no:String? = "",
    val front_file: String? = "",
    val back_file: String? = "",
    val message:String? = "",
    val status: String? = "",
    val created_at: String? = ""

)
