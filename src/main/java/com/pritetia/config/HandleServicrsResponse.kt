/*
 * Handles a JsonObject response: it hides the progress bar, then reports success with the body
 * text or error with the HTTP code. It does not switch dispatcher, so it runs on the caller's
 * thread.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

suspend fun handleServicrsResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val responseBody = response.body()!!
        callBackResponse.success("strresponse", responseBody.toString(), response.code())
    } else {
        callBackResponse.error(response.code())
    }
}
