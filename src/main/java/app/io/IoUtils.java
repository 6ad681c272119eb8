/*
 * Stream helpers. copy pumps an input into an output through one buffer until end of stream,
 * readBytes collects a whole stream into a byte array through copy, and readFully fills a range of
 * a caller's buffer. None of them closes or flushes a stream.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {
	private static int DEFAULT_BUFFER_SIZE = 4096;

	public static void copy(InputStream input, OutputStream output) throws IOException {
		copy(input, output, DEFAULT_BUFFER_SIZE);
	}

	public static void copy(InputStream input, OutputStream output, int bufferSize) throws IOException {
		byte[] buffer = new byte[bufferSize];
		while (true) {
			int len = input.read(buffer, 0, bufferSize);
			// A negative count means end of stream; a read of zero bytes just loops again.
			if (len < 0) {
				break;
			}
			output.write(buffer, 0, len);
		}

	}

	public static byte[] readBytes(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		copy(input, output);
		return output.toByteArray();
	}

	public static int readFully(InputStream input, byte[] buffer, int off, int
			len) throws IOException {
		int read = 0;
		while (read < len) {
			int numRead = input.read(buffer, off + read, len - read);
			if (numRead < 0) {
				break;
			}
			read += numRead;
		}
		// Fewer than len bytes come back only when the stream ended first; for example, len 10
		// with 6 bytes left returns 6.
		return read;
	}
}
