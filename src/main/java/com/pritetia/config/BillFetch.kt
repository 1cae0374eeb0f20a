/*
 * Sends a bill-fetch request through the shared Retrofit service and reports the outcome to the
 * callback on the main thread. A response that succeeds and has a body goes to success. Any other
 * response goes to error with its status code. A thrown exception goes to fail with a localized
 * message. The progress bar is hidden on each of these paths.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun billFetch(
    token: String,
    biller: String,
    number: String,
    amount: String,
    option1: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val call = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .billFetch(
                token,
                biller,
                number,
                amount,
                option1
            )
        // execute() blocks the calling thread until the server replies, so callers should run this
        // off the main thread.
        val response = call.execute()
        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                callBackResponse.success("strresponse", response.body().toString(), response.code())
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
