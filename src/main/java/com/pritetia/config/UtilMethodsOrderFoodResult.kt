package com.pritetia.config

import com.google.gson.JsonObject
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import retrofit2.Response

internal suspend fun orderFoodResult(
    progressBar: CustomProgressBar,
    response: Response<JsonObject>,
    callBackResponse: MCallBackResponse
) {
    progressBar.hideProgress()
    if (response.isSuccessful && response.body() != null) {

        val jsonObject = response.body()!!
        // A missing "success" field throws; orderFood's catch then reports request_failed instead.
        if (jsonObject.get("success").asBoolean) {
            callBackResponse.success("strresponse", jsonObject.toString(), response.code())
        } else {
            // A refused order goes to success() too: FoodOrder shows its message and keeps the
            // cart and the screen, where fail() would send the user to Login.
            callBackResponse.success("strresponse", jsonObject.toString(), response.code())
        }

    } else {
        // Non-2xx responses and an empty body both end here, reporting the HTTP code.
        callBackResponse.error(response.code())
    }
}
