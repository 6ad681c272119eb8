/*
 * Defines no fields or methods beyond those of BaseDelegate.
 */
package app.screens;

import app.base.BaseDelegate;

public class MenuDelegate extends BaseDelegate {
}
