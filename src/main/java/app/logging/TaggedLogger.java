/*
 * Wraps a Logger with a fixed tag and an optional prefix so callers log plain messages. Each
 * method builds the text (String.format when args are given, then "prefix - " in front), appends a
 * rendered stack trace when a throwable is given, and passes the result with the current time to
 * Logger.log. Logger.log applies its own filtering.
 */
package app.logging;

import app.logging.Logger.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TaggedLogger {

	private final Logger logger;
	private final String tag;
	private final String prefix;

	public TaggedLogger(Logger logger, String tag) {
		this(logger, tag, null);
	}

	public TaggedLogger(Logger logger, String tag, String prefix) {
		this.logger = logger;
		this.tag = tag;
		this.prefix = prefix;
	}

	private static String stackTraceToString(Throwable throwable) {
		StringWriter stringWriter = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stringWriter));
		return stringWriter.toString();
	}

	private long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Formatting runs only when args are given, so a message containing % with no args is left as
	 * is. Example: prefix "Sync", message "got %d" and arg 3 give "Sync - got 3".
	 */
	private String formatMessage(String message, Object... args) {
		if (args.length > 0) {
			message = String.format(message, args);
		}
		return prefix != null ? prefix + " - " + message : message;
	}

	public void debugWithException(String message, Throwable throwable, Object... args) {
		// Checking first skips formatting and stack-trace rendering when the logger's minimum
		// level ranks above DEBUG.
		if (isDebugEnabled()) {
			String formattedMessage = formatMessage(message, args);
			String fullMessage = throwable != null ? formattedMessage + "\n" + stackTraceToString(throwable) : formattedMessage;
			logger.log(LogLevel.DEBUG, tag, fullMessage, now());
		}
	}

	public void debug(String message, Object... args) {
		debugWithException(message, null, args);
	}

	/**
	 * throwable must be non-null, since its stack trace is printed unconditionally.
	 */
	public void error(String message, Throwable throwable) {
		logger.log(LogLevel.ERROR, tag, formatMessage(message) + '\n' + stackTraceToString(throwable), now());
	}

	public void info(String message) {
		logger.log(LogLevel.INFO, tag, formatMessage(message), now());
	}

	public boolean isDebugEnabled() {
		return logger.getMinLevel().ordinal() <= LogLevel.DEBUG.ordinal();
	}

	public void warn(String message) {
		warnWithException(message, null);
	}

	/**
	 * No level check happens here; any WARN filtering is left to the wrapped logger.
	 */
	public void warnWithException(String message, Throwable throwable) {
		String formattedMessage = formatMessage(message);
		if (throwable != null) {
			formattedMessage = formattedMessage + '\n' + stackTraceToString(throwable);
		}
		logger.log(LogLevel.WARN, tag, formattedMessage, now());
	}
}
