/*
 * Sends the token with the new and old PIN to change the PIN on the server, then routes the reply
 * to success, fail or error on the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetPin(
    token: String,
    newPin: String,
    oldPin: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val retrofit = RetrofitFactory.retrofitInstance
        val requestInterface = retrofit.create(GetData::class.java)
        val response = requestInterface.resetPin(token, newPin, oldPin).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody: JsonObject = response.body()!!
                if (responseBody.get("success").asBoolean) {
                    // success receives the literal "strresponse", the whole body re-serialized as
                    // a JSON string and the HTTP code, so the listener must parse the JSON again.
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                } else {
                    val message = responseBody.get("message").asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Any exception, such as a network failure or a body without the expected fields, hides
        // the bar and reports the localized request_failed text instead of a server message.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
