/*
 * Runs a blocking service slider request for the given type and hands the raw response to
 * serviceSliderList on the main dispatcher.
 */
package com.pritetia.config

import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun serviceSliderListRequest(
    type: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse
) {
    try {
        val response = RetrofitFactory.retrofitInstance
            .create(GetData::class.java)
            .serviceSliderList(type).execute()
        withContext(Dispatchers.Main) {
            serviceSliderList(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // On any exception, the progress bar is hidden before switching to Main, and a null
        // message is reported as "Unknown Error".
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            callBackResponse.fail(e.message ?: "Unknown Error")
        }
    }
}
