/*
 * Null checks that return their argument, so a parameter can be checked and assigned in one
 * expression; a null raises NullPointerException, naming the parameter when one is given.
 */
package xyz.dranovio.jsource.internal;

/**
 * Utility class for common parameter conditions.
 */
public final class Conditions {

    /**
     * Throwing here makes even a reflective instantiation fail.
     */
    private Conditions() {
        throw new UnsupportedOperationException();
    }

    public static <T> T nonNull(T value, String parameter) {
        if (value == null)
            throw new NullPointerException("Non-null parameter is null: " + parameter);
        return value;
    }

    public static <T> T nonNull(T value) {
        if (value == null)
            throw new NullPointerException("Non-null parameter is null");
        return value;
    }

}
