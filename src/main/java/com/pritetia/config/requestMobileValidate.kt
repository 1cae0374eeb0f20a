/*
 * Validates a phone number with the server and reports the result to the callback on the main
 * thread. The request runs synchronously in the caller's coroutine context. Then the progress bar
 * is hidden and the reply is routed to success, fail or error.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestMobileValidate(
    number: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getData: GetData =
                RetrofitFactory.retrofitInstance.create(GetData::class.java)
        // execute() blocks until the reply arrives, so callers need a background dispatcher.
        val response =
            getData.mobileValidate(number).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                // A body without a "success" field throws here, which the catch turns into the
                // generic request-failed message.
                val success = responseBody["success"].asBoolean
                if (success) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                } else {
                    callBackResponse.fail(responseBody["message"].asString)
                }
            } else {
                callBackResponse.error(response.code());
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
