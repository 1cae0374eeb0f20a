/*
 * Holds one Records value, mapped to the JSON key "records" for Gson.
 */
package com.pritetia.models.Recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    @Expose
    @SerializedName("records")
    val records: Records
)
