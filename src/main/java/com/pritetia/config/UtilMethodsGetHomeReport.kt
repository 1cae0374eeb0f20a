/*
 * Turns an already received home report reply into a callback, deciding by a success flag inside
 * the JSON body and not only by the HTTP status.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

fun handleHomeReportResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {

    progressBar.hideProgress()

    if (response.isSuccessful && response.body() != null) {

        val responseModel = response.body()!!

        // For a body {"success":false,"message":"X"} with status 200, the else branch calls
        // fail("X").
        val success = responseModel.get("success").asBoolean

        if (success) {

            callBackResponse.success("strresponse", responseModel.toString(), response.code())

        } else {

            val strMessage = responseModel.get("message").asString

            callBackResponse.fail(strMessage)

        }

    } else {

        callBackResponse.error(response.code())

    }
}
