/*
 * Sends a profile update (token, name, mail, address) through the Retrofit GetData service and
 * reports the result to an MCallBackResponse. The blocking execute runs on the IO dispatcher, then
 * control moves to Main, where the progress bar is hidden before the callback is chosen: success
 * with the raw JSON text, fail with the server's message, or error with the HTTP status code.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateProfile(token : String, name : String, mail : String, addr : String, progressBar : CustomProgressBar, callBackResponse: MCallBackResponse, context: Context) =
    withContext(Dispatchers.IO) {
        try {
            val response =
                RetrofitFactory.retrofitInstance.create(GetData::class.java)
                    .updateProfile(
                        token,
                        name,
                        mail,
                        addr
                    ).execute()
            // Only the request runs on the IO thread; hiding the progress bar and calling the
            // callback happen on Main.
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                if (response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!
                    // If the body has no boolean success field, this line throws and the catch
                    // below reports a generic failure.
                    if (responseBody["success"].asBoolean) {
                        callBackResponse.success("strresponse", responseBody.toString(), response.code())
                    } else {
                        val message = responseBody["message"].asString
                        callBackResponse.fail(message)
                    }
                } else {
                    callBackResponse.error(response.code())
                }
            }
        } catch (e: java.lang.Exception) {
            withContext(Dispatchers.Main) {
                progressBar.hideProgress()
                e.printStackTrace()
                callBackResponse.fail(context.resources.getString(R.string.request_failed))
            }
        }
    }
