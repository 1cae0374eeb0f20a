/*
 * Logs the exception that ended a recharge request and passes the app's generic request-failed
 * string to the callback's fail method.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.interface_.MCallBackResponse

class DoRechargeErrorHandler(
    private val e: Exception,
    private val callBackResponse: MCallBackResponse,
    private val context: Context
) {

    fun handle() {
        e.printStackTrace()
        callBackResponse.fail(context.resources.getString(R.string.request_failed))
    }
}
