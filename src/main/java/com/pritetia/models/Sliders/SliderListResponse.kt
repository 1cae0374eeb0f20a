/*
 * Bundles slider items of the Ssliders Data type with a message and a success flag.
 */
package com.pritetia.models.Sliders

import com.pritetia.models.Ssliders.Data

data class SliderListResponse(
    val data: List<Data>,
    val message: String,
    val success: Boolean
)
