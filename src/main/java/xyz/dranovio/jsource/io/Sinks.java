package xyz.dranovio.jsource.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.annotation.processing.Filer;
import javax.lang.model.element.Element;
import javax.tools.JavaFileObject;

import static xyz.dranovio.jsource.internal.Conditions.nonNull;

/**
 * Utility class for wrapping output targets as {@link StreamSink} wrappers.
 *
 * @see StreamSink StreamSink
 */
public final class Sinks {

    /**
     * Throws so this utility class cannot be instantiated, even through reflection.
     */
    private Sinks() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a {@code StreamSink} using the output stream of the provided {@code file}
     * for writing.
     *
     * @param file the {@code File} to be opened for writing
     * @return a {@code StreamSink} backed by the {@code FileOutputStream} of the provided file
     * @throws FileNotFoundException if the file exists but is a directory
     *                               rather than a regular file, does not exist but cannot be
     *                               created, or cannot be opened for any other reason
     */
    public static StreamSink fromFile(File file) throws FileNotFoundException {
        // The null check runs before the file is opened. An existing file is truncated, not
        // appended to.
        return new StreamSink(new FileOutputStream(nonNull(file, "file")));
    }

    /**
     * Returns a {@code StreamSink} using the output stream to the file corresponding to the
     * provided {@code fileName} for writing.
     *
     * @param fileName the name of the file to be opened for writing
     * @return a {@code StreamSink} backed by the {@code FileOutputStream} of the file corresponding
     * to the provided file name
     * @throws FileNotFoundException if the file exists but is a directory
     *                               rather than a regular file, does not exist but cannot be
     *                               created, or cannot be opened for any other reason
     */
    public static StreamSink fromFile(String fileName) throws FileNotFoundException {
        // A relative name resolves against the working directory. An existing file is truncated.
        return new StreamSink(new FileOutputStream(nonNull(fileName, "fileName")));
    }

    /**
     * Returns a {@code StreamSink} using the output stream to the file pointed to by {@code path}
     * for writing.
     *
     * @param path the path to the file to open or create.
     * @return a {@code StreamSink} backed by the {@code OutputStream} of the file pointed to by
     * {@code path}.
     * @throws IOException if an I/O error occurs opening or creating the file
     * @see Files#newOutputStream(Path, OpenOption...)
     */
    public static StreamSink fromPath(Path path) throws IOException {
        // With no open options, the file is created if absent and truncated if present.
        return new StreamSink(Files.newOutputStream(nonNull(path, "path")));
    }

    /**
     * Returns a {@code StreamSink} using the output stream to the file pointed to by {@code path}
     * for writing.
     *
     * @param path the path pointing to a file to open or create
     * @return a {@code StreamSink} backed by the {@code OutputStream} of the file pointed to by
     * {@code path}.
     * @throws IOException if an I/O error occurs opening or creating the file
     * @see Files#newOutputStream(Path, OpenOption...)
     */
    public static StreamSink fromPath(String path) throws IOException {
        // A malformed path string makes Paths.get throw an unchecked InvalidPathException rather
        // than an IOException.
        return new StreamSink(Files.newOutputStream(Paths.get(nonNull(path, "path"))));
    }

    /**
     * Returns a {@code StreamSink} using the output stream of a Java source file created by the
     * {@code filer} with the name {@code fileName} for writing.
     *
     * @param filer               a filer to create the source file through
     * @param fileName            the name of the source file
     * @param originatingElements the types or package that originates the file.
     * @return a {@code StreamSink} backed by the {@code OutputStream} of the created source file
     * @throws IOException if an I/O error occurs opening or creating the file
     * @see Filer#createSourceFile(CharSequence, Element...)
     */
    public static StreamSink fromFiler(Filer filer, String fileName, Element... originatingElements) throws IOException {
        // Only fileName is checked here. The Filer throws FilerException if this name was already
        // created in the current processing run.
        JavaFileObject file = filer.createSourceFile(nonNull(fileName, "fileName"), originatingElements);
        // The stream is opened immediately. It stays open until the sink is closed, for example
        // through SourceWriter.close.
        return new StreamSink(file.openOutputStream());
    }

}
