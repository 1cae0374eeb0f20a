/*
 * Pairs a list of notification records with a message and success flag, all required.
 */
package com.pritetia.models.Notification

data class NotificationResponse(
    val data: List<Data>,
    val message: String,
    val success: Boolean
)
