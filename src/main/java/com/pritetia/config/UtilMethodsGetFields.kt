/*
 * Fetches the field list for one biller over Retrofit and reports the outcome to an
 * MCallBackResponse on the main thread, hiding the progress bar on every path.
 */
package com.pritetia.config

import android.content.Context
import com.google.gson.JsonObject
import com.pritetia.R
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun getFields(
    biller: String, progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse, context: Context
) {

    var response: Response<JsonObject>? = null

    try {

        val getData = RetrofitFactory.retrofitInstance.create(GetData::class.java)
        // execute() blocks the calling thread until the reply arrives, so the network work runs on
        // whatever dispatcher the caller of this suspend function uses.
        response = getData.getFields(biller).execute()

        withContext(Dispatchers.Main) {
            progressBar.hideProgress()

            // A 200 reply with no body also counts as an error, giving error(200).
            if (response!!.isSuccessful && response.body() != null) {

                val responseModel = response.body()!!

                callBackResponse.success("strresponse", responseModel.toString(), response.code())

            } else {

                callBackResponse.error(response.code())

            }
        }


    } catch (e: Exception) {

        progressBar.hideProgress()

        withContext(Dispatchers.Main) {
            e.printStackTrace()

            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }

    }
}
