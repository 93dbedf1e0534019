/*
 * Writes source text to a sink while tracking an indentation depth. Each writeln writes the indent
 * string once per level, then its objects, then a newline; _l variants raise the level after
 * writing, _r variants lower it before, _lr variants raise it around one write only. Components
 * render themselves through accept, which hands this writer to them. Checked sink failures are
 * rethrown as UncheckedIOException.
 */
package xyz.dranovio.jsource.text;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import xyz.dranovio.jsource.io.Sink;
import xyz.dranovio.jsource.io.StreamSink;
import xyz.dranovio.jsource.io.StringSink;
import xyz.dranovio.jsource.text.component.Component;

import static xyz.dranovio.jsource.internal.Conditions.nonNull;

/**
 * Implementation for the core logic in outputting code components.
 *
 * @see Component
 * @see Sink
 */
public class SourceWriter implements Closeable {

    protected final Sink sink;
    protected final String indent;

    /**
     * Nothing stops this going below zero; a negative level just writes no indent.
     */
    protected int level;

    public SourceWriter(Sink sink, String indent) {
        this.sink = nonNull(sink, "sink");
        this.indent = nonNull(indent, "indent");
        this.level = 0;
    }

    public SourceWriter(StringBuilder builder, String indent) {
        this(new StringSink(builder), indent);
    }

    public SourceWriter(String s, String indent) {
        this(new StringSink(s), indent);
    }

    public SourceWriter(String indent) {
        this(new StringSink(new StringBuilder()), indent);
    }

    public SourceWriter(OutputStream stream, String indent) {
        this(new StreamSink(stream), indent);
    }

    /**
     * Example: at level 2 with a four-space indent, eight spaces precede the line.
     */
    protected void indents() {
        for (int i = 0; i < this.level; i++) {
            try {
                this.sink.write(indent);
            } catch (IOException e) {
                // Write failures reach the caller, so incomplete output is not taken as done.
                throw new UncheckedIOException(e);
            }
        }
    }

    public void accept(Component component) {
        component.accept(this);
    }

    /**
     * Adds no indent or newline; only the writeln methods write the indent prefix.
     */
    public void write(Object obj) {
        try {
            this.sink.write(obj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Pairs with write_r: lines written between them sit one level deeper, and write_r lowers the
     * level before its own write.
     */
    public void write_l(Object obj) {
        this.write(obj);
        this.indent();
    }

    public void write_r(Object obj) {
        this.unindent();
        this.write(obj);
    }

    public void write_lr(Object obj) {
        this.indent();
        this.write(obj);
        this.unindent();
    }

    public void newline() {
        this.write("\n");
    }

    public void writeln(Object obj) {
        this.indents();
        this.write(obj);
        this.newline();
    }

    public void writeln(Object... objs) {
        this.indents();
        for (Object obj : objs) {
            this.write(obj);
        }
        this.newline();
    }

    public void writeln_l(Object obj) {
        this.writeln(obj);
        this.indent();
    }

    public void writeln_l(Object... objs) {
        this.writeln(objs);
        this.indent();
    }

    public void writeln_r(Object obj) {
        this.unindent();
        this.writeln(obj);
    }

    public void writeln_r(Object... objs) {
        this.unindent();
        this.writeln(objs);
    }

    /**
     * At level 1 this line gets two indent strings, and the level is back at 1 afterwards.
     */
    public void writeln_lr(Object obj) {
        this.indent();
        this.writeln(obj);
        this.unindent();
    }

    public void writeln_lr(Object... objs) {
        this.indent();
        this.writeln(objs);
        this.unindent();
    }

    public void indent() {
        this.level++;
    }

    public void unindent() {
        this.level--;
    }

    /**
     * Closes the sink only when it is Closeable, so for a StringSink this does nothing and its
     * text stays readable.
     */
    @Override
    public void close() {
        if (this.sink instanceof Closeable) {
            try {
                ((Closeable) this.sink).close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Override
    public String toString() {
        return this.sink.toString();
    }

}
