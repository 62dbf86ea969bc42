/*
 * Checks the hex, BCD and amount conversions in Funs, the search bounds of findSub, the amount
 * parsing in PayPassTransData, and the length encoding of tag_str_toTLV.
 */
package com.selderix.i9000s.api.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** Hex, amount and TLV conversions that the jobs rest on. */
public class FunsTest {
	@Test
	public void hexTextOfEitherCaseBecomesBytesAndBackInUpperCase() {
		byte[] bytes = Funs.StrToHexByte("9f1e0aFF");
		assertArrayEquals(new byte[] { (byte) 0x9F, 0x1E, 0x0A, (byte) 0xFF }, bytes);
		assertEquals("9F1E0AFF", Funs.bytesToHexString(bytes));
		assertEquals("9F1E", Funs.bytes2HexString(bytes, 2));
		byte[] asc = new byte[3];
		// With a count of 3, BcdToAsc writes one character per nibble, so only 9F1 comes out.
		Funs.BcdToAsc(asc, bytes, 3);
		assertEquals("9F1", new String(asc));
	}

	@Test
	public void findSubLooksOnlyInsideTheRange() {
		byte[] src = { 'A', 'B', '\r', '\n', 'C', '\r', '\n' };
		byte[] crlf = { '\r', '\n', 0 };
		assertEquals(2, Funs.findSub(src, 0, src.length, crlf, 2));
		assertEquals(5, Funs.findSub(src, 3, src.length, crlf, 2));
		// End index 6 stops before the CR LF at 5 and 6, so nothing is found and the result is -1.
		assertEquals(-1, Funs.findSub(src, 3, 6, crlf, 2));
	}

	@Test
	public void amountsTurnIntoMinorUnits() {
		assertEquals("1234", Funs.StrAmtToStr("12.34"));
		assertEquals("1200", Funs.StrAmtToStr("12"));
		// A single decimal digit is padded, so 0.5 becomes 50 minor units.
		assertEquals("50", Funs.StrAmtToStr("0.5"));

		PayPassTransData trans = new PayPassTransData();
		trans.setiAmount("12.34");
		trans.setiAountBack("1");
		assertEquals(1234, trans.getiAmount());
		assertEquals(100, trans.getiAountBack());
		trans.setiAmount(null);
		assertEquals(0, trans.getiAmount());
		assertThrows(NumberFormatException.class, () -> trans.setiAmount("twelve"));
	}

	@Test
	public void tagStrToTlvWritesTagLengthAndValue() {
		byte[] buf = new byte[300];
		int end = EmvApi.tag_str_toTLV(buf, 0, 0x9F22, "92");
		assertEquals("9F220192", Funs.bytes2HexString(buf, end));
		char[] modulus = new char[256];
		java.util.Arrays.fill(modulus, 'B');
		int next = EmvApi.tag_str_toTLV(buf, end, 0xDF, new String(modulus));
		// 256 hex characters are 128 bytes: tag DF (1), length 8180 (2), then the value. The
		// substring(8) below skips the first entry, 9F220192.
		assertEquals(end + 3 + 128, next);
		assertEquals("DF8180BBBB", Funs.bytes2HexString(buf, end + 5).substring(8));
	}
}
