/*
 * Immutable contact entry holding an id, a name and a number, all as strings.
 */
package com.pritetia.models

data class Contact(val id: String , val name: String,val number:String)
