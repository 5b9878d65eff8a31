/*
 * Runs Main against a local server with standard output captured, then echoes the report and
 * checks it for six matches and no mismatch.
 */
package se.jalrelin.interview.radius.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs the six sample cases against the local RADIUS server that
 * radius-server/start starts.
 */
public class MainTest {

	@Test
	public void allSampleCasesAreAsExpected() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			new Main(new String[] { "localhost", "1812", "testing123" }).run();
		} finally {
			System.setOut(stdout);
		}
		String printed = out.toString();
		System.out.print(printed);
		// Limit -1 keeps trailing empty pieces, so the piece count minus one counts every
		// occurrence, even one at the very end.
		assertEquals(6, printed.split("as expected", -1).length - 1);
		assertFalse(printed.contains("but expected"));
	}
}
