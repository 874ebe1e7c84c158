/*
 * Posts a string as a JSON body to a fixed URL in the background; onPostExecute then passes
 * whether the server answered 2xx to the listener, which does nothing unless setListener ran
 * first.
 */
package com.fendator.capacitor.app

import android.os.AsyncTask

import java.net.HttpURLConnection
import java.net.URL

fun onTaskCompleted(listener: ListenerCallback) = listener

class UploadLogsTask(val apiUrl: String) : AsyncTask<String, Void, Boolean>() {
    private var listener: ListenerCallback = {}

    fun setListener(listener: ListenerCallback) {
        this.listener = listener
    }

    /**
     * Any failure, including no params or an unreachable host, yields false.
     */
    override fun doInBackground(vararg params: String) = try {
        with(URL(apiUrl).openConnection() as HttpURLConnection) {
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(params[0].toByteArray()) }
            responseCode in 200..299
        }
    } catch (e: Exception) {
        false
    }

    override fun onPostExecute(result: Boolean) = listener(result)
}
