/*
 * Fetches the slider list with a blocking Retrofit call. Then, on the main dispatcher, it hides
 * the progress bar and sends the JSON body to success, the body's message to fail, or a failing
 * HTTP code to error.
 */
package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

suspend fun sliderListRequest(
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse
) {
    try {
        // execute() blocks the current thread, so this function must be called from a non-main
        // dispatcher.
        val response: Response<JsonObject> = RetrofitFactory.retrofitInstance
            .create(GetData::class.java).sliderList().execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body()!!

                if (jsonObject["success"].asBoolean) {
                    callBackResponse.success(
                        "strresponse",
                        jsonObject.toString(),
                        response.code()
                    )
                } else {
                    val message = jsonObject["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        // Network and parsing exceptions end here, including a missing success or message field,
        // and a null exception message is reported as "Unknown Error".
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            callBackResponse.fail(e.message ?: "Unknown Error")
        }
    }
}
