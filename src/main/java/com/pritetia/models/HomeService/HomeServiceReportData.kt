/*
 * Holds one home-service booking, keeping ids, dates and money amounts as strings beside a list of
 * service types.
 */
package com.pritetia.models.HomeService

/**
 * Only servicetype lacks a default, so it must always be passed.
 */
data class HomeServiceReportData(

    val id: String = "",
    val area_id: String = "",
    val servicetype_id: String = "",
    val serviceprovider_id: String = "",
    val user_code: String = "",
    val address: String = "",
    val servicedate: String = "",
    val name: String = "",
    val mobile: String = "0",
    val advance: String = "0",
    val booking_charge: String = "",

    val message: String = "",
    val status: String = "",
    val created_at: String = "",

    val servicetype : List<ServiceTypeData>

)
