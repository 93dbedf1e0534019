/*
 * SourceWriter that guards sink access with one private lock: write, the indent loop and toString
 * each hold it, so a single write and toString never overlap across threads. Indentation depth
 * lives in its own AtomicInteger, which the overridden indent, unindent and indents read or update
 * instead of the inherited level.
 */
package xyz.dranovio.jsource.text;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.dranovio.jsource.io.Sink;

public class SynchronizedSourceWriter extends SourceWriter {

    private final Object lock;
    private final AtomicInteger level;

    public SynchronizedSourceWriter(Sink sink, String indent) {
        super(sink, indent);
        this.lock = new Object();
        this.level = new AtomicInteger();
    }

    public SynchronizedSourceWriter(StringBuilder builder, String indent) {
        super(builder, indent);
        this.lock = new Object();
        this.level = new AtomicInteger();
    }

    public SynchronizedSourceWriter(String s, String indent) {
        super(s, indent);
        this.lock = new Object();
        this.level = new AtomicInteger();
    }

    public SynchronizedSourceWriter(OutputStream stream, String indent) {
        super(stream, indent);
        this.lock = new Object();
        this.level = new AtomicInteger();
    }

    /**
     * Writes straight to the sink while holding the lock, so the whole run of indent strings for a
     * line goes out with no other thread's write between them.
     */
    @Override
    protected void indents() {
        synchronized (lock) {
            for (int i = 0; i < level.get(); i++) {
                try {
                    this.sink.write(indent);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    @Override
    public void write(Object obj) {
        synchronized (lock) {
            super.write(obj);
        }
    }

    @Override
    public void indent() {
        level.incrementAndGet();
    }

    @Override
    public void unindent() {
        level.decrementAndGet();
    }

    @Override
    public String toString() {
        synchronized (lock) {
            return super.toString();
        }
    }

}
