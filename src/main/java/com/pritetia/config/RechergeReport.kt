/*
 * Requests a recharge report for a token and a from/to date range, then hands the outcome to
 * MCallBackResponse on the main thread. The progress bar is hidden on every path before any
 * callback runs.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rechergeReport(
    token: String,
    fromdt: String,
    todt: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val retrofit = RetrofitFactory.retrofitInstance
        val requestInterface = retrofit.create(GetData::class.java)

        // execute() blocks the current thread until the reply arrives, so run this off the main
        // thread; Android rejects network calls made on the main thread.
        val response = requestInterface.rechergeReport(token, fromdt, todt).execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()
            if (response.isSuccessful && response.body() != null) {
                val responseBody: JsonObject = response.body()!!
                // A 2xx body such as {"success":false,"message":"x"} leads to fail("x"). A missing
                // success or message field throws, and the catch below handles it.
                if (responseBody.get("success").asBoolean) {
                    callBackResponse.success("strresponse", responseBody.toString(), response.code())
                } else {
                    val message = responseBody.get("message").asString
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
