/*
 * Checks how APINewPresenter hands a backend reply to its IReturnHttpListener. A body whose code
 * is 1001 goes to onMsgResult. Anything else goes to onFail with the body unchanged, including a
 * body with no code or no JSON at all. Both callbacks carry the item number of the request. A
 * route the backend has no reply for fails with the app's own message.
 */
package com.elvofen.vip.presenter

import android.os.Looper
import backend.BackendServer
import com.elvofen.vip.view.IReturnHttpListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** How a backend reply reaches the screen that asked: every job's request goes this way. */
@RunWith(RobolectricTestRunner::class)
class APINewPresenterTest {

    /**
     * Started in the constructor, so each test gets its own server with these four replies, and
     * stop shuts it down after the test.
     */
    private val backend = BackendServer(mapOf(
        "lv/index/show-items" to """{"code":1001,"data":[]}""",
        "lv/live/roomslist" to """{"code":1002,"message":"房间已关闭"}""",
        "lv/live/category-list" to """{"message":"no code"}""",
        "lv/live/notice" to "<html>502 Bad Gateway</html>"
    )).start()

    @After
    fun stop() = backend.shutdown()

    private class Recorder : IReturnHttpListener {
        val results = ArrayList<String>()
        override fun onMsgResult(item: Int, result: String) { results.add("ok $item $result") }
        override fun onFail(item: Int, result: String) { results.add("fail $item $result") }
    }

    /**
     * Polls the main looper up to 200 times, 25 ms apart (about five seconds), and returns as soon
     * as the recorder holds a result. An empty list means nothing came back.
     */
    private fun ask(route: String, item: Int): List<String> {
        val recorder = Recorder()
        APINewPresenter(recorder, RuntimeEnvironment.getApplication())
            .doHttp(RuntimeEnvironment.getApplication(), route, hashMapOf("category_id" to "5"), item)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recorder.results.isNotEmpty()) return recorder.results
            Thread.sleep(25)
        }
        return recorder.results
    }

    @Test
    fun code1001IsASuccessForTheItemThatAsked() {
        assertEquals(listOf("ok 7 {\"code\":1001,\"data\":[]}"), ask("lv/index/show-items", 7))
        assertEquals("5", backend.requests("lv/index/show-items").single().params["category_id"])
    }

    @Test
    fun anyOtherCodeOrNoCodeIsAFailureWithTheBody() {
        assertEquals(listOf("fail 3 {\"code\":1002,\"message\":\"房间已关闭\"}"), ask("lv/live/roomslist", 3))
        assertEquals(listOf("fail 4 {\"message\":\"no code\"}"), ask("lv/live/category-list", 4))
        assertEquals(listOf("fail 5 <html>502 Bad Gateway</html>"), ask("lv/live/notice", 5))
    }

    @Test
    fun aMissingRouteFailsWithTheAppsMessage() {
        assertEquals(listOf("fail 9 请求的地址不存在"), ask("lv/live/attention-list", 9))
    }
}
