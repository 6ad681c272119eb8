/*
 * Every static call ends at SINK. Most go through APP, which is built on SINK with TAG. The
 * tag-taking log and error overloads skip APP and call SINK directly. Many names are aliases that
 * forward to the same call.
 */
package app.logging;

/**
 * A leveled log sink (AbstractLogger, AndroidLogger), and the app's static log calls, which go to
 * an AndroidLogger through a TaggedLogger. Formatting with args only runs when args are given.
 */
public interface Logger {

	/** Declared from least to most severe; AbstractLogger.isLoggable compares ordinals. */
	enum LogLevel { DEBUG, INFO, WARN, ERROR }

	String TAG = "Weltelix";

	Logger SINK = new AndroidLogger(LogLevel.DEBUG, null);

	TaggedLogger APP = new TaggedLogger(SINK, TAG);

	LogLevel getMinLevel();

	void log(LogLevel level, String tag, String message, long timestampMillis);

	static void log(String message) {
		APP.debug(message);
	}

	static void log(String tag, String message) {
		// The caller's tag is used as given, and the entry is stamped with the current wall-clock
		// time.
		SINK.log(LogLevel.DEBUG, tag, message, System.currentTimeMillis());
	}

	static void logMessage(String message) {
		APP.debug(message);
	}

	static void logFormat(String format, Object... args) {
		// The args go to APP.debug unformatted, unlike info and the warning methods, which format
		// here first.
		APP.debug(format, args);
	}

	static void debug(String format, Object... args) {
		APP.debug(format, args);
	}

	static void info(String format, Object... args) {
		APP.info(format(format, args));
	}

	static void warn(String message) {
		APP.warn(message);
	}

	static void warn(Throwable throwable, String format, Object... args) {
		APP.warnWithException(format(format, args), throwable);
	}

	static void warning(String message) {
		APP.warn(message);
	}

	static void warningFormat(String format, Object... args) {
		APP.warn(format(format, args));
	}

	static void error(String message) {
		error(TAG, message);
	}

	static void error(String tag, String message) {
		SINK.log(LogLevel.ERROR, tag, message, System.currentTimeMillis());
	}

	static void logError(String message) {
		error(TAG, message);
	}

	static void error(Throwable throwable) {
		// String.valueOf yields "null" for a null throwable, and otherwise the throwable's
		// toString.
		APP.error(String.valueOf(throwable), throwable);
	}

	static void exception(Throwable throwable) {
		error(throwable);
	}

	static void logException(Throwable throwable) {
		error(throwable);
	}

	private static String format(String format, Object... args) {
		// With no args the text stays as written: info("50% done") logs exactly that, while
		// info("%d%%", 50) gives "50%".
		return args.length > 0 ? String.format(format, args) : format;
	}
}
