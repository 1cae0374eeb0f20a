/*
 * Turns a finished OTP validation response into a callback: success with the JSON text when the
 * success flag is true, fail with its message otherwise, and error with the status code when the
 * status is non-2xx or the body is missing.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

internal fun validateOtpResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val jsonObject = response.body()!!
        // Without a try here, a missing success field throws to the caller.
        val isSuccess = jsonObject.get("success").asBoolean

        if (isSuccess) {
            callBackResponse.success(
                "strresponse",
                jsonObject.toString(),
                response.code()
            )
        } else {
            val errorMsg = jsonObject.get("message").asString
            callBackResponse.fail(errorMsg)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
