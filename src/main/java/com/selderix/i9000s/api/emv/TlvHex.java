/*
 * Builds hex-string TLV entries and the AID record layout: a DF36 entry followed by 7F30 wrapping
 * 7F00 around the inner TLVs.
 */
package com.selderix.i9000s.api.emv;

/**
 * 十六进制TLV拼接，MAidData、VAidData、AmexAidData、MirAidData、CapkData与EmvApi共用。
 */
final class TlvHex {
	/**
	 * 拼接TAG、长度、值。长度为字节数（字符数的一半）：128以下一字节，256以下为81加一字节，
	 * 其余为82加两字节。值为null时抛NullPointerException。
	 */
	static String formTLVFormat(String strInput, String strTag) {
		int iLen = strInput.length() / 2;
		String strLen = String.format("%02X", iLen);
		if (iLen >= 256) {
			// For example, 600 hex characters are 300 bytes, giving 82012C, and 400 characters are
			// 200 bytes, giving 81C8 below.
			strLen = "82" + String.format("%04X", iLen);
		} else if (iLen >= 128) {
			strLen = "81" + strLen;
		}
		return strTag + strLen + strInput;
	}

	/**
	 * AID参数的整体格式：先DF36，再7F30模板，其中只有一个7F00模板，7F00内为其余全部TLV。
	 * DF36在两个模板之外，不计入它们的长度。
	 */
	static String formAidFormat(String strTransType_DF36, String strInner) {
		return formTLVFormat(strTransType_DF36, "DF36")
				+ formTLVFormat(formTLVFormat(strInner, "7F00"), "7F30");
	}
}
