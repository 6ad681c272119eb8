/*
 * Package-private singleton that removes any render effect from a View by setting it to null.
 */
package app.graphics;

import android.view.View;

import c0.Z0_2;

final class ViewEffects {
	public static final ViewEffects INSTANCE = new ViewEffects();

	private ViewEffects() {
	}

	public final void clearRenderEffect(View view, Z0_2 graphicsEffect) {
		view.setRenderEffect(null);
	}
}
