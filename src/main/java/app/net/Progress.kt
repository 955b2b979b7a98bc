package app.net

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/** Download progress of a response body, written by [ProgressResponseBody] as it is read. */
class ProgressHolder {
    var bytesRead: Long = 0
    var contentLength: Long = 0
    var done: Boolean = false
}

fun interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}

/** A response body that reports to [listener] how much of it has been read. */
class ProgressResponseBody(private val body: ResponseBody, private val listener: ProgressListener) : ResponseBody() {
    /**
     * Lazy, so every source() call returns the same wrapped source and the running total is never
     * restarted.
     */
    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            var total = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // The -1 end-of-stream marker is not added, so total is the number of bytes read.
                if (read != -1L) total += read
                // Called on every read, the last time with done true; contentLength is -1 when the
                // length is unknown.
                listener.update(total, body.contentLength(), read == -1L)
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()
    override fun contentLength(): Long = body.contentLength()
    override fun source(): BufferedSource = source
}
