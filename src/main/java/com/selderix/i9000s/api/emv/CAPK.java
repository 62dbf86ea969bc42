/*
 * Holds one CA public key as four hex strings in final fields. The constructor sets them once and
 * the getters expose them; nothing is checked or converted.
 */
package com.selderix.i9000s.api.emv;

/**
 * 内核保存的一把CA公钥：RID、索引、模、指数，均为十六进制
 */
public class CAPK {
	private final String strRid;
	private final String strIndex;
	private final String strModulus;
	private final String strExponent;

	/**
	 * Arguments are stored as given, so a null passed here is what the matching getter returns.
	 */
	public CAPK(String strRid, String strIndex, String strModulus, String strExponent) {
		this.strRid = strRid;
		this.strIndex = strIndex;
		this.strModulus = strModulus;
		this.strExponent = strExponent;
	}

	public String getStrRid() {
		return strRid;
	}

	public String getStrIndex() {
		return strIndex;
	}

	public String getStrModulus() {
		return strModulus;
	}

	public String getStrExponent() {
		return strExponent;
	}
}
