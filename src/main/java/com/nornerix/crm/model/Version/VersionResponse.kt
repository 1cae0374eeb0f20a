/*
 * Immutable holder for a message, an error code and a success flag.
 */
package com.nornerix.crm.model.Version

data class VersionResponse(
    val message: String,
    val errorcode: String,
    val success: Boolean
)
