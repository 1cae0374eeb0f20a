/*
 * Carries a customer's tel, operator and status plus a list of Records.
 */
package com.pritetia.models.BBPS

data class CustomerData(
    val tel:String="",
    val operator: String="",
    val status: String="",
    val records: List<Records>)
