/*
 * Configuration reply: settings Data, plus a message and a success flag.
 */
package com.pritetia.models.Settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @Expose
    @SerializedName("data")
    val info: Data,
    val message: String,
    val success: Boolean
)
