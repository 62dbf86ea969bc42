/*
 * Pairs an AID with its whole parameter string in two final fields set once by the constructor;
 * nothing is parsed or checked, and the getters return them as stored.
 */
package com.selderix.i9000s.api.emv;

/**
 * 内核保存的一条非接AID：AID与下载时的整条参数，均为十六进制
 */
public class ContactlessAidData {
	private final String strAid;
	private final String strAidParam;

	public ContactlessAidData(String strAid, String strAidParam) {
		this.strAid = strAid;
		this.strAidParam = strAidParam;
	}

	public String getStrAid() {
		return strAid;
	}

	public String getStrAidParam() {
		return strAidParam;
	}
}
