/*
 * Requests the order report for a token and a fromdt–todt range through GetData, and passes the
 * reply to handleOrderReportResponse on the main thread. Any exception becomes the generic
 * request_failed message.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getOrderReportRequest(
    token: String,
    fromdt: String,
    todt: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .getOrderReport(token, fromdt, todt)
            .execute()
        withContext(Dispatchers.Main) {
            handleOrderReportResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // Exceptions thrown inside handleOrderReportResponse, such as a missing JSON field, also
        // land here, not only network errors.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            reportOrderReportFailure(e, callBackResponse, context)
        }
    }
}
