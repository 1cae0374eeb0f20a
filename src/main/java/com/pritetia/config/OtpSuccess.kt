/*
 * Hides the progress bar and maps an OTP response to a callback. A 2xx reply with a body is judged
 * by its "success" flag. Anything else goes to error with the status code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

suspend fun otpSuccess(progressBar: CustomProgressBar, response: Response<JsonObject>, callBackResponse: MCallBackResponse) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val responseObj = response.body()!!
        val status = responseObj["success"].asBoolean
        if (status) {
            // Passes the whole body as a JSON string, tagged "strresponse".
            callBackResponse.success("strresponse", responseObj.toString(), response.code())
        } else {
            val failureResponse = responseObj["message"].asString
            callBackResponse.fail(failureResponse)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
