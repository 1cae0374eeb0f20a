/*
 * Hides the progress bar and maps a Retrofit JSON reply response to one callback: success with the
 * body text, fail with the server message, or error with the HTTP code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

fun showTicketReplyResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        if (response.body()!!.get("success").asBoolean) {
            callBackResponse.success("strresponse", response.body().toString(), response.code())
        } else {
            val message = response.body()!!.get("message").asString
            callBackResponse.fail(message)
        }
    } else {
        // Reached on non-2xx statuses or an empty body.
        callBackResponse.error(response.code())
    }
}
