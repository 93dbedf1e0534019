/*
 * Tests the Sinks factories for plain files and for an annotation processor's Filer. The file test
 * drives four factories over one path and checks that each leaves only the new text. The processor
 * test compiles a source that depends on a generated class, so the compile succeeds only if the
 * generated file was written and compiled.
 */
package xyz.dranovio.jsource.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xyz.dranovio.jsource.text.Indent;
import xyz.dranovio.jsource.text.SourceWriter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SinksTest {

    /**
     * Common shape of the four file factories, each returning a StreamSink, so one loop can drive
     * them all.
     */
    interface Opener {
        StreamSink open(Path path) throws IOException;
    }

    static String read(Path path) throws IOException {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    @Test
    void writesFilesTruncatingExistingOnes(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("A.java");
        List<Opener> openers = Arrays.asList(path -> Sinks.fromFile(path.toFile()),
                path -> Sinks.fromFile(path.toString()), Sinks::fromPath, path -> Sinks.fromPath(path.toString()));
        for (Opener opener : openers) {
            // Refilled before every opener with text longer than the new output, so a sink that
            // appended, or overwrote without truncating, would leave old bytes after the expected
            // line.
            Files.write(file, "old content, longer than the new".getBytes(StandardCharsets.UTF_8));
            try (SourceWriter writer = new SourceWriter(opener.open(file), Indent.TAB)) {
                writer.writeln("class A {}");
            }
            assertEquals("class A {}\n", read(file));
        }
    }

    @SupportedAnnotationTypes("*")
    static class Generator extends AbstractProcessor {

        /**
         * Set on the first round, because javac calls process again in later rounds and creating
         * Gen a second time through the Filer would fail.
         */
        boolean done;

        @Override
        public SourceVersion getSupportedSourceVersion() {
            return SourceVersion.latestSupported();
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
            if (done)
                return false;
            done = true;
            // The round's root elements become the originating elements of the generated file.
            Element[] origins = round.getRootElements().toArray(new Element[0]);
            try (SourceWriter writer = new SourceWriter(Sinks.fromFiler(processingEnv.getFiler(), "Gen", origins), Indent.TAB)) {
                writer.writeln_l("class Gen {");
                writer.writeln("int x;");
                writer.writeln_r("}");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return false;
        }

    }

    @Test
    void writesGeneratedSourceFromProcessor(@TempDir Path dir) throws IOException {
        Path source = dir.resolve("Use.java");
        // Use refers to Gen, which exists only once the processor has generated it.
        Files.write(source, "class Use { Gen gen; }".getBytes(StandardCharsets.UTF_8));
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8);
        // -d and -s send class files and generated sources into the temporary directory, where
        // both are checked below.
        JavaCompiler.CompilationTask task = javac.getTask(null, files, null,
                Arrays.asList("-d", dir.toString(), "-s", dir.toString()), null, files.getJavaFileObjects(source.toFile()));
        task.setProcessors(Collections.singletonList(new Generator()));
        assertTrue(task.call());
        assertEquals("class Gen {\n\tint x;\n}\n", read(dir.resolve("Gen.java")));
        assertTrue(Files.exists(dir.resolve("Gen.class")));
    }

}
