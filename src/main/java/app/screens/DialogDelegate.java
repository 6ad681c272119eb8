/*
 * Adds nothing to BaseDelegate and serves only as a distinct subtype.
 */
package app.screens;

import app.base.BaseDelegate;

public class DialogDelegate extends BaseDelegate {
}
