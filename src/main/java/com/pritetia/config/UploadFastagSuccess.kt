package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

/**
 * Reads a completed Response<JsonObject> after hiding the progress bar. A true success field gives
 * success with the body text, a false one gives fail with message, and a non-2xx or empty body
 * gives error with the code. It runs on the caller's thread.
 */
fun uploadFastagSuccess(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val responseBody = response.body()!!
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
