/*
 * One wallet entry with opening, credit, debit and closing amounts, held as strings.
 */
package com.pritetia.models.WalletReport

data class Data(
   val id: String = "",
   val opening: String = "",
   val credit: String = "",
   val debit: String = "",
   val closing: String = "",
   val message: String = "",
   val created_at : String = ""
)
