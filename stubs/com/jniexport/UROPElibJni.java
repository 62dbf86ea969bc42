package com.jniexport;

/**
 * STAND-IN for the terminal's native contact and qPBOC kernel library, a device library: it keeps
 * the interface device serial number. No qPBOC transaction runs here.
 */
public class UROPElibJni {
	private static byte[] ifd = new byte[0];

	public static void CCsetIFD(byte[] sn, int len) {
		ifd = java.util.Arrays.copyOf(sn, len);
	}

	/** The serial's length, 0 when none is set. */
	public static int CCgetIFD(byte[] out) {
		System.arraycopy(ifd, 0, out, 0, ifd.length);
		return ifd.length;
	}

	/** No qPBOC transaction, so no field 55: -1. */
	public static int GetF55ForOnlineTx(byte[] data, int[] len) {
		return -1;
	}

	/** No qPBOC transaction, so no tag: -1. */
	public static int GetTlv(int tag, byte[] out) {
		return -1;
	}
}
