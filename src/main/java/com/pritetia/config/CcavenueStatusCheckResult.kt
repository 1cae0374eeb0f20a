package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

suspend fun ccavenueStatusCheckResult(
    results: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {


   // A non-2xx reply or an empty body reports only the HTTP code.
   if (results.isSuccessful && results.body() != null) {
           val response = results.body()
           // read only to validate the field; the value is ignored
           response!!["success"].asBoolean
           // Reported as success even when "success" is false; callers must check it in the JSON
           // text.
           callBackResponse.success("strresponse", response.toString(), results.code())
       } else callBackResponse.error(results.code())
}
