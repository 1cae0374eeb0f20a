/*
 * Wraps a server reply: a success flag, an error code, a message and the payload read from the
 * JSON key "data".
 */
package com.pritetia.models.UserData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields other than data have no annotations, so they bind to JSON keys by their exact
 * property names.
 */
data class UserDataResponse(
    @Expose
    @SerializedName("data")
    val `data`: Data,
    val errorcode: String,
    val message: String,
    val success: Boolean
)
