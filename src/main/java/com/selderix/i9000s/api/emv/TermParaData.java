/*
 * Holds terminal-level EMV parameters as hex-string values, each field named after its tag, with a
 * default and a plain getter and setter for each field. Nothing in the class encodes, validates or
 * combines the values, and setters store whatever string is passed. Several tags here, such as
 * 9F1A, 9F33, 9F40 and 9F1C, also appear in RupayAidData with different defaults, and the two
 * classes share no state.
 */
package com.selderix.i9000s.api.emv;

public class TermParaData {
	private String termCode_9F1A = "0840";//国家/地区代码
	private String termTpye_9F35 = "22";//终端类型
	private String termCap_9F33 = "E068C8";//终端能力
	private String termAddCap_9F40 = "6000F0B001";//终端扩展能力
	private String posEntryMode_9F39 = "07";//POS输入方式
	/**
	 * Six bytes, written as 12 hex digits.
	 */
	private String AcquirerIdentifier_9F01 = "123456789012";//收单行标识
	/**
	 * Sixteen hex digits, that is 8 bytes.
	 */
	private String IFDsn_9F1E = "3131323233333434";//设备序列号
	private String merchantCategoryCode_9F15="1234";//商户类型
	/**
	 * Thirty hex digits, which is the 15 bytes the note asks for.
	 */
	private String MerchantIdentifier_9F16="313132323333343435353636373738"; // 商户 ID {要求为 15 Byte，本标签中标签值为 15 Byte 的 ASCII 码}。
	/**
	 * Same 15-byte width as the 9F16 default.
	 */
	private String MerchantName_9F4E="313132323333343435353636373738";//以 ASCII 码表示的商户名称
	/**
	 * Eight bytes as 16 hex digits. The 9F1C default in RupayAidData is also 8 bytes but holds
	 * different digits.
	 */
	private String TerminalId_9F1C="3132333435363738"; //终端号
	/**
	 * Four bytes, written as 8 hex digits.
	 */
	private String tag_9F918401	= "00000003";
	private String tag_9F918404	= "01";//Contactless AID Select Flag, 01 – Partial AID Selection allowed
	private String tag_DF69	= "01";
	/**
	 * One byte, written as two hex digits.
	 */
	private String tag_LongTapTimeout_9F928127 = "10";//长按超时
	
	/**
	 * Unlike the fields above, these eight default to empty strings, so they hold no value until a
	 * setter assigns one.
	 */
	private String tag_9F928143	= "";//Buzzer on Outcome
	private String tag_9F928144	= "";//Contactless Transaction Limit on ECC Transactions
	private String tag_9F928145	= "";//Contactless Transaction Limit on Contactless Transactions
	private String tag_9F928146	= "";//Contactless Transaction Limit on Contact Transactions
	private String tag_9F928401	= "";//Deciation on Excess Pre-Authorized Amount
	private String tag_9F928402	= "";//Approval on Excess Pre-Authorized Amount
	private String tag_9F928403	= "";//Online on UnavailableNumeric Amount
	private String tag_9F928408	= "";//Decline on Card Additional Terminal Capabilities Absence
	
