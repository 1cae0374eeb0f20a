/*
 * Fetches the car service report for a from/to date pair and routes the outcome to the callback.
 * The Retrofit call uses execute, which blocks the current thread until the response arrives. The
 * response is then parsed on the main dispatcher by carServiceReportResult.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun carServiceReportRequest(
    token: String,
    fromdt: String,
    todt: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context,
) {
    val response: Response<JsonObject>
    try {
        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        response = getData.carServiceReport(token,
           fromdt,  todt).execute()
        // Exceptions thrown while the result handler parses the body, such as a missing success
        // field, also land in the catch below and reach the error handler.
        withContext(Dispatchers.Main) {
            carServiceReportResult(progressBar, response,callBackResponse)
        }
    } catch (ex: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            carServiceReportError(ex, callBackResponse,context)
        }
    }
}
