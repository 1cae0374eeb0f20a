/*
 * Fetches the home report for a date range and hands the outcome to main-thread handlers, which
 * report it through the callback.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchHomeReport(token: String, fromdt: String, todt: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
    try {
        // execute() runs the call synchronously on the caller's dispatcher and returns only once
        // the server replies or the call fails.
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java).getHomeReport(token, fromdt, todt).execute()

        withContext(Dispatchers.Main) {
            handleHomeReportResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // This runs before switching to Main. An exception thrown by the response handler inside
        // withContext also lands in this catch.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            homeReportFailure(e, callBackResponse, context)
        }
    }
}
