package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * execute() blocks the calling thread, so call this from a background dispatcher; the result or
 * error is always handed over on Main.
 */
suspend fun raiseDispute(
    token: String,
    id: String,
    message: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val instance = RetrofitFactory.retrofitInstance2.create(GetData::class.java)
        val response = instance.raiseDispute(token, id, message).execute()
        withContext(Dispatchers.Main) {
            raiseDisputeResult(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            raiseDisputeError(e, callBackResponse, context)
        }
    }
}
