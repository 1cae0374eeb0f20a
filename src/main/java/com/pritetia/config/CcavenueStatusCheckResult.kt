/*
 * Reports a successful status check response with a non-null body as success carrying its JSON
 * text; everything else becomes error with the HTTP code.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

suspend fun ccavenueStatusCheckResult(
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse,
) {


   if (response.isSuccessful && response.body() != null) {
           val responseBody = response.body()
           // read only to validate the field; the value is ignored
           responseBody!!["success"].asBoolean
           // A false success flag still arrives here, so callers have to read the flag from the
           // JSON text.
           callBackResponse.success("strresponse", responseBody.toString(), response.code())
       } else callBackResponse.error(response.code())
}
