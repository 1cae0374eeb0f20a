/*
 * Hides the progress bar, then routes the reply: a 2xx reply with a body goes to success() or
 * fail() by its "success" flag, and anything else goes to error() with the status code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

internal suspend fun planListResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {

        val jsonObject = response.body()!!
        if (jsonObject.get("success").asBoolean) {
            callBackResponse.success("strresponse", jsonObject.toString(), response.code())
        } else {
            // A refused reply without a "message" string throws, and planList's catch turns that
            // into request_failed.
            val message = jsonObject.get("message").asString
            callBackResponse.fail(message)
        }

    } else {
        callBackResponse.error(response.code())
    }
}
