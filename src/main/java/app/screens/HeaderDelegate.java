/*
 * Inherits everything from BaseDelegate and declares nothing further.
 */
package app.screens;

import app.base.BaseDelegate;

public class HeaderDelegate extends BaseDelegate {
}
