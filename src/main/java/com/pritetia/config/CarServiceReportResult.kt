/*
 * Maps a car service report response to exactly one callback: success with the JSON text, fail
 * with the body's message, or error with the HTTP code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

suspend fun carServiceReportResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {
    // Hidden before branching so the indicator clears on every outcome.
    progressBar.hideProgress()
       if (response.isSuccessful && response.body() != null) {
           val responseBody = response.body()
           // A missing or non-boolean success field throws here rather than calling any callback.
           val status = responseBody!!["success"].asBoolean
           if (status) {
               callBackResponse.success("strresponse", responseBody.toString(), response.code())
           }
           else {
               val msg = responseBody["message"].asString
               callBackResponse.fail(msg)
           }
       } else callBackResponse.error(response.code())
}
