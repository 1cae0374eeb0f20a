package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import retrofit2.Response

suspend fun checkVersionResult(
    progressBar: CustomProgressBar,
    results: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {
    progressBar.hideProgress()
    if (results.isSuccessful && results.body() != null) {
        val response = results.body()
        // A missing "success" field throws here; nothing in this function catches it.
        val status = response!!["success"].asBoolean
        if (status) {
            callBackResponse.success("strresponse", response.toString(), results.code())
        } else {
            // When "success" is false the body must carry a string "message", or this throws.
            val msg = response["message"].asString
            callBackResponse.fail(msg)
        }
    } else {
        // Only the HTTP status code is logged, not the body.
        Util().showLog(results.code().toString())
        callBackResponse.error(results.code())
    }
}
