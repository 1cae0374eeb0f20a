/*
 * Hides the progress bar, then passes an already received response to the callback. A 2xx response
 * with a body goes to success as JSON text, without checking any "success" flag. Anything else
 * goes to error with its HTTP code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

fun caresResponse(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {
        val jsonObject: JsonObject = response.body()!!
        callBackResponse.success("strresponse", jsonObject.toString(), response.code())
    } else {
        callBackResponse.error(response.code())
    }
}
