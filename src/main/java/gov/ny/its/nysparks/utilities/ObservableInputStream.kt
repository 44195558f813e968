/*
 * Passes reads through to a wrapped stream. After each read it reports the running byte total to a
 * callback.
 */
package gov.ny.its.nysparks.utilities

import java.io.InputStream

class ObservableInputStream(private val wrapped: InputStream, private val onBytesRead: (Long) -> Unit) : InputStream() {

    private var bytesRead = 0L

    override fun read(): Int {
        val read = wrapped.read()

        // At end of stream (-1) nothing is added, but the callback still fires with the unchanged
        // total.
        if (read > -1)
            bytesRead++

        onBytesRead(bytesRead)

        return read
    }

    override fun read(b: ByteArray): Int {
        val read = wrapped.read(b)

        if (read > -1)
            bytesRead += read
        onBytesRead(bytesRead)

        return read
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val read = wrapped.read(b, off, len)

        if (read > -1)
            bytesRead += read
        onBytesRead(bytesRead)

        return read
    }

    override fun close() {
        wrapped.close()
    }
}
