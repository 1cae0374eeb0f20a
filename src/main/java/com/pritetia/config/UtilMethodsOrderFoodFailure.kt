/*
 * Logs the exception and reports only the localized request_failed string through fail(), dropping
 * the exception's own message.
 */
package com.pritetia.config

import android.content.Context
import com.pritetia.R
import com.pritetia.interface_.MCallBackResponse

internal suspend fun orderFoodFailure(
    e: Exception,
    callBackResponse: MCallBackResponse,
    context: Context
) {
    e.printStackTrace()
    callBackResponse.fail(context.resources.getString(R.string.request_failed))
}
