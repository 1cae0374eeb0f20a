/*
 * Holds one service type record; each field is a string defaulting to empty.
 */
package com.pritetia.models.HomeService

data class ServiceTypeData(
    val id: String = "",
    val img_preview: String = "",
    val name: String = "",
    val status: String = "",
    val serviceprovider: String = "",
    val created_at: String = ""
)
