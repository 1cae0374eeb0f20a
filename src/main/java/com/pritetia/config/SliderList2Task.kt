/*
 * Calls the sliderList2 endpoint through the shared Retrofit client and routes the outcome to
 * MCallBackResponse: error with the status for an HTTP failure or empty body, fail with the server
 * message when success is false, and fail with the exception text if anything throws.
 */
package com.pritetia.config

import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sliderList2Task(
    progressBar: CustomProgressBar, callBackResponse: MCallBackResponse
) {
    try {

        // execute() is synchronous, so the request runs on the caller's dispatcher, and only the
        // result handling moves to Main.
        val response = RetrofitFactory.retrofitInstance
            .create(GetData::class.java)
            .sliderList2()
            .execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                val success = responseBody["success"].asBoolean
                if (success) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                } else {
                    val message = responseBody["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            callBackResponse.fail(e.message ?: "Unknown Error")
        }
    }
}
