/*
 * Holds a member's nullable id and user_code, both null by default.
 */
package com.pritetia.models.WalletReport

data class MemberData(
    val id: String? = null,
    val user_code: String? = null
)
