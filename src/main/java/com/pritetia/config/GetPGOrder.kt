/*
 * Requests a payment-gateway order for a token, amount and gateway mode with a blocking Retrofit
 * call, then passes the raw response to handlePGOrderResponse on the main thread.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getPGOrder(
    token : String,
    amount : String,
    gatewaymode : String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
){
    try {
        val response = RetrofitFactory.retrofitInstance
            .create(GetData::class.java)
            .getPGOrder(token, amount,gatewaymode)
            .execute()
        withContext(Dispatchers.Main) {
            handlePGOrderResponse(progressBar, response, callBackResponse)
        }
    }catch (e: Exception) {
        // Exceptions from the request or from the main-thread handler both land here, and the
        // progress bar is hidden before the failure is reported.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            reportPGOrderFailure(e, callBackResponse, context)
        }
    }
}
