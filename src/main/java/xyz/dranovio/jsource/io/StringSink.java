/*
 * Collects written objects as text in a StringBuilder, appending each through its string
 * conversion, and returns the gathered text from toString.
 */
package xyz.dranovio.jsource.io;

import static xyz.dranovio.jsource.internal.Conditions.nonNull;

/**
 * Sink using a {@code StringBuilder} as the destination for writing.
 *
 * @see StringBuilder
 */
public class StringSink implements Sink {

    /**
     * When built from a caller's StringBuilder, every write also shows up in that caller's
     * builder.
     */
    protected final StringBuilder builder;

    public StringSink(StringBuilder builder) {
        this.builder = nonNull(builder, "builder");
    }

    public StringSink(String s) {
        this.builder = new StringBuilder(nonNull(s, "s"));
    }

    public StringSink() {
        this.builder = new StringBuilder();
    }

    @Override
    public void write(Object obj) {
        builder.append(obj);
    }

    @Override
    public String toString() {
        return builder.toString();
    }

}
