/*
 * Looks up customer details for a biller and number, using the token, through the GetData service
 * and waits for the reply. It then hides the progress bar and reports success with the raw JSON
 * text, fail with the server's message, or error with the HTTP code.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

// The request runs on the caller's dispatcher; the callbacks are delivered on the main thread.
suspend fun custInfo(
    token: String,
    biller: String,
    number: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val response: Response<JsonObject> = getData.custInfo(token, biller, number).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // Logs the string form of the Retrofit response, not the JSON body.
            Util().showLog("$response")
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                if (responseBody.get("success").asBoolean) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())

                } else {
                    val errorMessage = responseBody.get("message").asString
                    callBackResponse.fail(errorMessage)
                }
            }else{
                // Reached for any status outside 200 to 299 or for an empty body, so a 204 reply
                // with no body calls error(204).
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
