/*
 * Submits a service form (name, mobile, mail, message, type) with the token through
 * GetData.createService, blocking on execute(). It then hands the reply to postServiceFormResult
 * on the main thread. An exception from the request or from the result handler's JSON reads hides
 * the progress bar and goes to postServiceFormFailure.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun postServiceForm(
    token: String,
    name: String,
    mobile: String,
    mail: String,
    msg: String,
    type: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val call= RetrofitFactory.retrofitInstance.create(GetData::class.java).createService(
            token,
            name,
            mobile,
            mail,
            msg,
            type
        )
        // Synchronous call: the coroutine's current thread waits here for the server's reply.
        val response = call.execute()
        withContext(Dispatchers.Main) {
            postServiceFormResult(
                progressBar,
                response,
                callBackResponse
            )
        }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            postServiceFormFailure(
                e,
                callBackResponse,
                context
            )
        }
    }
}
