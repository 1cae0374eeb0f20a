// Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase Cloud Messaging, which needs
// Google Play services and a Firebase project: the registration token is made on the device (a random
// id, kept in the app's SharedPreferences so that it stays the same across starts) and handed out
// through a play-services Task, as the app reads it.
package com.google.firebase.messaging

import android.app.Application
import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * Completes with this install's token, or fails when the app's context cannot be had (no
     * application is running in this process).
     */
    val token: Task<String>
        get() {
            val source = TaskCompletionSource<String>()
            try {
                source.setResult(deviceToken(currentApplication()))
            } catch (e: Exception) {
                source.setException(e)
            }
            return source.task
        }

    private fun deviceToken(context: Context): String {
        synchronized(this) {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            prefs.getString(KEY_TOKEN, null)?.let { return it }
            val token = UUID.randomUUID().toString().replace("-", "") +
                    UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY_TOKEN, token).apply()
            return token
        }
    }

    /** The running application, as Android's own ActivityThread keeps it. */
    private fun currentApplication(): Application {
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application?
        return app ?: throw IllegalStateException("No application is running in this process")
    }

    companion object {
        private const val PREFS = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