	public String getTermCode_9F1A() {
		return termCode_9F1A;
	}
	/**
	 * Stored as given. The default is four hex digits, which is two bytes.
	 */
	public void setTermCode_9F1A(String termCode_9F1A) {
		this.termCode_9F1A = termCode_9F1A;
	}
	public String getTermTpye_9F35() {
		return termTpye_9F35;
	}
	public void setTermTpye_9F35(String termTpye_9F35) {
		this.termTpye_9F35 = termTpye_9F35;
	}
	public String getTermCap_9F33() {
		return termCap_9F33;
	}
	public void setTermCap_9F33(String termCap_9F33) {
		this.termCap_9F33 = termCap_9F33;
	}
	public String getTermAddCap_9F40() {
		return termAddCap_9F40;
	}
	public void setTermAddCap_9F40(String termAddCap_9F40) {
		this.termAddCap_9F40 = termAddCap_9F40;
	}
	public String getPosEntryMode_9F39() {
		return posEntryMode_9F39;
	}
	public void setPosEntryMode_9F39(String posEntryMode_9F39) {
		this.posEntryMode_9F39 = posEntryMode_9F39;
	}
	public String getAcquirerIdentifier_9F01() {
		return AcquirerIdentifier_9F01;
	}
	/**
	 * The field name starts with a capital letter while the parameter name does not, so the
	 * assignment needs no this qualifier.
	 */
	public void setAcquirerIdentifier_9F01(String acquirerIdentifier_9F01) {
		AcquirerIdentifier_9F01 = acquirerIdentifier_9F01;
	}
	public String getIFDsn_9F1E() {
		return IFDsn_9F1E;
	}
	public void setIFDsn_9F1E(String iFDsn_9F1E) {
		// The parameter name differs from the field name only in the case of its first letter, so
		// this assignment writes the field.
		IFDsn_9F1E = iFDsn_9F1E;
	}
	public String getMerchantCategoryCode_9F15() {
		return merchantCategoryCode_9F15;
	}
	public void setMerchantCategoryCode_9F15(String merchantCategoryCode_9F15) {
		this.merchantCategoryCode_9F15 = merchantCategoryCode_9F15;
	}
	public String getMerchantIdentifier_9F16() {
		return MerchantIdentifier_9F16;
	}
	public void setMerchantIdentifier_9F16(String merchantIdentifier_9F16) {
		MerchantIdentifier_9F16 = merchantIdentifier_9F16;
	}
	public String getMerchantName_9F4E() {
		return MerchantName_9F4E;
	}
	public void setMerchantName_9F4E(String merchantName_9F4E) {
		MerchantName_9F4E = merchantName_9F4E;
	}
	public String getTerminalId_9F1C() {
		return TerminalId_9F1C;
	}
	public void setTerminalId_9F1C(String terminalId_9F1C) {
		TerminalId_9F1C = terminalId_9F1C;
	}
	public String getTag_9F918401() {
		return tag_9F918401;
	}
	public void setTag_9F918401(String tag_9F918401) {
		this.tag_9F918401 = tag_9F918401;
	}
	public String getTag_9F918404() {
		return tag_9F918404;
	}
	public void setTag_9F918404(String tag_9F918404) {
		this.tag_9F918404 = tag_9F918404;
	}
	public String getTag_DF69() {
		return tag_DF69;
	}
	public void setTag_DF69(String tag_DF69) {
		this.tag_DF69 = tag_DF69;
	}
	public String getTag_9F928143() {
		return tag_9F928143;
	}
	public void setTag_9F928143(String tag_9F928143) {
		this.tag_9F928143 = tag_9F928143;
	}
	public String getTag_9F928144() {
		return tag_9F928144;
	}
	public void setTag_9F928144(String tag_9F928144) {
		this.tag_9F928144 = tag_9F928144;
	}
	public String getTag_9F928145() {
		return tag_9F928145;
	}
	public void setTag_9F928145(String tag_9F928145) {
		this.tag_9F928145 = tag_9F928145;
	}
	public String getTag_9F928146() {
		return tag_9F928146;
	}
	public void setTag_9F928146(String tag_9F928146) {
		this.tag_9F928146 = tag_9F928146;
	}
	public String getTag_9F928401() {
		return tag_9F928401;
	}
	public void setTag_9F928401(String tag_9F928401) {
		this.tag_9F928401 = tag_9F928401;
	}
	public String getTag_9F928402() {
		return tag_9F928402;
	}
	public void setTag_9F928402(String tag_9F928402) {
		this.tag_9F928402 = tag_9F928402;
	}
	public String getTag_9F928403() {
		return tag_9F928403;
	}
	public void setTag_9F928403(String tag_9F928403) {
		this.tag_9F928403 = tag_9F928403;
	}
	public String getTag_9F928408() {
		return tag_9F928408;
	}
	public void setTag_9F928408(String tag_9F928408) {
		this.tag_9F928408 = tag_9F928408;
	}
	public String getTag_LongTapTimeout_9F928127() {
		return tag_LongTapTimeout_9F928127;
	}
	/**
	 * Stored as given. The default is one byte.
	 */
	public void setTag_LongTapTimeout_9F928127(String tag_LongTapTimeout_9F928127) {
		this.tag_LongTapTimeout_9F928127 = tag_LongTapTimeout_9F928127;
	}
}
