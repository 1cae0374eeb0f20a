/*
 * Fetches customer info for the token, number and operator through the GetData service. It then
 * hands the response, or any exception, to its matching handler on the main dispatcher.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustInfoRequest(
    private val token: String,
    private val number: String,
    private val operator: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {
    suspend fun run() {
        try {
            val apiService =
                RetrofitFactory.retrofitInstance.create(GetData::class.java)
            // execute() is synchronous, so this blocks the current thread until a reply arrives or
            // an exception is thrown.
            val response = apiService.getCustInfo(token,number,operator).execute()
            withContext(Dispatchers.Main) {
                // Anything the response handler throws also falls into the catch below.
                CustInfoResponseHandler(progressBar, response, callBackResponse).handle()
            }
        } catch (e: Exception) {
            // The progress bar is hidden here, before the switch to Main, because the error
            // handler does not hide it.
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                CustInfoErrorHandler(e, callBackResponse, context).handle()
            }
        }
    }
}
