/*
 * Collects one Mir application's contactless parameters as hex strings and serializes them into a
 * single TLV record. Fields keep their defaults until a setter replaces them. formTLVFormat()
 * reads them and appends 19 inner entries in a fixed order, adding DDOL DF14 and TDOL DF19 only
 * when set. It then hands the result and the DF36 value to TlvHex.formAidFormat. Neither the
 * setters nor the one getter check their input.
 */
package com.selderix.i9000s.api.emv;

/**
 * Mir contactless parameters for one application, kept as hex strings whose field comments name
 * their tags. Every field but DDOL and TDOL has an even-length default, so formTLVFormat() works
 * without any setter call. The record goes to the Mir kernel, so it has no DF01 or DF02.
 */
public class MirAidData {

	//DF36
	private String strTransType_DF36 = "00";
	//9F06
	private String strApplicationIdentifier_9F06 = "A0000006581010";
	//9F66
	private String strTerminalTransactionQualifiers_9F66 = "36004000";
	//9F1B
	private String strEmvTerminalFloorLimit_9F1B = "00004E20";
	//9F09
	private String strApplicationVersionNumber_9F09 = "0100";
	//DF12
	private String strTerminalActionCodesOnLine_DF12 = "0000000000";
	//DF13
	private String strTerminalActionCodesDenial_DF13 = "0000000000";
	//DF11
	private String strTerminalActionCodesDefault_DF11 = "0000000000";
	//DF15
	private String strThresholdValue_DF15 = "000000002000";
	//DF17
	private String strTargetPercentage_DF17 = "00";
	//DF16
	private String strMaxTargetPercentage_DF16 = "00";
	//DF51
	private String strReaderContactlessFloorLimit_DF51 = "000000010000";
	//DF53
	private String strNoOnDeviceCVM_DF53 = "000000030000";
	//DF54
	private String strOnDeviceCVM_DF54 = "000000050000";
	//9F1A
	private String strTerminalCountryCode_9F1A = "0643";
	//9F35
	private String strTerminalType_9F35 = "22";
	//DF55
	private String strTermTPMCapabilities_DF55 = "F800";
	//DF56
	private String strTransactionRecoveryLimit_DF56 = "03";
	//DF04
	private String strDataExchangeTagList_DF04 = "9F02";
	//9F01
	private String strAcquirerIdentifier_9F01 = "000000000001";

	//DF19
	private String strDefaultTDOL_DF19 = null;
	//DF14
	private String strDefaultDDOL_DF14 = null;

	/**
	 * Setters store the string as given, without checks. Each value must be even-length hex,
	 * because the serializer takes half the character count as the byte length.
	 */
	public void setStrTransType_DF36(String strTransType_DF36) {
		this.strTransType_DF36 = strTransType_DF36;
	}

