package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks a UPI gateway transaction's status by mode, id, txn and date, authorised by token,
 * through GetData. The result is handled as in the profile update: a blocking execute on IO, then
 * on Main the progress bar is hidden and the callback gets success with the JSON text, fail with
 * the body's message, or error with the HTTP code.
 */
suspend fun upiGatewayStstusCheck(
    token: String,
    mode: String,
    id: String,
    txn: String,
    date: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) = withContext(Dispatchers.IO) {
    try {
        val response =
            RetrofitFactory.retrofitInstance.create(GetData::class.java).upiGatewayStstusCheck(
                token, mode, id, txn, date
            ).execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody = response.body()!!
                if (responseBody["success"].asBoolean) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                } else {
                    val message = responseBody["message"].asString
                    callBackResponse.fail(message)
                }
            } else {
                callBackResponse.error(response.code())
            }
        }
    } catch (e: java.lang.Exception) {
        // Any exception from the request or from reading the body ends up here and is reported
        // with the localized request_failed text.
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
