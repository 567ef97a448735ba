package com.obretec.kidneycalc;

public class KidneyCalc {

    // application version
    public final static String VERSION = "0.4";

    // name of application
    public final static String APPLICATION_NAME = "KidneyCalc";

    /**
     * Main application method. Instantiates the text user interface.
     *
     * @param args
     *            Arguments passed to the application on the command-line. Currently, these are not used.
     */
    public static void main(String[] args) {
        // Only the construction matters. No reference to the instance is kept.
        new TUI();
    }
}
