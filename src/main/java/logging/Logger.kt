/*
 * Sends messages to Android's debug log under the Analytics tag.
 */
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(message: String) {
        Log.d("Analytics", message)
    }
}

fun log(message: String) = Logger.log(message)
