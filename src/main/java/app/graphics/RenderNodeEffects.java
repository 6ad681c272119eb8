/*
 * Singleton that removes any render effect from a RenderNode by setting it to null.
 */
package app.graphics;

import android.graphics.RenderNode;

import c0.Z0_2;

public final class RenderNodeEffects {
	public static final RenderNodeEffects INSTANCE = new RenderNodeEffects();

	private RenderNodeEffects() {
	}

	public final void clearRenderEffect(RenderNode renderNode, Z0_2 graphicsEffect) {
		renderNode.setRenderEffect(null);
	}
}
