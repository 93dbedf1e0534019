/*
 * Tests how SourceWriter and Component render one small class into strings, builders, streams and
 * sinks, how level changes shape the output, and that stream failures and null arguments reach the
 * caller. CLASS is the shared input and TABBED its expected tab-indented text.
 */
package xyz.dranovio.jsource.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import xyz.dranovio.jsource.io.Sink;
import xyz.dranovio.jsource.io.Sinks;
import xyz.dranovio.jsource.io.StringSink;
import xyz.dranovio.jsource.text.component.BaseComponent;
import xyz.dranovio.jsource.text.component.Component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SourceWriterTest {

    /**
     * Writes one indented field line between the opening and closing lines; the non-ASCII é makes
     * the byte checks depend on UTF-8 encoding.
     */
    static final Component CLASS = new BaseComponent() {
        @Override
        public void accept(SourceWriter writer) {
            writer.writeln_l("class A {");
            writer.writeln("String s = \"\u00e9\";");
            writer.writeln_r("}");
        }
    };

    static final String TABBED = "class A {\n\tString s = \"\u00e9\";\n}\n";

    /**
     * Records the close call so the tests can assert that rendering closed the stream while its
     * bytes stay readable.
     */
    static class ClosingStream extends ByteArrayOutputStream {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    void rendersComponentToText() {
        // Without an indent argument the component renders with four spaces per level.
        assertEquals("class A {\n    String s = \"\u00e9\";\n}\n", CLASS.toString());
        assertEquals(TABBED, CLASS.toString(Indent.TAB));
    }

    @Test
    void writesIntoStrings() {
        StringBuilder builder = new StringBuilder("// A\n");
        // Writing into a StringBuilder appends after its existing text, and the writer's toString
        // returns the whole builder.
        SourceWriter shared = new SourceWriter(builder, Indent.TAB);
        shared.accept(CLASS);
        assertEquals("// A\n" + TABBED, builder.toString());
        assertEquals("// A\n" + TABBED, shared.toString());
        // Initial text given as a String or inside a StringSink is kept ahead of the rendered
        // output.
        for (SourceWriter writer : new SourceWriter[]{new SourceWriter("// A\n", Indent.TAB),
                new SourceWriter(new StringSink("// A\n"), Indent.TAB)}) {
            writer.accept(CLASS);
            assertEquals("// A\n" + TABBED, writer.toString());
        }
        SourceWriter own = new SourceWriter(Indent.TAB);
        own.accept(CLASS);
        assertEquals(TABBED, own.toString());
    }

    @Test
    void rendersToStreamsAsUtf8AndClosesThem() {
        ClosingStream[] streams = {new ClosingStream(), new ClosingStream(), new ClosingStream()};
        try (SourceWriter writer = new SourceWriter(streams[0], Indent.TAB)) {
            writer.accept(CLASS);
        }
        // toStream closes the stream with or without an indent argument, just as closing the
        // writer does; the third result is compared with CLASS.toString(), so it uses the same
        // default indent.
        CLASS.toStream(streams[1], Indent.TAB);
        CLASS.toStream(streams[2]);
        for (ClosingStream stream : streams) {
            assertTrue(stream.closed);
        }
        assertEquals(TABBED, new String(streams[0].toByteArray(), StandardCharsets.UTF_8));
        assertEquals(TABBED, new String(streams[1].toByteArray(), StandardCharsets.UTF_8));
        assertEquals(CLASS.toString(), new String(streams[2].toByteArray(), StandardCharsets.UTF_8));
    }

    /**
     * Every write and close fails, so any byte written or any close surfaces an IOException.
     */
    static class FullStream extends OutputStream {
        @Override
        public void write(int b) throws IOException {
            throw new IOException("disk full");
        }

        @Override
        public void close() throws IOException {
            throw new IOException("disk full");
        }
    }

    @Test
    void streamFailuresReachTheCaller() {
        // The IOException reaches callers wrapped as UncheckedIOException, from toStream and from
        // writeln and close on both writer types.
        assertThrows(UncheckedIOException.class, () -> CLASS.toStream(new FullStream()));
        for (SourceWriter writer : new SourceWriter[]{new SourceWriter(new FullStream(), Indent.TAB),
                new SynchronizedSourceWriter(new FullStream(), Indent.TAB)}) {
            writer.indent();
            assertThrows(UncheckedIOException.class, writer::writeln);
            assertThrows(UncheckedIOException.class, writer::close);
        }
    }

    @Test
    void rendersToSinks() {
        StringSink sink = new StringSink();
        CLASS.toSink(sink, Indent.TAB);
        CLASS.toSink(sink);
        assertEquals(TABBED + CLASS.toString(), sink.toString());
    }

    @Test
    void levelRules() {
        SourceWriter writer = new SourceWriter(Indent.SPACES_2);
        writer.writeln_l("a");
        writer.writeln_lr("b");
        writer.writeln();
        writer.write_l("{");
        writer.write_lr("!");
        writer.newline();
        writer.writeln("c");
        writer.write_r("}");
        writer.newline();
        writer.writeln_r("d");
        writer.writeln_l("e", 1);
        writer.writeln_lr("f", 2);
        writer.writeln_r("g", 3);
        // Traced at two spaces per level: a is written at zero, then the level rises to one; b
        // goes one level deeper (four spaces) and the level returns to one; the bare writeln still
        // emits the level-one indent; write_l, write_lr and write_r add no indent but move the
        // level, so c lands at two and the closing brace leaves it at one; writeln_r lowers to
        // zero before d; the numeric overloads append their number.
        assertEquals("a\n    b\n  \n{!\n    c\n}\nd\ne1\n    f2\ng3\n", writer.toString());
    }

    @Test
    void closeLeavesStringSinkReadable() {
        SourceWriter writer = new SourceWriter("a", Indent.TAB);
        // Closing a string-backed writer leaves it usable: later writes still append and toString
        // still reads all the text.
        writer.close();
        writer.write("b");
        assertEquals("ab", writer.toString());
    }

    @Test
    void nullArgumentsThrowNamingTheParameter() {
        assertNullNamed("sink", () -> new SourceWriter((Sink) null, Indent.TAB));
        assertNullNamed("stream", () -> new SynchronizedSourceWriter((OutputStream) null, Indent.TAB));
        assertNullNamed("path", () -> Sinks.fromPath((Path) null));
    }

    static void assertNullNamed(String parameter, Executable call) {
        NullPointerException e = assertThrows(NullPointerException.class, call);
        // Only the message ending is checked, so any prefix before ": " plus the parameter name is
        // accepted.
        assertTrue(e.getMessage().endsWith(": " + parameter), e.getMessage());
    }

}
