/*
 * Sends a logout request that carries only the token through the GetData service and blocks for
 * the reply. It then hides the progress bar on the main thread and passes the result to the
 * callback as success, fail or error.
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
suspend fun doLogout(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val response: Response<JsonObject> = getData.doLogout(token).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                if (responseBody.get("success").asBoolean) {
                    // On success the callback gets the whole body serialised back to a JSON
                    // string, plus the status code, for example 200.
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
        // Any exception from the call or from reading the body inside the main-thread block lands
        // here, so hideProgress may run a second time before fail is sent.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
