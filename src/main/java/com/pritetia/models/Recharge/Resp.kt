/*
 * Holds six upper-case string fields: status, message, error code and transaction ids.
 */
package com.pritetia.models.Recharge

data class Resp(
    val STATUS: String = "",
    val MESSAGE: String = "",
    val ERRORCODE: String = "",
    val REQUESTTXNID: String = "",
    val OPTXNID: String = "",
    val TXNNO: String = ""
)
