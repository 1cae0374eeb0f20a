/*
 * Interprets a bill-fetch response after hiding the progress bar and logging it. It calls success
 * with the raw body when errorcode is "200", fail with "msg" otherwise, and error with the HTTP
 * code on an unsuccessful or empty response.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import retrofit2.Response

internal suspend fun billFetchResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    Util().showLog("" + response);
    if (response.isSuccessful && response.body() != null) {
        val jsonObject = response.body()!!
        // asString turns a JSON number 200 into "200", so both string and numeric codes match.
        if (jsonObject["errorcode"].asString.equals("200")) {
            callBackResponse.success("strresponse", response.body().toString(),response.code())
        } else {
            val strMessage = jsonObject["msg"].asString
            callBackResponse.fail(strMessage)
        }
    } else {
        callBackResponse.error(response.code())
    }
}
