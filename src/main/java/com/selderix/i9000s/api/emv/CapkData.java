package com.selderix.i9000s.api.emv;

/**
 * One CA public key for the PayPass kernel, kept as hex strings under the tags in their names.
 * updateCAPK sets all four fields before formTLVFormat().
 */
public class CapkData {
	//9F06
	private String strRid_9F06;
	//DF33
	private String strIndex_DF33;
	//DF34
	private String strMode_DF34;
	//DF35
	private String strExp_DF35;

	public void setStrRid_9F06(String strRid_9F06) {
		this.strRid_9F06 = strRid_9F06;
	}

	public void setStrIndex_DF33(String strIndex_DF33) {
		this.strIndex_DF33 = strIndex_DF33;
	}

	/** 模，最长248字节，长度按81加一字节写出 */
	public void setStrMode_DF34(String strMode_DF34) {
		this.strMode_DF34 = strMode_DF34;
	}

	public void setStrExp_DF35(String strExp_DF35) {
		this.strExp_DF35 = strExp_DF35;
	}

	/** RID、索引、模、指数依次拼成TLV */
	public String formTLVFormat(){
		return TlvHex.formTLVFormat(strRid_9F06, "9F06")
				+ TlvHex.formTLVFormat(strIndex_DF33, "DF33")
				+ TlvHex.formTLVFormat(strMode_DF34, "DF34")
				+ TlvHex.formTLVFormat(strExp_DF35, "DF35");
	}
}
