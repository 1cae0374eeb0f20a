/*
 * Wraps a list of ContactData entries with a message and a success flag.
 */
package com.pritetia.models.Settings

data class ContactResponse(
    val `data`: List<ContactData>,
    val message: String,
    val success: Boolean
)
