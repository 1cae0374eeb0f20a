/*
 * Holds the per-app UPI payment links; any link may be absent.
 */
package com.pritetia.models.WalletReport

data class UpiGatewayIntent(
    val bhim_link: String?=null,
    val phonepe_link: String?=null,
    val paytm_link:String?=null ,
    val gpay_link: String?=null
)
