package xyz.dranovio.jsource.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static xyz.dranovio.jsource.internal.Conditions.nonNull;

/**
 * Sink using an {@code OutputStream} as the destination for writing.
 *
 * @see OutputStream
 */
public class StreamSink implements Sink, Closeable {

    protected final OutputStream stream;

    public StreamSink(OutputStream stream) {
        this.stream = nonNull(stream, "stream");
    }

    @Override
    public void write(Object obj) throws IOException {
        // Written straight through as UTF-8, so nothing is held back; null writes "null".
        stream.write(String.valueOf(obj).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public String toString() {
        return stream.toString();
    }

}
