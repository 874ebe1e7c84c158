/*
 * Buffers log messages and file contents in memory as JSON arrays; uploadLogs wraps them with
 * device details and the title into one JSON object and passes its text to UploadLogsTask for
 * apiUrl.
 */
package com.fendator.capacitor.app

import android.os.Build

import com.fendator.capacitor.BuildConfig

import java.io.File
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

typealias ListenerCallback = (success: Boolean) -> Unit

class RemoteLogger(val title: String, val apiUrl: String) {
    private var logLines = JSONArray()
    private var logFiles = JSONArray()

    fun logMessage(message: String) {
        logLines.put(message)
    }

    fun logFile(file: File) {
        val attachment = JSONObject()
        attachment.put("path", file.absolutePath)
        // Reads the whole file as text into memory, so a missing or unreadable file throws before
        // anything is added.
        attachment.put("content", file.readText())
        // Holds the last-modified time, formatted by Date.toString.
        attachment.put("creationDate", Date(file.lastModified()).toString())
        logFiles.put(attachment)
    }

    fun uploadLogs() {
        val logMsg = JSONObject()
        logMsg.put("os", "android")
        logMsg.put("version", "${Build.VERSION.SDK_INT} - (Android ${Build.VERSION.RELEASE})")
        logMsg.put("model", "${Build.MANUFACTURER} - (${Build.MODEL})")
        logMsg.put("appVersion", "${BuildConfig.VERSION_CODE}")
        logMsg.put("msg", title)
        val payload = JSONObject()
        // Nothing clears either array, so entries logged earlier are sent again on later uploads.
        payload.put("logs", logLines)
        payload.put("files", logFiles)
        logMsg.put("payload", payload)
        val task = UploadLogsTask(apiUrl)
        task.setListener(onTaskCompleted { })
        task.execute(logMsg.toString())
    }
}