	/**
	 * The AID is written first; the default's 14 hex characters make 7 bytes.
	 */
	public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
		this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
	}

	/**
	 * The 9F66 default 36004000 is 4 bytes and is written second.
	 */
	public void setStrTerminalTransactionQualifiers_9F66(String strTerminalTransactionQualifiers_9F66) {
		this.strTerminalTransactionQualifiers_9F66 = strTerminalTransactionQualifiers_9F66;
	}

	/**
	 * The 9F1B default has 8 hex characters, 4 bytes.
	 */
	public void setStrEmvTerminalFloorLimit_9F1B(String strEmvTerminalFloorLimit_9F1B) {
		this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
	}

	public void setStrApplicationVersionNumber_9F09(String strApplicationVersionNumber_9F09) {
		this.strApplicationVersionNumber_9F09 = strApplicationVersionNumber_9F09;
	}

	/**
	 * Action codes go under DF12, DF13 and DF11, not the DF812x tags of MAidData and AmexAidData.
	 * They are written online, denial, default, and each default is 5 bytes of zeros.
	 */
	public void setStrTerminalActionCodesOnLine_DF12(String strTerminalActionCodesOnLine_DF12) {
		this.strTerminalActionCodesOnLine_DF12 = strTerminalActionCodesOnLine_DF12;
	}

	public void setStrTerminalActionCodesDenial_DF13(String strTerminalActionCodesDenial_DF13) {
		this.strTerminalActionCodesDenial_DF13 = strTerminalActionCodesDenial_DF13;
	}

	public void setStrTerminalActionCodesDefault_DF11(String strTerminalActionCodesDefault_DF11) {
		this.strTerminalActionCodesDefault_DF11 = strTerminalActionCodesDefault_DF11;
	}

	/**
	 * DF15, DF17 and DF16 are written in that order; the DF15 default is 6 bytes, the other two
	 * one byte each.
	 */
	public void setStrThresholdValue_DF15(String strThresholdValue_DF15) {
		this.strThresholdValue_DF15 = strThresholdValue_DF15;
	}

	public void setStrTargetPercentage_DF17(String strTargetPercentage_DF17) {
		this.strTargetPercentage_DF17 = strTargetPercentage_DF17;
	}

	public void setStrMaxTargetPercentage_DF16(String strMaxTargetPercentage_DF16) {
		this.strMaxTargetPercentage_DF16 = strMaxTargetPercentage_DF16;
	}

	/**
	 * DF51, DF53 and DF54 are written in that order; each default is 12 digits, 6 bytes.
	 */
	public void setStrReaderContactlessFloorLimit_DF51(String strReaderContactlessFloorLimit_DF51) {
		this.strReaderContactlessFloorLimit_DF51 = strReaderContactlessFloorLimit_DF51;
	}

	/**
	 * The only getter in the class; every other field can be read back only through
	 * formTLVFormat().
	 */
	public String getStrNoOnDeviceCVM_DF53() {
		return strNoOnDeviceCVM_DF53;
	}

	public void setStrNoOnDeviceCVM_DF53(String strNoOnDeviceCVM_DF53) {
		this.strNoOnDeviceCVM_DF53 = strNoOnDeviceCVM_DF53;
	}

	public void setStrOnDeviceCVM_DF54(String strOnDeviceCVM_DF54) {
		this.strOnDeviceCVM_DF54 = strOnDeviceCVM_DF54;
	}

	/**
	 * The 9F1A default 0643 is 2 bytes.
	 */
	public void setStrTerminalCountryCode_9F1A(String strTerminalCountryCode_9F1A) {
		this.strTerminalCountryCode_9F1A = strTerminalCountryCode_9F1A;
	}

	public void setStrTerminalType_9F35(String strTerminalType_9F35) {
		this.strTerminalType_9F35 = strTerminalType_9F35;
	}

	/**
	 * Passing null again removes DF19 from the next formTLVFormat() result.
	 */
	public void setStrDefaultTDOL_DF19(String strDefaultTDOL_DF19) {
		this.strDefaultTDOL_DF19 = strDefaultTDOL_DF19;
	}

	/**
	 * Likewise, null leaves DF14 out of the next record.
	 */
	public void setStrDefaultDDOL_DF14(String strDefaultDDOL_DF14) {
		this.strDefaultDDOL_DF14 = strDefaultDDOL_DF14;
	}

	/**
	 * The DF55 default F800 is 2 bytes, written right after 9F35.
	 */
	public void setStrTermTPMCapabilities_DF55(String strTermTPMCapabilities_DF55) {
		this.strTermTPMCapabilities_DF55 = strTermTPMCapabilities_DF55;
	}

	public void setStrTransactionRecoveryLimit_DF56(String strTransactionRecoveryLimit_DF56) {
		this.strTransactionRecoveryLimit_DF56 = strTransactionRecoveryLimit_DF56;
	}

	/**
	 * The DF04 default holds the two bytes 9F02 and is written just before 9F01.
	 */
	public void setStrDataExchangeTagList_DF04(String strDataExchangeTagList_DF04) {
		this.strDataExchangeTagList_DF04 = strDataExchangeTagList_DF04;
	}

	/**
	 * 9F01 is the last entry always written; only DDOL and TDOL can follow it.
	 */
	public void setStrAcquirerIdentifier_9F01(String strAcquirerIdentifier_9F01) {
		this.strAcquirerIdentifier_9F01 = strAcquirerIdentifier_9F01;
	}

	/**
	 * The DF36 entry, then a 7F30 template wrapping a 7F00 template that holds every other
	 * parameter. DDOL and TDOL are left out while null.
	 */
	public String formTLVFormat(){
		// Entries are concatenated in the order of these lines, so moving a line moves that tag in
		// the record; field declaration order plays no part.
		String strInner = "";

		strInner += TlvHex.formTLVFormat(strApplicationIdentifier_9F06, "9F06");
		strInner += TlvHex.formTLVFormat(strTerminalTransactionQualifiers_9F66, "9F66");
		strInner += TlvHex.formTLVFormat(strEmvTerminalFloorLimit_9F1B, "9F1B");
		strInner += TlvHex.formTLVFormat(strApplicationVersionNumber_9F09, "9F09");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesOnLine_DF12, "DF12");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesDenial_DF13, "DF13");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesDefault_DF11, "DF11");
		strInner += TlvHex.formTLVFormat(strThresholdValue_DF15, "DF15");
		strInner += TlvHex.formTLVFormat(strTargetPercentage_DF17, "DF17");
		strInner += TlvHex.formTLVFormat(strMaxTargetPercentage_DF16, "DF16");
		strInner += TlvHex.formTLVFormat(strReaderContactlessFloorLimit_DF51, "DF51");
		strInner += TlvHex.formTLVFormat(strNoOnDeviceCVM_DF53, "DF53");
		strInner += TlvHex.formTLVFormat(strOnDeviceCVM_DF54, "DF54");
		strInner += TlvHex.formTLVFormat(strTerminalCountryCode_9F1A, "9F1A");
		strInner += TlvHex.formTLVFormat(strTerminalType_9F35, "9F35");
		strInner += TlvHex.formTLVFormat(strTermTPMCapabilities_DF55, "DF55");
		strInner += TlvHex.formTLVFormat(strTransactionRecoveryLimit_DF56, "DF56");
		strInner += TlvHex.formTLVFormat(strDataExchangeTagList_DF04, "DF04");
		strInner += TlvHex.formTLVFormat(strAcquirerIdentifier_9F01, "9F01");

		// DDOL DF14 goes before TDOL DF19, the reverse of their field declarations.
		if(strDefaultDDOL_DF14 != null){
			strInner += TlvHex.formTLVFormat(strDefaultDDOL_DF14, "DF14");
		}
		if(strDefaultTDOL_DF19 != null){
			strInner += TlvHex.formTLVFormat(strDefaultTDOL_DF19, "DF19");
		}

		// DF36 goes to formAidFormat on its own, so it stays outside the inner entries.
		return TlvHex.formAidFormat(strTransType_DF36, strInner);
	}
}
