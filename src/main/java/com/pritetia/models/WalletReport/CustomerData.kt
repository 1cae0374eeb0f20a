/*
 * Holds nullable contact fields: id, name, email, mobile and address.
 */
package com.pritetia.models.WalletReport

data class CustomerData(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val address: String? = null,
)
