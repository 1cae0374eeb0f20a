/*
 * Holds a parsed customer-info reply; Gson maps its "data" key onto data.
 */
package com.pritetia.models.BBPS

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustInfoResponse(
    @SerializedName("data")
    @Expose
    val data: CustomerData,
    val message:String="",
    val success:Boolean)
