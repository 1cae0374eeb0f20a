/*
 * Sends a registration request built from the sponsor, name, mobile number, email and address,
 * then hands the result on. On a reply, control moves to the main dispatcher, where
 * DoRegisterResponseHandler chooses the callback. On any exception, including a network failure,
 * the progress bar is hidden and DoRegisterErrorHandler reports a generic failure on the main
 * dispatcher.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class DoRegisterCoroutine(
    private val sponsor: String,
    private val name: String,
    private val mobilenumber: String,
    private val email: String,
    private val address: String,
    private val progressBar: CustomProgressBar,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    suspend fun run() {
        try {
            // execute() blocks until the reply arrives, so the dispatcher the caller runs this on
            // decides which thread waits.
            val response: Response<JsonObject> =
                RetrofitFactory.retrofitInstance.create(GetData::class.java)
                    .doRegister(sponsor, name, mobilenumber, email, address)
                    .execute()

            withContext(Dispatchers.Main) {
                DoRegisterResponseHandler(
                    progressBar = progressBar,
                    response = response,
                    callBackResponse = callBackResponse
                ).handle()
            }
        } catch (e: Exception) {
            progressBar.hideProgress()
            withContext(Dispatchers.Main) {
                DoRegisterErrorHandler(e, callBackResponse, context).handle()
            }
        }
    }
}
