package xyz.dranovio.jsource.text;

/**
 * Utility class for common indentation strings.
 */
public interface Indent {

    /**
     * The {@code \t} character.
     */
    String TAB = "\t";

    /**
     * Same as {@code " "}.
     */
    String SPACE = " ";

    /**
     * Same as {@code "  "}.
     */
    String SPACES_2 = "  ";

    /**
     * Same as {@code "   "}.
     */
    String SPACES_3 = "   ";

    /**
     * Same as {@code "    "}.
     */
    String SPACES_4 = "    ";

}
