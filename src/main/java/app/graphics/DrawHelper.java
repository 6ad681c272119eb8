/*
 * Turns a draw command into calls on a DrawTarget. One helper copies the draw scope's size onto
 * the target, and the other picks drawRect, drawPath or drawRoundRect by the command's runtime
 * subtype.
 */
package app.graphics;

import c0.N0_2;

public abstract class DrawHelper {
	public static final void applyCanvasSize(e0.f_2 drawScope, DrawTarget drawTarget) {
		drawTarget.setSize(drawScope.E0().v(), drawScope.E0().t());
	}

	public static final void applyDrawCommand(DrawTarget drawTarget, N0_2 drawCommand) {
		// A command of none of the three checked subtypes matches no branch and draws nothing.
		if (drawCommand instanceof N0_2.b_2) {
			N0_2.b_2 drawRect = (N0_2.b_2) drawCommand;
			drawTarget.drawRect(b0.h_2.a(drawRect.b().getLeft(), drawRect.b().getTop()), b0.n_2.a(drawRect.b().getWidth(), drawRect.b().getHeight()));
		} else if (drawCommand instanceof N0_2.a_2) {
			N0_2.a_2 drawOutline = (N0_2.a_2) drawCommand;
			drawTarget.drawPath(drawOutline.b());
		} else if (drawCommand instanceof N0_2.c_2) {
			N0_2.c_2 it = (N0_2.c_2) drawCommand;
			// When c() returns non-null, that value goes to drawPath and the round-rect call is
			// skipped.
			if (it.c() != null) {
				drawTarget.drawPath(it.c());
			} else {
				b0.k_2 roundRect = it.b();
				drawTarget.drawRoundRect(b0.h_2.a(roundRect.e(), roundRect.g()), b0.n_2.a(roundRect.j(), roundRect.d()), b0.a_2.d(roundRect.b()));
			}
		}
	}
}
