/*
 * Posts a token and a data string through GetData.postToken, dismisses the supplied
 * CustomProgressBar, and relays the result to an MCallBackResponse on the main thread. success()
 * gets the whole JSON body when success is true, fail() gets the server message otherwise, error()
 * gets the HTTP code, and any exception becomes the localized request_failed text.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import com.pritetia.utility.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postToken(
    token: String,
    data: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context,
) {
    try {
        val call = RetrofitFactory.retrofitInstance.create(GetData::class.java).postToken(token,data)

        val response = call.execute()

        withContext(Dispatchers.Main) {

            // The bar is hidden before any callback runs, so callbacks see the spinner already
            // closed.
            progressBar.hideProgress()

            if (response.isSuccessful && response.body() != null) {
                val mJsonObj = response.body()!!

                if (mJsonObj["success"].asBoolean) {
                    callBackResponse.success("strresponse",mJsonObj.toString(), response.code())
                } else {
                    callBackResponse.fail(mJsonObj["message"].asString)
                }

            } else {
                Util().showLog(response.code().toString())
                callBackResponse.error(response.code())
            }
        }

    } catch (e: Exception) {

        // The exception path also dismisses the bar so it does not stay visible after a failed
        // request.
        progressBar.hideProgress()

        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
