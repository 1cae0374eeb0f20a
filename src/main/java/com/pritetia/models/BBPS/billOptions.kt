/*
 * Mutable bill option with amount, name and a Boolean id flag.
 */
package com.pritetia.models.BBPS

data class billOptions(var amount: String = "", var name: String = "", var id: Boolean = false)
