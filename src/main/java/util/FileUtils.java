/*
 * Creates temp files in the app cache and copies streams or raw resources into them. IO failures
 * come back as null or false rather than as exceptions.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public static File createTempFile(Context context) {
		try {
			// A null suffix makes the name end in .tmp after the .font prefix.
			return File.createTempFile(".font", null, context.getCacheDir());
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean copyStream(File file, InputStream is) {
		// try-with-resources closes the output even when the copy fails; the input stream is left
		// for the caller to close.
		try (OutputStream os = new FileOutputStream(file)) {
			is.transferTo(os);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copyResource(File file, Resources res, int id) {
		// Closing the resource stream can itself throw IOException, which the outer catch turns
		// into false.
		try (InputStream is = res.openRawResource(id)) {
			return copyStream(file, is);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Null is skipped and a failed close is ignored.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
