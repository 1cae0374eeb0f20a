/*
 * Logs the exception and reports only the localized request_failed message through the callback's
 * fail method.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.interface_.MCallBackResponse

internal fun validateOtpFailure(e: Exception, callBackResponse: MCallBackResponse, context: Context) {
    e.printStackTrace()
    callBackResponse.fail(
        context.resources.getString(R.string.request_failed)
    )
}
