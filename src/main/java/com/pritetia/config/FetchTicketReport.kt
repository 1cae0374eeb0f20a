/*
 * Fetches the ticket report for a token and date range through the GetData Retrofit service, then
 * passes the response to showTicketReportResponse, or any exception to showTicketReportError, on
 * the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchTicketReport(
    context: Context,
    token: String,
    fromdate: String,
    todate: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse
) {
    try {
        // execute() blocks the running thread until the server replies.
        val response =
            RetrofitFactory.retrofitInstance.create(GetData::class.java)
                .TicketReport(token, fromdate,todate)
                .execute()

        withContext(Dispatchers.Main) {
            showTicketReportResponse(progressBar, response, callBackResponse)
        }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            showTicketReportError(e, callBackResponse, context)
        }
    }
}
