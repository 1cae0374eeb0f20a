/*
 * Sends a food order through the GetData Retrofit interface, waits for the reply, then switches to
 * the main thread so orderFoodResult can hide the progress bar and route it. Any exception is
 * caught here, whether from the request or from orderFoodResult's JSON reads, since withContext
 * rethrows. The catch hides the progress bar and reports through orderFoodFailure.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun orderFood(
    token: String,area_id: String,
    menus: String,
    price: String,
    message: String,
    address: String,
    name: String,
    mobile: String,
    type: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val call= RetrofitFactory.retrofitInstance.create(GetData::class.java).orderFood(
            token,
            area_id,
            menus,
            price,
            message,
            address,
            name,
            mobile,
            type
        )
        // execute() blocks this thread until the server replies; on Android's main thread the
        // network access throws and ends in the catch.
        val response = call.execute()
        withContext(Dispatchers.Main) {
            orderFoodResult(
                progressBar,
                response,
                callBackResponse
            )
        }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            orderFoodFailure(
                e,
                callBackResponse,
                context
            )
        }
    }
}
