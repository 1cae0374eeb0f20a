/*
 * Wraps a report reply holding a list of RRData items, a message and a success flag.
 */
package com.pritetia.models.Recharge

data class RechargeReportResponse(
    val data: List<RRData>,
    val message: String = "",
    val success: Boolean
)
