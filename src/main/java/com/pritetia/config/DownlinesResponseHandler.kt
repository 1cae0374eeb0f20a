/*
 * Hides the progress bar, then routes a downlines reply. A 2xx reply with a body calls success or
 * fail according to its success field. Any other reply calls error with the HTTP status.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

class DownlinesResponseHandler(
    private val progressBar: CustomProgressBar,
    private val response: Response<JsonObject>,
    private val callBackResponse: MCallBackResponse
 ) {
fun handle() {
    progressBar.hideProgress()
    val jsonObject = response.body()
    if (response.isSuccessful && jsonObject!=null) {

    // On success, the whole body is forwarded as a string under the "strresponse" tag, together
    // with the status code.
    if (jsonObject["success"].asBoolean) {
        callBackResponse.success("strresponse", jsonObject.toString(), response.code())
    } else {
        val message = jsonObject["message"].asString
        callBackResponse.fail(message)
    }
} else {
    // For example, a 401 reply, or a 2xx reply whose body is null, ends here, so error receives
    // the status code.
    callBackResponse.error(response.code())
}
}
}
