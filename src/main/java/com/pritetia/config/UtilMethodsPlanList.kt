/*
 * Requests the plan list for the given opcode, tag, number and token through GetData, blocking on
 * execute() until the reply arrives. It then switches to the main thread so planListResult can
 * hide the progress bar and route the reply. Exceptions from the request or from planListResult's
 * JSON reads are caught, and planListFailure reports them.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.helperclass.CustomProgressBar
import com.pritetia.interface_.MCallBackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun planList(
    opcode: String,
    tag: String,
    number: String,
    token: String,
    progressBar: CustomProgressBar,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    try {
        val call= RetrofitFactory.retrofitInstance.create(GetData::class.java).planList(
            opcode,
            tag,
            number,
            token
        )
        val response = call.execute()
        withContext(Dispatchers.Main) {
            planListResult(
                progressBar,
                response,
                callBackResponse
            )
        }

    } catch (e: Exception) {
        progressBar.hideProgress()
        withContext(Dispatchers.Main) {
            planListFailure(
                e,
                callBackResponse,
                context
            )
        }
    }
}
