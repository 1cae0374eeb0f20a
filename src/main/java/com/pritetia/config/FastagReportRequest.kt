/*
 * Sends the fastag report request for the given token synchronously. The response or any exception
 * is then passed, on the main thread, to a dedicated handler object.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fastagReportRequest(
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java).fastagReport(token).execute()
        // Hiding the progress bar for the normal path is left to the response handler.
        withContext(Dispatchers.Main) { FastagReportResponseHandler(progressBar, response, callBackResponse).handle() }
    } catch (e: Exception) {
        progressBar.hideProgress()
        // Exceptions from the request or from the response handler both end up here, so the
        // progress bar is hidden again before the error handler runs.
        withContext(Dispatchers.Main) { FastagReportErrorHandler(e, callBackResponse, context).handle() }
    }
}
