/*
 * An empty BaseDelegate subclass, so all of its behaviour comes from BaseDelegate.
 */
package app.screens;

import app.base.BaseDelegate;

public class ButtonDelegate extends BaseDelegate {
}
