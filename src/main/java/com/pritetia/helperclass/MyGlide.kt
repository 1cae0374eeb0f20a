package com.pritetia.helperclass

import android.content.Context
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide

/**
 * Loads an image address into a view with Glide. A null context falls back to the view's own
 * context, so adapters that keep a nullable context can call it as they are.
 */
object MyGlide {
    fun with(context: Context?, uri: Uri?, imageView: ImageView) {
        Glide.with(context ?: imageView.context)
            .load(uri)
            .into(imageView)
    }
}
