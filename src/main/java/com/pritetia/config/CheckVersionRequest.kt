package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the app's version to the version check. execute() blocks the calling thread, so call this
 * from a background dispatcher; the result or error is always handed over on Main.
 */
suspend fun checkVersionRequest(
    version: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java)
            .checkVersion(version)
            .execute()
        withContext(Dispatchers.Main) {
            checkVersionResult(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // Exceptions thrown by the handler on Main also land here.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            checkVersionError(e, callBackResponse, context)
        }
    }
}
