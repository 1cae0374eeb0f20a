/*
 * Holds one notification record; every string field must be supplied, with no defaults.
 */
package com.pritetia.models.Notification

data class Data(
    val id: String,
    val title: String,
    val message: String,
    val image: String,
    val status: String,
    val notification_type: String,
    val created_at: String
)
