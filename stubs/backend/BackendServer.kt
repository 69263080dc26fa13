// Stand-in for the app's backend (a whole shop and live platform, not rebuilt here): a small HTTP
// server on this machine, handed to okhttp's MockWebServer. It answers each request from the reply
// files it is given, keyed by the route the app asks for (the `r` or `url` parameter, or the path)
// and its `act`, records every request it receives, and answers an error where it has no reply.
// The Java system property `app.server` points the app at it (see start()).
package backend

import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.URLDecoder
import java.util.Collections

class BackendServer(private val replies: Map<String, String>) {

    /** A request as the app sent it: its route, its act and its parameters (query and form). */
    class Received(val method: String, val route: String, val act: String?, val params: Map<String, String>)

    val received: MutableList<Received> = Collections.synchronizedList(ArrayList())
    private val server = MockWebServer()

    init {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val params = LinkedHashMap<String, String>()
                val url: HttpUrl? = request.requestUrl
                if (url != null) for (name in url.queryParameterNames()) params[name] = url.queryParameter(name) ?: ""
                val type = request.getHeader("Content-Type") ?: ""
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    for (pair in request.body.clone().readUtf8().split('&')) {
                        if (pair.isEmpty()) continue
                        val i = pair.indexOf('=')
                        val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                        params[k] = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                    }
                }
                val route = params["r"] ?: params["url"] ?: (url?.encodedPath() ?: "/").trimStart('/')
                val act = params["act"]
                received.add(Received(request.method ?: "", route, act, params))
                val body = (if (act != null) replies["$route@$act"] else null) ?: replies[route]
                    ?: return MockResponse().setResponseCode(404)
                        .setBody("{\"status\":{\"succeed\":0,\"error_code\":404,\"error_desc\":\"no reply for $route\"}}")
                return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
            }
        })
    }

    /** Starts the server on this machine and points the app's HTTP at it through `app.server`. */
    fun start(): BackendServer {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        System.setProperty("app.server", "http://127.0.0.1:${server.port}")
        return this
    }

    fun shutdown() {
        System.clearProperty("app.server")
        server.shutdown()
    }

    /** The requests received for a route (and act, when given). */
    fun requests(route: String, act: String? = null): List<Received> =
        synchronized(received) { received.filter { it.route == route && (act == null || it.act == act) } }

    companion object {
        /**
         * Reply files of a folder: each file's name is its route with '/' written as '__', then
         * '@act' when the reply is for one act only, then '.json'
         * (e.g. tbb__index__get-initialize.json, homeVip__index@get_time.json).
         */
        fun repliesIn(dir: File): Map<String, String> =
            (dir.listFiles() ?: emptyArray()).filter { it.name.endsWith(".json") }
                .associate { it.name.removeSuffix(".json").replace("__", "/") to it.readText() }
    }
}
