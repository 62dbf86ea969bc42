/*
 * Converts between hex text and bytes at two characters per byte, searches byte arrays, and turns
 * a decimal amount string into digits with two implied decimals. Every method is static and keeps
 * no state.
 */
package com.selderix.i9000s.api.emv;

/**
 * 十六进制文本与字节的转换，以及金额格式转换
 */
public class Funs {
	private static final String HEX_DIGITS = "0123456789ABCDEF";

	/** 十六进制字符串转字节数组，两个字符一个字节 */
	public static byte[] StrToHexByte(String hex) {
		byte[] asc = hex.getBytes();
		byte[] bcd = new byte[asc.length / 2];
		AscToBcd(bcd, asc, asc.length);
		return bcd;
	}

	/** 十六进制字符（大小写均可）转字节，ascLen为字符数 */
	public static void AscToBcd(byte[] bcd, byte[] asc, int ascLen) {
		// An odd character count drops the last character: "ABC" gives the single byte AB.
		for (int i = 0; i + 1 < ascLen; i += 2) {
			bcd[i / 2] = (byte) ((Character.digit(asc[i], 16) << 4) | Character.digit(asc[i + 1], 16));
		}
	}

	/** 字节转大写十六进制字符，ascLen为输出字符数 */
	public static void BcdToAsc(byte[] asc, byte[] bcd, int ascLen) {
		for (int i = 0; i < ascLen; i++) {
			// A negative byte sign-extends on >> 4, and & 0x0F removes that: byte 0x9F gives 9
			// then F.
			int iNibble = (i % 2 == 0) ? (bcd[i / 2] >> 4) : bcd[i / 2];
			asc[i] = (byte) HEX_DIGITS.charAt(iNibble & 0x0F);
		}
	}

	/** 前len个字节转大写十六进制字符串 */
	public static String bytes2HexString(byte[] b, int len) {
		byte[] asc = new byte[len * 2];
		BcdToAsc(asc, b, len * 2);
		return new String(asc);
	}

	public static String bytesToHexString(byte[] b) {
		return bytes2HexString(b, b.length);
	}

	/** 在src的[start, end)中查找sub的前subLen个字节，返回起始下标，找不到返回-1 */
	public static int findSub(byte[] src, int start, int end, byte[] sub, int subLen) {
		// Example: in {01, 9F, 02}, searching for {9F, 02} returns 1; a sub longer than end minus
		// start returns -1 without comparing.
		for (int i = start; i + subLen <= end; i++) {
			int j = 0;
			while (j < subLen && src[i + j] == sub[j]) {
				j++;
			}
			if (j == subLen) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 以元为单位的金额（可带小数点）转为以分为单位的数字串："12.34"得"1234"，"12"得"1200"，
	 * "0.5"得"50"。非数字文本原样拼接，由调用者转换时报错。
	 */
	public static String StrAmtToStr(String amt) {
		int iDot = amt.indexOf('.');
		String strInt = iDot < 0 ? amt : amt.substring(0, iDot);
		String strDec = iDot < 0 ? "" : amt.substring(iDot + 1);
		// Decimals are padded or cut to two, never rounded: "12.345" gives "1234", ".5" gives
		// "50", and the regex leaves "0.00" as "0".
		strDec = (strDec + "00").substring(0, 2);
		return (strInt + strDec).replaceFirst("^0+(?=\\d)", "");
	}
}
