package com.pelrovan.notificationnotes.dialog;

/**
 * The colours a note can take. A note stores the name, which Color.parseColor also accepts; the
 * code at the same index is the shade the list, the sort dialog and the notification use.
 */
public final class ColourList {
    private static final String[] colourNames = {"blue", "red", "green", "yellow", "purple", "teal", "gray"};
    private static final String[] colourCodes = {"#2196F3", "#F44336", "#4CAF50", "#FFEB3B", "#9C27B0", "#009688", "#9E9E9E"};

    public static String[] getColourNames() {
        return colourNames;
    }

    public static String[] getColourCodes() {
        return colourCodes;
    }
}
