/*
 * Gives components their output methods by funnelling each into accept with a new SourceWriter;
 * forms without an indent use four spaces. toString renders into an in-memory builder and returns
 * its text, while toStream wraps the stream in a StreamSink and passes it on to toSink.
 */
package xyz.dranovio.jsource.text.component;

import java.io.OutputStream;

import xyz.dranovio.jsource.io.Sink;
import xyz.dranovio.jsource.io.StreamSink;
import xyz.dranovio.jsource.text.Indent;
import xyz.dranovio.jsource.text.SourceWriter;

/**
 * Implementation for common component methods.
 */
public abstract class BaseComponent implements Component {

    @Override
    public String toString() {
        return this.toString(Indent.SPACES_4);
    }

    @Override
    public String toString(String indent) {
        SourceWriter writer = new SourceWriter(indent);
        this.accept(writer);
        return writer.toString();
    }

    @Override
    public void toStream(OutputStream stream) {
        this.toSink(new StreamSink(stream));
    }

    @Override
    public void toStream(OutputStream stream, String indent) {
        this.toSink(new StreamSink(stream), indent);
    }

    @Override
    public void toSink(Sink sink) {
        // Try-with-resources closes the writer after rendering, even if accept throws, which also
        // closes the sink when it is Closeable.
        try (SourceWriter writer = new SourceWriter(sink, Indent.SPACES_4)) {
            this.accept(writer);
        }
    }

    @Override
    public void toSink(Sink sink, String indent) {
        try (SourceWriter writer = new SourceWriter(sink, indent)) {
            this.accept(writer);
        }
    }

}
