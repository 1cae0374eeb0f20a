/*
 * Requests an OTP for the given number. The Retrofit response goes to otpSuccess on the main
 * thread, and a thrown exception goes to otpFailure.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchOtp(number: String, progressBar: CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) {
    try {
        // execute() blocks until the server answers, so the caller decides which dispatcher waits.
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java).getOTP(number).execute()

        withContext(Dispatchers.Main) {
            otpSuccess(progressBar, response, callBackResponse)
        }
    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            otpFailure(e, callBackResponse, context)
        }
    }
}
