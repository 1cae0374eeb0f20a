/*
 * Turns a finished Retrofit JSON response into one callback, hiding the progress bar first, so run
 * it on the thread that owns both.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

fun rechergeReportResult(
    progressBar: CustomProgressBar, response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    // Success flag true gives success with raw JSON, false gives fail with the server message,
    // otherwise error with the HTTP code.
    if (response.isSuccessful && response.body() != null) {
        val responseBody = response.body()!!
        if (responseBody["success"].asBoolean) {
            callBackResponse.success("strresponse", responseBody.toString(), response.code())
        } else {
            callBackResponse.fail(responseBody["message"].asString)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
