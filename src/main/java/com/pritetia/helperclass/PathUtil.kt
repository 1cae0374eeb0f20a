package com.pritetia.helperclass

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

import java.io.File
import java.io.FileOutputStream

/**
 * Turns a picked image Uri into a path that java.io.File can read for an upload. A file Uri gives
 * its own path; a content Uri gives the media store's file path when that file is readable, and
 * otherwise a copy of the content in the app's cache folder. Returns null when nothing can be read.
 */
class PathUtil {

    fun getPath(context: Context, uri: Uri): String? {
        try {
            if (ContentResolver.SCHEME_FILE.equals(uri.scheme, true)) {
                return uri.path
            }
            if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, true)) {
                val dataPath = queryColumn(context, uri, MediaStore.MediaColumns.DATA)
                if (dataPath != null && File(dataPath).canRead()) {
                    return dataPath
                }
                return copyToCache(context, uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun queryColumn(context: Context, uri: Uri, column: String): String? {
        try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(column)
                if (index >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(index)
                }
            }
        } catch (e: Exception) {
            // Providers that have no such column throw here; the caller then copies the content.
        }
        return null
    }

    /**
     * The copy keeps the picked file's display name (so the upload keeps its extension) inside a
     * folder of its own, and replaces an earlier copy of the same name.
     */
    private fun copyToCache(context: Context, uri: Uri): String? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME)
            ?.replace(File.separatorChar, '_')
            ?: ("picked_" + System.currentTimeMillis())
        val dir = File(context.cacheDir, "picked")
        dir.mkdirs()
        val file = File(dir, name)
        input.use { source ->
            FileOutputStream(file).use { target -> source.copyTo(target) }
        }
        return file.absolutePath
    }
}
