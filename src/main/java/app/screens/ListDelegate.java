/*
 * An empty subclass, so it behaves exactly like BaseDelegate.
 */
package app.screens;

import app.base.BaseDelegate;

public class ListDelegate extends BaseDelegate {
}
