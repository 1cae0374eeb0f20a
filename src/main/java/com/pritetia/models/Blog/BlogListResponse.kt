/*
 * Pairs a list of blog Data entries with a message and a success flag.
 */
package com.pritetia.models.Blog

data class BlogListResponse(
    val `data`: List<Data>,
    val message: String,
    val success: Boolean
)
