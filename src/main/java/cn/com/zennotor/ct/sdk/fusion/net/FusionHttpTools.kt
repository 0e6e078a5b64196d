/*
 * Does the SDK's blocking HTTP work: posting topic and feed requests, and downloading images to
 * files. Each request goes through a JSON or a multipart connection opener. postAndParse then
 * writes the body built by buildJsonBody or buildMultipartBody, and turns a 200 response into a
 * JSONObject for the imported parsers. loadFeeds and downloadImg wrap this blocking work in
 * suspendCancellableCoroutine, so it runs on the caller's thread. downloadStates is shared by all
 * callers; while one call downloads a URL, other calls for that URL wait instead of fetching it
 * again.
 */
package cn.com.zennotor.ct.sdk.fusion.net

import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.fusion.model.IFeedType
import cn.com.zennotor.ct.sdk.fusion.parseFeedList
import cn.com.zennotor.ct.sdk.fusion.parseTopicResponse
import cn.gx.city.TopicInfo
import cn.gx.city.decodeBase64
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.json.JSONStringer

internal object FusionHttpTools {

    private val boundary: String by lazy {
        "----" + System.currentTimeMillis()
    }
    /**
     * Maps a URL to true while a download of it runs and to false once it has ended; a missing key
     * means no call has tried that URL yet.
     */
    private val downloadStates = ConcurrentHashMap<String, Boolean>()

    fun fetchTopicInfo(appKey: String): TopicInfo? {
        // A configured baseUrl is used as the prefix; the decoded default prefix is used only when
        // baseUrl is null.
        val url = "${CtSdk.ctConf.baseUrl ?: "".decodeBase64()}${"".decodeBase64()}"
        val params = mapOf("appkey" to appKey)
        val connection = openJsonConnection(url)
        // Any exception from posting or parsing is logged and turned into a null result.
        return runCatching {
            parseTopicResponse(postAndParse(0, connection, params)).also { topic ->
                topic?.let { CtSdk.log("topicInfo：${it}") }
            }
        }.onFailure { throwable ->
            CtSdk.log(throwable.message.toString())
        }.getOrNull()
    }

    /**
     * Used for request type 1. Its 20-second timeouts are four times those of the JSON and
     * download openers. Headers must be set before connect(), which runs before the body is
     * written.
     */
    private fun openMultipartConnection(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = 20 * 1000
        readTimeout = 20 * 1000
        requestMethod = "POST"
        doOutput = true
        doInput = true
        setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        setRequestProperty("Accept-Language", "")
        setRequestProperty("Accept", "application/json")
        setRequestProperty("Range", "bytes=")
        connect()
    }

    private fun openJsonConnection(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = 5 * 1000
        readTimeout = 5 * 1000
        requestMethod = "POST"
        doOutput = true
        doInput = true
        setRequestProperty("Content-Type", "application/json; utf-8")
        setRequestProperty("Accept", "application/json")
        setRequestProperty("Accept-Language", "")
        setRequestProperty("Range", "bytes=")
        connect()
    }

