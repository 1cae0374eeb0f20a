/*
 * Fetches the area list with a synchronous Retrofit call, then switches to the main thread to hide
 * the progress bar and report through the callback. A body whose "success" flag is true goes to
 * success as JSON text. A false flag goes to fail with the server's "message". A non-2xx or empty
 * response goes to error with its HTTP code.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun areaRequest(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() runs the request synchronously, blocking whichever thread this coroutine is
        // on.
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java).getArea().execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject: JsonObject = response.body()!!
                // If "success" is absent, the lookup yields null and asBoolean throws, which the
                // catch below turns into a fail with the request_failed string.
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                } else {
                    val message = jsonObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Any exception thrown by the request, by JSON access or by the callback inside
            // withContext lands here.
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
