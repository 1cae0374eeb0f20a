/*
 * Requests the downlines for a token through the GetData service. It then passes the reply, or any
 * exception, to the matching downlines handler on the main dispatcher.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownlinesRequest(
    private val token: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {
    suspend fun run() {
        try {
            val apiService =
                RetrofitFactory.retrofitInstance.create(GetData::class.java)
            // Blocking call: execute() returns only once the server answers or the call throws.
            val response = apiService.getDownlines(token).execute()
            withContext(Dispatchers.Main) {
                DownlinesResponseHandler(progressBar, response, callBackResponse).handle()
            }
        } catch (e: Exception) {
            // Hidden before switching to Main, since DownlinesErrorHandler never touches the
            // progress bar.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                DownlinesErrorHandler(e, callBackResponse, context).handle()
            }
        }
    }
}
