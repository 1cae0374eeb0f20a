/*
 * Requests data for one area id through the GetData Retrofit service and reports the result to an
 * MCallBackResponse. The request runs blocking via execute() on the caller's dispatcher, then
 * switches to the main thread to hide the progress bar and call the callback. The HTTP status and
 * the body's success flag decide between success, fail and error.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getServicrs(
    areaid:String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
){

    try {
        val response = RetrofitFactory.retrofitInstance.create(GetData::class.java).getServicrs(areaid).execute()

        withContext(Dispatchers.Main){
            progressBar.hideProgress()
            // An HTTP failure or an empty body skips JSON parsing, and error receives only the
            // status code.
            if (response.isSuccessful && response.body()!=null){
                val jsondata = response.body()!!
                // If the body has no "success" key, get returns null and this access throws, which
                // ends in the catch block's generic failure.
                if (jsondata.get("success").asBoolean){
                    callBackResponse.success("strresponse", jsondata.toString(), response.code())
                } else{
                    val msg = jsondata.get("message").asString
                    callBackResponse.fail(msg)
                }
            }else{
                callBackResponse.error(response.code())
            }
        }

      } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main){
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
