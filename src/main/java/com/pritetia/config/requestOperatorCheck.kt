/*
 * Asks the server to check the operator for a number, using an auth token and a type, and reports
 * the outcome through the callback on the main thread. It takes the same path as the mobile
 * validation request: a blocking call, then result handling on the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestOperatorCheck(
    token: String,
    number: String,
    type: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val getData: GetData =
                RetrofitFactory.retrofitInstance.create(GetData::class.java)
        val response =
            getData.operatorCheck(token, number, type).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            // Replies outside the 2xx range, and 2xx replies with an empty body, go to error with
            // the HTTP status code.
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                val success = responseBody["success"].asBoolean
                if (success) {
                    // The whole JSON body is passed on as text, together with the status code.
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
