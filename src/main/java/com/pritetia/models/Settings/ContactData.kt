/*
 * One contact entry: all four fields are nullable strings that default to empty.
 */
package com.pritetia.models.Settings

data class ContactData(
    val email: String? = "",
    val mobileno: String? = "",
    val whatsapp: String? = "",
    val title: String? = ""
)
