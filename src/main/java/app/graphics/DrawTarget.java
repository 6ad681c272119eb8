package app.graphics;

import androidx.compose.ui.graphics.Path;

/**
 * Receives what DrawHelper draws: the canvas size, then rectangles, round rectangles and paths.
 * Offsets and sizes come packed as Compose Offset and Size values.
 */
public interface DrawTarget {
	void setSize(float width, float height);

	void drawRect(long topLeft, long size);

	void drawRoundRect(long topLeft, long size, float cornerRadius);

	void drawPath(Path path);
}
