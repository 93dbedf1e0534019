package xyz.dranovio.jsource.text.component;

import java.io.OutputStream;

import xyz.dranovio.jsource.io.Sink;
import xyz.dranovio.jsource.text.SourceWriter;

/**
 * Components render themselves through accept, writing into the given SourceWriter. The toString,
 * toStream and toSink methods build a writer and delegate to accept. SourceWriter.accept calls
 * back into the component.
 */
public interface Component {

    /**
     * Same as {@code toString("    ")}.
     *
     * @return a textual source representation of this component
     */
    @Override
    String toString();

    /**
     * @param indent the indentation to use
     * @return a textual source representation of this component
     */
    String toString(String indent);

    /**
     * @param stream the output stream for writing to
     */
    void toStream(OutputStream stream);

    /**
     * @param stream the output stream for writing to
     * @param indent the indentation to use
     */
    void toStream(OutputStream stream, String indent);

    /**
     * Same as {@code toSink(sink, "    ")}.
     *
     * @param sink the output sink for writing to
     */
    void toSink(Sink sink);

    /**
     * @param sink   the output sink for writing to
     * @param indent the indentation to use
     */
    void toSink(Sink sink, String indent);

    /**
     * Accepts a {@code SourceWriter}.
     *
     * @param writer the {@code SourceWriter} to accept
     */
    void accept(SourceWriter writer);

}
