/*
 * Describes one slider item, where every field is optional and defaults to null.
 */
package com.pritetia.models.Ssliders

data class Data(
    val name: String? = null,
    val image: String? = null,
    val slug: String? = null,
    val id: String? = null
)
