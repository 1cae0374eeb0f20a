/*
 * Routes an order report reply to the callback: a 2xx reply with a body reaches success or fail
 * depending on its success field, and anything else reaches error.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

internal fun handleOrderReportResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    val responseBody = response.body()
    if (response.isSuccessful && responseBody != null) {
        if (responseBody["success"].asBoolean) {
            callBackResponse.success("strresponse", responseBody.toString(), response.code())
        } else {
            val message = responseBody["message"].asString
            callBackResponse.fail(message)
        }
    } else {
        // Covers non-2xx codes and also a 2xx reply with a null body, e.g. 204 No Content.
        callBackResponse.error(response.code())
    }
}
