/*
 * Singleton that sets an Android Outline's path from a shape; only shapes of type T_2 are
 * accepted, and any other throws UnsupportedOperationException.
 */
package app.graphics;

import android.graphics.Outline;

import c0.R0_2;
import c0.T_2;

public final class OutlineClip {
	public static final OutlineClip INSTANCE = new OutlineClip();

	private OutlineClip() {
	}

	public final void clipOutline(Outline outline, R0_2 outlineShape) {
		if (outlineShape instanceof T_2) {
			outline.setPath(((T_2) outlineShape).s());
			return;
		}
		throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
	}
}
