/*
 * Fetches the operator list for a mode through the GetData Retrofit service and passes the reply
 * to handleOperatorResponse on the main thread. On any exception it hides the progress bar and
 * reports a generic failure through reportOperatorFailure.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getOperatorRequest(
    mode: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        // execute() blocks the current thread until the reply arrives.
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .getOperator(mode)
            .execute()
        withContext(Dispatchers.Main) {
            handleOperatorResponse(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            reportOperatorFailure(e, callBackResponse, context)
        }
    }
}
