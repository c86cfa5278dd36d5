// Stand-in for Brigadier's CommandSyntaxException: a message, and where in the input it happened when known.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /** The game's second error line, e.g. "...storm foo<--[HERE]", or null without a position. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int cut = Math.min(input.length(), cursor);
        return (cut > 10 ? "..." : "") + input.substring(Math.max(0, cut - 10)) + "<--[HERE]";
    }
}
