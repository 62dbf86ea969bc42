/*
 * Keeps transaction-wide flags in public static fields, which every caller in the JVM reads and
 * changes together, plus one helper that writes a TLV into a byte buffer.
 */
package com.selderix.i9000s.api.emv;

/**
 * 交易全局状态：当前非接通道与qPBOC标志，由PayPassApi读写
 */
public class EmvApi {
	/** true时读TAG与上送数据走qPBOC（UROPElibJni） */
	public static boolean isQpboc = false;
	/** 1 PayPass内核，2 Mir内核 */
	public static int g_CardInterfaceType = 0;
	/** qPBOC交易的终止标志，abortPayPass置1 */
	public static int g_iret = 0;

	/**
	 * 在buf的offset处写入一个TLV：TAG不超过0xFF占一字节，否则两字节；长度规则同TlvHex（128字节以下
	 * 一字节，否则为0x81加一字节）；值由十六进制字符串转换。返回写入后的偏移。
	 */
	static int tag_str_toTLV(byte[] buf, int offset, int tag, String hexValue) {
		// Examples: tag 0x9F02 formats as 9F02 and 0x82 as 82; 0x9F8101 still prints all six
		// digits, since 4 is only a minimum width.
		String strTag = String.format(tag > 0xFF ? "%04X" : "%02X", tag);
		byte[] tlv = Funs.StrToHexByte(TlvHex.formTLVFormat(hexValue, strTag));
		// buf must have room from offset for the whole TLV, or System.arraycopy throws
		// IndexOutOfBoundsException.
		System.arraycopy(tlv, 0, buf, offset, tlv.length);
		return offset + tlv.length;
	}
}
