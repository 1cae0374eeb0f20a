/*
 * Holds the payload of an add-wallet reply: id, checksum and a nested customer record.
 */
package com.pritetia.models.WalletReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddWalletData(
    val id: String = "",
    val checksum: String = "",
    @SerializedName(value = "customer")
    @Expose
    val customer: CustomerData
)
