/*
 * Carries nullable cus_id and cus_code values, both null by default.
 */
package com.pritetia.models.WalletReport

data class Customer(
    val cus_id: String? = null,
    val cus_code: String? = null
)
