package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

suspend fun carServiceReportResult(
    progressBar: CustomProgressBar,
    results: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {
    progressBar.hideProgress()
       // A non-2xx reply or an empty body reports only the HTTP code.
       if (results.isSuccessful && results.body() != null) {
           val response = results.body()
           // A missing "success" field throws here and reaches the request's catch as a generic
           // failure.
           val status = response!!["success"].asBoolean
           if (status) {
               // The full JSON body is passed as text under the literal key "strresponse".
               callBackResponse.success("strresponse", response.toString(), results.code())
           }
           else {
               val msg = response["message"].asString
               callBackResponse.fail(msg)
           }
       } else callBackResponse.error(results.code())
}
