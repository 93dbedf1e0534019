package xyz.dranovio.jsource.io;

import java.io.IOException;

/**
 * Output destination for code components.
 */
public interface Sink {

    void write(Object obj) throws IOException;

    /**
     * SourceWriter.toString returns this, so it gives a sink's readable result.
     */
    @Override
    String toString();

}
