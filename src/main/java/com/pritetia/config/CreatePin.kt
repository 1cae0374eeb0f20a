/*
 * Sends the token and new PIN through the GetData service, waits for the reply, hides the progress
 * bar and passes the outcome to one of three callbacks: success with the raw JSON text, fail with
 * a message, or error with the HTTP code.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

// The request runs on the caller's dispatcher; the callbacks are delivered on the main thread.
suspend fun createPin(
    token: String,
    newpin: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        // execute() blocks until the reply arrives, so the calling coroutine's thread waits here.
        val response: Response<JsonObject> = getData.createPin(token, newpin).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                // If the body has no "success" key, reading it here throws, and the catch below
                // then reports the generic request_failed text.
                if (responseBody.get("success").asBoolean) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                } else {
                    val errorMessage = responseBody.get("message").asString
                    callBackResponse.fail(errorMessage)
                }
            }else{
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
