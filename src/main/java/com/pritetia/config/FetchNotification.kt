/*
 * Requests notifications for a token. The Retrofit response goes to notificationSuccess on the
 * main thread, and any thrown exception goes to notificationFailure.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchNotification(token: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java).getNotification(token).execute()

        withContext(Dispatchers.Main) {
            notificationSuccess(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        // This is also reached when notificationSuccess throws, for example on a body without a
        // "success" field.
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            notificationFailure(e, callBackResponse, context)
        }
    }
}
