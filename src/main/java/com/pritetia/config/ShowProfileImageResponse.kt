/*
 * Hides the progress bar, then turns a Retrofit JSON response into exactly one callback: success
 * with the body text, fail with the server's message, or error with the HTTP code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

fun showProfileImageResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    val responseBody = response.body()
    if (response.isSuccessful && responseBody != null) {
        // A missing success field makes this line throw.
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
