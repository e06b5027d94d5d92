package io.fenvavik.fenvavik4j.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Locale;

/**
 * The URI schemes that InputSource and OutputSink can open. A URI with no scheme is a file path.
 */
enum Scheme {
	FILE {
		@Override
		InputStream getInputStream(URI uri) throws IOException {
			return new FileInputStream(toFile(uri));
		}

		@Override
		OutputStream getOutputStream(URI uri) throws IOException {
			return new FileOutputStream(toFile(uri));
		}
	};

	/**
	 * Throws IllegalArgumentException when the URI's scheme is not recognized.
	 */
	static Scheme fromUri(URI uri) {
		String scheme = uri.getScheme();
		// Upper-casing maps both "file" and "FILE" to FILE; any other scheme makes valueOf throw
		// IllegalArgumentException.
		return scheme == null ? FILE : valueOf(scheme.toUpperCase(Locale.ROOT));
	}

	private static File toFile(URI uri) {
		// File(URI) needs a URI with a scheme, so a scheme-less one is read as a plain, possibly
		// relative, path.
		return uri.getScheme() == null ? new File(uri.getPath()) : new File(uri);
	}

	abstract InputStream getInputStream(URI uri) throws IOException;

	abstract OutputStream getOutputStream(URI uri) throws IOException;
}
