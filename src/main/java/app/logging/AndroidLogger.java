/*
 * Logger backed by android.util.Log. It keeps the base class's level and tag filtering and passes
 * messages through unformatted, so the level and timestamp are not added to the text. Each level
 * maps to the matching Log call, for example WARN to Log.w.
 */
package app.logging;

import android.util.Log;

import java.util.List;

public class AndroidLogger extends AbstractLogger {
	public AndroidLogger(LogLevel minLevel, List loggableTags) {
		super(minLevel, loggableTags);
	}

	@Override
	protected String formatMessage(LogLevel level, String tag, String message, long timestampMillis) {
		return message;
	}

	@Override
	protected void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	@Override
	protected void logError(String tag, String message) {
		Log.e(tag, message);
	}

	@Override
	protected void logInfo(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	protected void logWarn(String tag, String message) {
		Log.w(tag, message);
	}
}
