/*
 * Hides the progress indicator and maps a version check response to the callback. A true success
 * flag gives success with the JSON text, and a false flag gives fail with the body's message.
 * Unsuccessful or empty responses log the status code and give error.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import retrofit2.Response

suspend fun checkVersionResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val responseBody = response.body()
        // A missing or non-boolean success field throws here, so no callback is called.
        val status = responseBody!!["success"].asBoolean
        if (status) {
            callBackResponse.success("strresponse", responseBody.toString(), response.code())
        } else {
            val msg = responseBody["message"].asString
            callBackResponse.fail(msg)
        }
    } else {
        // Only the error branch logs, and it logs only the numeric status code, for example "404".
        Util().showLog(response.code().toString())
        callBackResponse.error(response.code())
    }
}
