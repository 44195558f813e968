/*
 * Forwards writes to a wrapped stream and reports the cumulative byte count to a callback after
 * each write. Flush and close only delegate.
 */
package gov.ny.its.nysparks.utilities

import java.io.OutputStream

class ObservableOutputStream(private val wrapped: OutputStream,
                             private val onBytesWritten: (Long) -> Unit) : OutputStream() {

    private var bytesWritten = 0L

    override fun write(b: Int) {
        wrapped.write(b)
        // The wrapped write runs first, so a write that throws is neither counted nor reported.
        bytesWritten++
        onBytesWritten(bytesWritten)
    }

    override fun write(b: ByteArray) {
        wrapped.write(b)
        bytesWritten += b.size
        onBytesWritten(bytesWritten)
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        wrapped.write(b, off, len)
        bytesWritten += len
        onBytesWritten(bytesWritten)
    }

    override fun flush() {
        wrapped.flush()
    }

    override fun close() {
        wrapped.close()
    }
}
