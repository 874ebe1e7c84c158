/*
 * Runs a local HTTP server that captures the body posted to /logs, feeds a RemoteLogger two
 * messages and a file, uploads, then checks the captured JSON and that a failing upload reports
 * false.
 */
package com.fendator.capacitor.app

import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit.SECONDS

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteLoggerTest {
    @Test
    fun uploadsReportAndReportsErrors() {
        var body = ""
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/logs") {
            body = it.requestBody.reader().readText()
            it.sendResponseHeaders(200, -1)
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        val logger = RemoteLogger("crash", url + "logs")
        logger.logMessage("a")
        logger.logMessage("b")
        logger.logFile(File.createTempFile("log", "").apply { writeText("c") })
        logger.uploadLogs()
        // The root path has no handler, so the server answers 404 and the task returns false.
        assertTrue(!UploadLogsTask(url).execute("").get(9, SECONDS) && Regex(""""msg":"crash".*"logs":\["a","b"].*"content":"c"""") in body)
    }
}
