/*
 * Pairs an amount label with its value, both stored as strings.
 */
package com.pritetia.models.BBPS

data class billAmountOptions(val amountName: String="", val amountValue: String="")
