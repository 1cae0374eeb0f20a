/*
 * Turns a completed Retrofit JSON response into one MCallBackResponse call, hiding the progress
 * bar first.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

fun updateProfileResponse(
    progressBar: CustomProgressBar, response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val responseBody = response.body()!!
        // There is no catch here, so a body without a success field, or a failed body without a
        // message field, throws to the caller.
        val success = responseBody["success"].asBoolean
        if (success) {
            callBackResponse.success("strresponse", responseBody.toString(), response.code())
        } else {
            val message = responseBody["message"].asString
            callBackResponse.fail(message)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
