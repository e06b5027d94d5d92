/*
 * Checks, with JUnit tests on files in a temporary folder, that InputSource and OutputSink open
 * files by URI, plain path or capitalised scheme, that readers follow a byte-order mark and
 * writers the given charset, that output replaces earlier bytes, and that an unknown scheme fails
 * only when a stream opens.
 */
package io.fenvavik.fenvavik4j.io;

import static java.nio.charset.StandardCharsets.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SourceSinkTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsBytesFromFileUriAndPlainPath() throws IOException {
		File file = folder.newFile();
		Files.write(file.toPath(), new byte[] {7});
		try (InputStream uri = new InputSource(file.toURI()).getInputStream();
				InputStream path = InputSource.fromString(file.getPath()).getInputStream()) {
			assertEquals(7, uri.read());
			assertEquals(7, path.read());
		}
	}

	@Test
	public void readerDetectsCharsetOverGivenOne() throws IOException {
		File file = folder.newFile();
		// The UTF-16LE byte-order mark must win over the ISO_8859_1 passed to getReader, which
		// would otherwise give a different first character.
		Files.write(file.toPath(), "\uFEFF\u00e9".getBytes(UTF_16LE));
		try (Reader reader = new InputSource(file.toURI()).getReader(ISO_8859_1)) {
			assertEquals('\u00e9', reader.read());
		}
	}

	@Test
	public void writesBytesReplacingEarlierOnes() throws IOException {
		File file = folder.newFile();
		// A capitalised scheme is still expected to open the file.
		OutputSink sink = OutputSink.fromString("FILE://" + file.getPath());
		try (OutputStream out = sink.getOutputStream()) {
			out.write(new byte[] {1, 2});
		}
		try (OutputStream out = sink.getOutputStream()) {
			out.write(3);
		}
		// Only the second stream's byte remains, so each opened stream truncates rather than
		// appends.
		assertArrayEquals(new byte[] {3}, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void writerUsesGivenCharset() throws IOException {
		File file = folder.newFile();
		try (Writer writer = new OutputSink(file.toURI()).getWriter(UTF_16BE)) {
			writer.write("\u00e9");
		}
		assertArrayEquals("\u00e9".getBytes(UTF_16BE), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void unknownSchemeFailsWhenStreamIsOpened() {
		String message = "unrecognized scheme ftp://host/x";
		// fromString must not throw here; both classes fail on opening, with the same message
		// naming the URI.
		assertEquals(message, assertThrows(IOException.class, InputSource.fromString("ftp://host/x")::getInputStream).getMessage());
		assertEquals(message, assertThrows(IOException.class, OutputSink.fromString("ftp://host/x")::getOutputStream).getMessage());
	}
}
