/*
 * Hides the progress bar and sorts the reply: a 2xx body with "success" true goes to success(),
 * and false goes to fail() with the server's "message". A missing body or a non-2xx status goes to
 * error() with the code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

internal suspend fun postServiceFormResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful) {

        if (response.body() != null) {
            val jsonObject = response.body()!!
            if (jsonObject.get("success").asBoolean) {
                callBackResponse.success("strresponse", jsonObject.toString(), response.code())
            } else {
                val message = jsonObject.get("message").asString
                callBackResponse.fail(message)
            }

        }
        else
        {
            // A 2xx status with no body, for example 204, is still reported as an error with that
            // code.
            callBackResponse.error(response.code())
        }
    } else {
        callBackResponse.error(response.code())
    }
}
