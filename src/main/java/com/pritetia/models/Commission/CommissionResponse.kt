/*
 * Wraps a list of commission rows with a success flag and message.
 */
package com.pritetia.models.Commission

data class CommissionResponse(
    val data: List<CommissionData>,
    val message: String = "",
    val success: Boolean
)
