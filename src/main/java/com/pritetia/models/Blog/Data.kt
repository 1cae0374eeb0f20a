/*
 * Describes one blog entry as id, name, created_at and status, all kept as strings.
 */
package com.pritetia.models.Blog

data class Data(
    val id: String,
    val name: String,
    val created_at: String,
    val status: String
)