    /**
     * Request type 0 sends JSON and any other value sends multipart. The output stream is closed
     * before responseCode is read, so the request is complete. The whole response is then read as
     * UTF-8 and parsed.
     */
    private fun postAndParse(requestType: Int, connection: HttpURLConnection, data: Map<String, Any?>): JSONObject {
        val requestData = if (requestType == 0) buildJsonBody(data) else buildMultipartBody(data)
        connection.outputStream.use { stream ->
            stream.write(requestData.toByteArray(Charsets.UTF_8))
        }
        // Any status other than 200 disconnects and throws, so callers never parse an error body.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            throw Throwable("网络请求错误")
        }
        val body = BufferedInputStream(connection.inputStream).use { input ->
            String(input.readBytes(), Charsets.UTF_8)
        }
        connection.disconnect()
        return JSONObject(body)
    }

    /**
     * Each entry becomes one part: the delimiter line, a Content-Disposition header, a blank line,
     * the value's text and CRLF. For example, {a=1} gives --B, name="a", a blank line, 1, then the
     * closing --B--. A null value is written as the text null.
     */
    private fun buildMultipartBody(data: Map<String, Any?>): String {
        val builder = StringBuilder()
        data.forEach { (key, value) ->
            builder.append("--$boundary")
            builder.append("\r\n")
            builder.append("Content-Disposition: form-data; name=\"$key\"\r\n\r\n")
            builder.append(value)
            builder.append("\r\n")
        }
        builder.append("--$boundary")
            .append("--")
            .append("\r\n")
        return builder.toString()
    }

    /**
     * Builds one flat JSON object in map order; for example, {appkey=k} gives {"appkey":"k"}.
     */
    private fun buildJsonBody(data: Map<String, Any?>): String {
        val stringer = JSONStringer()
        stringer.`object`()
        data.forEach { (key, value) ->
            stringer.key(key).value(value)
        }
        stringer.endObject()
        return stringer.toString()
    }

    /**
     * The first two feed types use multipart requests and the third a JSON request, each to its
     * own path after the base URL. Any other name throws IllegalArgumentException before a
     * connection is opened.
     */
    suspend fun loadFeeds(feedType: String, data: Map<String, Any?>): List<IFeedType> {
        val baseUrl = CtSdk.ctConf.baseUrl ?: "".decodeBase64()
        return when (feedType) {
            "智荐广西" ->
                loadFeedsInner(1, baseUrl + "".decodeBase64(), data)
            "市县精选" ->
                loadFeedsInner(1, baseUrl + "".decodeBase64(), data)
            "联动专题" ->
                loadFeedsInner(0, baseUrl + "".decodeBase64(), data)
            else -> throw IllegalArgumentException("feedType is not valid")
        }
    }

    /**
     * The connection opens before the try block, so a failure to connect is thrown out of the
     * suspend block and never reaches the catch.
     */
    suspend fun loadFeedsInner(
        requestType: Int,
        url: String,
        data: Map<String, Any?>
    ): List<IFeedType> = suspendCancellableCoroutine { cont ->
        val connection = if (requestType == 0) openJsonConnection(url) else openMultipartConnection(url)
        try {
            Thread.sleep(50)
            // 取消抛出异常
            if (!cont.isActive) cont.cancel()

            // Blocks this thread until the whole response has been read. A network or parse
            // failure goes to the catch and resumes the caller with that exception.
            val result = postAndParse(requestType, connection, data)
            // 取消抛出异常
            if (!cont.isActive) cont.cancel()

            cont.resume(parseFeedList(result))
        } catch (t: Throwable) {
            if (!cont.isActive) cont.cancel()
            cont.resumeWithException(t)
        }

        cont.invokeOnCancellation {
            // 关闭资源
            connection.disconnect()
        }
    }

    // 获取下载文件IO
    private fun openInputConnection(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
        doInput = true
        connectTimeout = 5 * 1000
        readTimeout = 5 * 1000
        connect()
    }

    /**
     * Returns true if the file already exists, after waiting for another call on the same URL, or
     * if the renamed file exists after the download. Exceptions give false.
     */
    suspend fun downloadImg(url: String, outFile: File): Boolean = suspendCancellableCoroutine { cont ->
        // 1 文件是否存在
        if (outFile.exists()) {
            CtSdk.log("文件已存在，跳过下载")
            cont.resume(true)
            return@suspendCancellableCoroutine
        }
        // 2 没有在下载的文件
        if (downloadStates[url] == null) downloadStates.putIfAbsent(url, false)
        var connection: HttpURLConnection? = null
        // 3 正在下载的文件 延迟0.5 秒在检查
        if (downloadStates[url] == true) {
            // Checks every 500 ms on this thread until the other call sets the state back to
            // false. The result is then true without checking the file.
            while (downloadStates[url] == true) {
                runCatching { Thread.sleep(500) }
            }
            CtSdk.log("文件已下载完毕，跳过等等返回")
            cont.resume(true)
            return@suspendCancellableCoroutine
        }
        try {
            // Set to true before connecting, so other calls for this URL take the waiting path
            // above.
            downloadStates[url] = true
            // 4 未在下载的文件 第一次下载 添加一个下载的后缀_
            val cacheFile = File("${outFile.absolutePath}_")
            connection = openInputConnection(url)
            val output = FileOutputStream(cacheFile)
            connection.inputStream?.use { input ->
                output.use {
                    // Copies in 5120-byte chunks until read returns -1.
                    val data = ByteArray(1024 * 5)
                    while (true) {
                        val len = input.read(data)
                        if (len == -1) break
                        output.write(data, 0, len)
                    }
                }
            }
            // 5 下载完毕 重命名为目标文件
            if (cacheFile.exists()) cacheFile.renameTo(outFile)
            // 6 下载成功与否
            cont.resume(outFile.exists())
        } catch (e: Exception) {
            // 7 下载失败错误信息，返回失败
            CtSdk.log("downloadImg ${e.message}")
            cont.resume(false)
        } finally {
            // 8 关闭连接并重置下载状态
            connection?.disconnect()
            CtSdk.log("下载完毕，重置下载状态")
            // Runs after both success and failure, so waiting callers are released even after an
            // exception.
            downloadStates[url] = false
        }

        cont.invokeOnCancellation {
            // 关闭连接
            connection?.disconnect()
            CtSdk.log("下载完毕，重置下载状态")
            downloadStates[url] = false
        }
    }
}
