/*
 * Fetches cares for one area ID with a blocking Retrofit call. Then, on the main thread, it hides
 * the progress bar and reports to the callback: success() with the whole body, fail() with the
 * server's message, or error() with the HTTP code.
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

internal suspend fun getCares(
    areaId: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getCaresCall = RetrofitFactory.retrofitInstance
            .create(GetData::class.java).getCares(areaId)
        // execute() blocks the current thread, and the suspend modifier alone does not move it off
        // the caller's dispatcher.
        val response: Response<JsonObject> = getCaresCall.execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            val jsonObject = response.body()
            if (response.isSuccessful && jsonObject != null) {
                // A missing "success" key yields null and throws here, which the catch below turns
                // into the generic failure.
                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success("strresponse", jsonObject.toString(), response.code())
                } else {
                    val message: String = jsonObject["message"].asString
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
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
