/*
 * Checks that one SynchronizedSourceWriter shared by eight threads keeps every write and ends back
 * at level zero.
 */
package xyz.dranovio.jsource.text;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SynchronizedSourceWriterTest {

    @Test
    void threadsShareOneWriterWithoutLosingWritesOrLevels() throws InterruptedException {
        SynchronizedSourceWriter writer = new SynchronizedSourceWriter(new StringBuilder(), Indent.TAB);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        for (int i = 0; i < 10000; i++) {
            pool.execute(() -> {
                writer.indent();
                // write adds no indentation, so each task contributes exactly one character.
                writer.write("x");
                writer.unindent();
            });
        }
        pool.shutdown();
        assertTrue(pool.awaitTermination(1, TimeUnit.MINUTES));
        // 10000 x characters plus "\tend\n" give 10005; the single tab before end shows writeln_lr
        // started at level zero, so the indents and unindents balanced out.
        writer.writeln_lr("end");
        String text = writer.toString();
        assertEquals(10005, text.length());
        assertEquals("\tend\n", text.replace("x", ""));
    }

}
