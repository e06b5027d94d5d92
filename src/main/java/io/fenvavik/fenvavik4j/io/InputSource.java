/*
 * Opens a URI for reading: a Scheme chosen from the URI supplies the byte stream, and Chardet
 * decodes it into a Reader with a caller-given fallback charset.
 */
package io.fenvavik.fenvavik4j.io;

import com.sigpwned.chardet4j.Chardet;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Objects;

public class InputSource {
	/**
	 * URI.create throws IllegalArgumentException on a malformed string here, unlike the
	 * IOException that scheme lookup failures become.
	 */
	public static InputSource fromString(String uri) {
		return new InputSource(URI.create(uri));
	}

	private final URI uri;

	public InputSource(URI uri) {
		this.uri = Objects.requireNonNull(uri);
	}

	public InputStream getInputStream() throws IOException {
		return getScheme().getInputStream(getUri());
	}

	/**
	 * Chardet uses defaultCharset only when it cannot detect the stream's encoding.
	 */
	public Reader getReader(Charset defaultCharset) throws IOException {
		return Chardet.decode(getInputStream(), defaultCharset);
	}

	private URI getUri() {
		return uri;
	}

	private Scheme getScheme() throws IOException {
		try {
			return Scheme.fromUri(getUri());
		} catch (IllegalArgumentException e) {
			throw new IOException("unrecognized scheme " + getUri());
		}
	}

}
