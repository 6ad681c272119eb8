/*
 * Base logger that filters by minimum level and an optional tag set, then formats the message and
 * routes it to a level-specific method a subclass supplies. log runs isLoggable, then
 * formatMessage, then one of logError, logWarn, logInfo or logDebug. Filtering compares LogLevel
 * ordinals, treating a higher ordinal as more severe, so the enum's order matters.
 */
package app.logging;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractLogger implements Logger {
	private final Set allowedTags;
	private final LogLevel minLevel;

	public AbstractLogger(LogLevel minLevel, List loggableTags) {
		// A null tag list turns tag filtering off; otherwise the tags are copied into a set for
		// lookups.
		if (loggableTags != null) {
			this.allowedTags = new HashSet(loggableTags);
		} else {
			this.allowedTags = null;
		}
		this.minLevel = minLevel;
	}

	@Override
	public LogLevel getMinLevel() {
		return this.minLevel;
	}

	@Override
	public void log(LogLevel level, String tag, String message, long timestampMillis) {
		if (isLoggable(level, tag)) {
			String formattedMessage = formatMessage(level, tag, message, timestampMillis);
			switch (level) {
				case ERROR:
					logError(tag, formattedMessage);
					break;
				case WARN:
					logWarn(tag, formattedMessage);
					break;
				case INFO:
					logInfo(tag, formattedMessage);
					break;
				case DEBUG:
					logDebug(tag, formattedMessage);
					break;
				default:
					// A level outside the four handled ones throws, but only after it has passed
					// isLoggable.
					throw new RuntimeException("Should not reach here!");
			}
		}
	}

	protected abstract String formatMessage(LogLevel level, String tag, String message, long timestampMillis);

	protected abstract void logDebug(String tag, String message);

	protected abstract void logError(String tag, String message);

	protected abstract void logInfo(String tag, String message);

	protected abstract void logWarn(String tag, String message);

	// The tag filter only applies to debug messages.
	protected boolean isLoggable(LogLevel level, String tag) {
		// Example: with minLevel INFO, an INFO message passes. With allowedTags {"net"} and a low
		// enough minLevel, a DEBUG message tagged "ui" is dropped, while a WARN message tagged
		// "ui" still passes, because it ranks above DEBUG.
		boolean levelAllowed = level.ordinal() >= this.minLevel.ordinal();
		Set tags = this.allowedTags;
		return levelAllowed && (tags == null || level.ordinal() > LogLevel.DEBUG.ordinal() || tags.contains(tag));
	}
}
