/*
 * A distinct BaseDelegate subtype with no added behaviour.
 */
package app.screens;

import app.base.BaseDelegate;

public class TabDelegate extends BaseDelegate {
}
