/*
 * Hides the progress bar, then maps a recharge reply to the callback: success with the body text
 * and status code, fail with the server's message, or error with the status code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

class DoRechargeResponseHandler(
    private val progressBar: CustomProgressBar,
    private val response: Response<JsonObject>,
    private val callBackResponse: MCallBackResponse
) {

    fun handle() {
        progressBar.hideProgress()

        // For example, a 404 reply calls error(404), while a 200 whose body has success set to
        // false calls fail with that body's message.
        if (response.isSuccessful && response.body() != null) {
            val responseBody = response.body() ?: return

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
}
