/*
 * Turns an operator reply into exactly one callback: success with the raw JSON text when success
 * is true, fail with the server message when it is false, or error with the HTTP code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

internal fun handleOperatorResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    // Hidden first, so every branch below leaves the bar closed.
    progressBar.hideProgress()
    val responseBody = response.body()
    if (response.isSuccessful && responseBody != null) {
        if (responseBody["success"].asBoolean) {
            callBackResponse.success("strresponse", responseBody.toString(), response.code())
        } else {
            val message = responseBody["message"].asString
            callBackResponse.fail(message)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
