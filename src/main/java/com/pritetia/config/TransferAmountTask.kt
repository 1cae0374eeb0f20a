/*
 * Sends a transfer of amount to number with token through the shared Retrofit client and reports
 * the JSON outcome to MCallBackResponse on the main thread. Its routing of results matches
 * updateProfileResponse. The difference is that every exception, including one thrown while
 * reading the body, is reported with the localized request_failed string rather than its message.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun transferAmountTask(
    token: String, number: String, amount: String, progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse, context: Context
) {
    try {

        val response = RetrofitFactory.retrofitInstance
            .create(GetData::class.java)
            .transferAmount(token, number, amount)
            .execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                // If the body lacks a success field this throws, and the catch below reports it as
                // request_failed.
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
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
