/*
 * Stores the value of Flags.getDefault() once, when the class initialises, in a private constant.
 */
package app.screens;

import app.flags.Flags;

public class ScreenConstants {

    private static final int defaultFlags = Flags.getDefault();
}
