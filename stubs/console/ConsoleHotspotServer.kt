// Stand-in for the console's hotspot HTTP server (http://192.168.0.1/ on the console's own Wi-Fi),
// which can't be reached here: serves, on localhost, `data.json` listing the files of a folder and
// `img/<fileName>` with each file's bytes. Point the app at it with the system property
// prilazo.console.url = url (see NintendoApiService.baseUrl).
package console

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class ConsoleHotspotServer(
    private val folder: File,
    private val consoleName: String = "Nintendo Switch",
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base URL with the trailing slash Retrofit needs, e.g. http://127.0.0.1:40123/. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/data.json") { exchange ->
            val names = folder.listFiles()?.filter { it.isFile }?.map { it.name }?.sorted().orEmpty()
            val json = Gson().toJson(mapOf("ConsoleName" to consoleName, "FileNames" to names))
            exchange.reply(200, json.toByteArray(), "application/json")
        }
        server.createContext("/img/") { exchange ->
            val name = exchange.requestURI.path.removePrefix("/img/")
            val file = File(folder, name)
            if (name.contains('/') || !file.isFile) exchange.reply(404, ByteArray(0), "text/plain")
            else exchange.reply(200, file.readBytes(), if (name.endsWith(".mp4")) "video/mp4" else "image/jpeg")
        }
        server.start()
    }

    private fun HttpExchange.reply(code: Int, body: ByteArray, type: String) {
        responseHeaders.add("Content-Type", type)
        sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)
}
