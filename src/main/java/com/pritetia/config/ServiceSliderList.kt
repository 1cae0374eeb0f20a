/*
 * Handles a reply the caller has already fetched by hiding the progress bar, then sending the body
 * to success, the server message to fail or the HTTP code to error. It neither makes the request
 * nor switches threads, and a missing success or message field throws to the caller.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

fun serviceSliderList(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val responseBody: JsonObject = response.body()!!
        if (responseBody.get("success").asBoolean) {
            callBackResponse.success("strresponse", responseBody.toString(), response.code())
        } else {
            val message = responseBody.get("message").asString
            callBackResponse.fail(message)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
