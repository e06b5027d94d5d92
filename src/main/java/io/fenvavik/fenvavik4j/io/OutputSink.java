/*
 * Opens a URI for writing: a Scheme chosen from the URI supplies the byte stream, which getWriter
 * wraps to encode text in a caller-chosen charset, with no detection.
 */
package io.fenvavik.fenvavik4j.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Objects;

public class OutputSink {
	/**
	 * A malformed string fails here with IllegalArgumentException, before any scheme lookup.
	 */
	public static OutputSink fromString(String uri) {
		return new OutputSink(URI.create(uri));
	}

	private final URI uri;

	public OutputSink(URI uri) {
		this.uri = Objects.requireNonNull(uri);
	}

	public OutputStream getOutputStream() throws IOException {
		return getScheme().getOutputStream(getUri());
	}

	public Writer getWriter(Charset charset) throws IOException {
		// The writer buffers encoded bytes, so it needs flush or close before they reach the
		// stream.
		return new OutputStreamWriter(getOutputStream(), charset);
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
