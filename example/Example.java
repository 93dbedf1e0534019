/*
 * Renders a two-level Greeter class as source text, first to standard output through toString and
 * then into target/Greeter.java; writeln_l raises the level after each opening brace line, and
 * writeln_r lowers it before each closing brace.
 */
import java.io.IOException;

import xyz.dranovio.jsource.io.Sinks;
import xyz.dranovio.jsource.text.SourceWriter;
import xyz.dranovio.jsource.text.component.BaseComponent;

public class Example extends BaseComponent {

    @Override
    public void accept(SourceWriter writer) {
        writer.writeln_l("public class Greeter {");
        writer.writeln("private final String name = \"world\";");
        writer.newline();
        writer.writeln_l("public String greet() {");
        writer.writeln("return \"Hello, \" + name + \"!\";");
        writer.writeln_r("}");
        writer.writeln_r("}");
    }

    public static void main(String[] args) throws IOException {
        Example greeter = new Example();
        System.out.print(greeter);
        greeter.toSink(Sinks.fromPath("target/Greeter.java"));
    }

}
