/*
 * Asks the server to resend the PIN for the given token and reports the outcome through
 * MCallBackResponse, switching to the main thread for every callback.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resendPin(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val retrofit = RetrofitFactory.retrofitInstance
        val requestInterface = retrofit.create(GetData::class.java)
        // The blocking execute() call runs before withContext, so the request stays on whatever
        // dispatcher the caller chose.
        val response = requestInterface.resendPin(token).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody: JsonObject = response.body()!!
                if (responseBody.get("success").asBoolean) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                }  else {
                    val message = responseBody.get("message").asString
                    callBackResponse.fail(message)
                }
            } else {
                // A non-2xx reply, or a 2xx reply with no body, skips JSON parsing and passes only
                // the HTTP code, for example error(404).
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
