/*
 * Submits a ticket-booking form through the GetData Retrofit service and reports the outcome to an
 * MCallBackResponse on the main thread. The call is executed blocking on whatever dispatcher the
 * caller uses; only the callback delivery switches to Dispatchers.Main.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postTicketForm(
    token: String,
    name: String,
    mobile: String,
    mail: String,
    msg: String,
    type: String,
    adult: String,
    boarding: String,
    destination: String,
    date: String,
    callBackResponse: MCallBackResponse,
    context: Context,
) {
    try {
        val call = RetrofitFactory.retrofitInstance.create(GetData::class.java).createTicketBooking(token, name, mobile, mail, msg,
            type, adult, boarding, destination, date)

        // execute() blocks the current coroutine thread until the server answers or the request
        // throws.
        val response = call.execute()

        withContext(Dispatchers.Main) {
            if (response.isSuccessful && response.body() != null) {

                val mJsonObj = response.body()!!

                // A body without a boolean success field throws here and falls into the catch,
                // producing the generic request_failed message.
                if (mJsonObj["success"].asBoolean) {
                    callBackResponse.success("strresponse",mJsonObj.toString(), response.code())
                } else {
                    callBackResponse.fail(mJsonObj["message"].asString)
                }

            } else {
                // A non-2xx status or an empty body passes only the raw HTTP code, for example
                // 500, to error().
                callBackResponse.error(response.code())
            }
        }

    } catch (e: Exception) {

        withContext(Dispatchers.Main) {
            e.printStackTrace()
            callBackResponse.fail(context.resources.getString(R.string.request_failed))
        }
    }
}
