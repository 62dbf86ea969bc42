/*
 * Collects one MasterCard application's contactless parameters as hex strings and serializes them
 * into a single TLV record. Fields hold defaults until a setter replaces them. formTLVFormat()
 * reads them and appends 26 inner entries in a fixed order, adding DDOL and TDOL only when set. It
 * then passes the result and the DF36 value to TlvHex.formAidFormat. The setters and the one
 * getter do no checking, so the record is only as well-formed as the stored strings.
 */
package com.selderix.i9000s.api.emv;

/**
 * MasterCard contactless parameters for one application, kept as hex strings whose field comments
 * name their tags. Every field but DDOL and TDOL has an even-length default, so formTLVFormat()
 * works without any setter call. The kernel ID is "02".
 */
public class MAidData {

	//DF36
	private String strTransType_DF36 = "00";
	//9F06
	private String strApplicationIdentifier_9F06 = "A0000000041010";
	//9F01
	private String strAcquirerIdentifier_9F01 = "000000000001";
	//9F40
	private String strAdditionalTerminalCapabilities_9F40 = "6000F0A001";
	//9F09
	private String strApplicationVersionNumber_9F09 = "0002";
	//DF8117
	private String strCardDataInputCapability_DF8117 = "E0";
	//DF811B
	private String strKernelConfiguration_DF811B = "20";
	//DF8118
	private String strCVMCapabilityPerCVMRequired_DF8118 = "60";
	//DF8119
	private String strCVMCapabilityPerNoCVMRequired_DF8119 = "08";
	//DF811E
	private String strMagStripeCVMCapabilityPerCVMRequired_DF811E = "10";
	//DF812C
	private String strMagStripeCVMCapabilityPerNoCVMRequired_DF812C = "00";
	//DF811F
	private String strSecurityCapability_DF811F = "08";
	//9F1E
	private String strInterfaceDeviceSerialNumber_9F1E = "3132333435363738";
	//DF811A
	private String strDefaultUDOL_DF811A = "9F6A04";
	//DF8123
	private String strReaderContactlessFloorLimit_DF8123 = "000000010000";
	//DF8124
	private String strNoOnDeviceCVM_DF8124 = "000000030000";
	//DF8125
	private String strOnDeviceCVM_DF8125 = "000000050000";
	//DF8126
	private String strReaderCVMRequiredLimit_DF8126 = "000000005000";
	//DF8122
	private String strTerminalActionCodesOnLine_DF8122 = "0000000000";
	//DF8121
	private String strTerminalActionCodesDenial_DF8121 = "0000000000";
	//DF8120
	private String strTerminalActionCodesDefault_DF8120 = "0000000000";
	//9F1D
	private String strTerminalRiskManagement_9F1D = "6C00800000000000";
	//9F1A
	private String strTerminalCountryCode_9F1A = "0840";
	//9F35
	private String strTerminalType_9F35 = "22";
	//DF810D
	private String strDSVNTerm_DF810D = "00";
	//DF01
	private String strAppSelIndicator_DF01 = "00";
	//DF02
	private String strKernelID_DF02 = "02";

	//DF8502
	private String strDefaultTDOL_DF8502 = null;
	//DF8501
	private String strDefaultDDOL_DF8501 = null;

	/**
	 * Setters store the string as given, without checks. Each value must be even-length hex,
	 * because the serializer takes half the character count as the byte length.
	 */
	public void setStrTransType_DF36(String strTransType_DF36) {
		this.strTransType_DF36 = strTransType_DF36;
	}

	/**
	 * The AID is the first inner entry; the default's 14 hex characters make 7 bytes.
	 */
	public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
		this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
	}

	/**
	 * 9F01 is written second; its default is 12 digits, 6 bytes.
	 */
	public void setStrAcquirerIdentifier_9F01(String strAcquirerIdentifier_9F01) {
		this.strAcquirerIdentifier_9F01 = strAcquirerIdentifier_9F01;
	}

	/**
	 * The 9F40 default 6000F0A001 is 5 bytes, the same default AmexAidData uses.
	 */
	public void setStrAdditionalTerminalCapabilities_9F40(String strAdditionalTerminalCapabilities_9F40) {
		this.strAdditionalTerminalCapabilities_9F40 = strAdditionalTerminalCapabilities_9F40;
	}

	/**
	 * The 9F09 default 0002 is 2 bytes, written right after 9F40.
	 */
	public void setStrApplicationVersionNumber_9F09(String strApplicationVersionNumber_9F09) {
		this.strApplicationVersionNumber_9F09 = strApplicationVersionNumber_9F09;
	}

	/**
	 * DF8117 through DF811F default to single bytes and are written DF8117, DF811B, DF8118,
	 * DF8119, DF811E, DF812C, DF811F, not in tag order.
	 */
	public void setStrCardDataInputCapability_DF8117(String strCardDataInputCapability_DF8117) {
		this.strCardDataInputCapability_DF8117 = strCardDataInputCapability_DF8117;
	}

	public void setStrKernelConfiguration_DF811B(String strKernelConfiguration_DF811B) {
		this.strKernelConfiguration_DF811B = strKernelConfiguration_DF811B;
	}

	public void setStrCVMCapabilityPerCVMRequired_DF8118(String strCVMCapabilityPerCVMRequired_DF8118) {
		this.strCVMCapabilityPerCVMRequired_DF8118 = strCVMCapabilityPerCVMRequired_DF8118;
	}

	public void setStrCVMCapabilityPerNoCVMRequired_DF8119(String strCVMCapabilityPerNoCVMRequired_DF8119) {
		this.strCVMCapabilityPerNoCVMRequired_DF8119 = strCVMCapabilityPerNoCVMRequired_DF8119;
	}

	public void setStrMagStripeCVMCapabilityPerCVMRequired_DF811E(String strMagStripeCVMCapabilityPerCVMRequired_DF811E) {
		this.strMagStripeCVMCapabilityPerCVMRequired_DF811E = strMagStripeCVMCapabilityPerCVMRequired_DF811E;
	}

	public void setStrMagStripeCVMCapabilityPerNoCVMRequired_DF812C(String strMagStripeCVMCapabilityPerNoCVMRequired_DF812C) {
		this.strMagStripeCVMCapabilityPerNoCVMRequired_DF812C = strMagStripeCVMCapabilityPerNoCVMRequired_DF812C;
	}

	public void setStrSecurityCapability_DF811F(String strSecurityCapability_DF811F) {
		this.strSecurityCapability_DF811F = strSecurityCapability_DF811F;
	}

	/**
	 * The 9F1E default has 16 hex characters, 8 bytes.
	 */
	public void setStrInterfaceDeviceSerialNumber_9F1E(String strInterfaceDeviceSerialNumber_9F1E) {
		this.strInterfaceDeviceSerialNumber_9F1E = strInterfaceDeviceSerialNumber_9F1E;
	}

	/**
	 * The DF811A default 9F6A04 is 3 bytes and is written right after 9F1E.
	 */
	public void setStrDefaultUDOL_DF811A(String strDefaultUDOL_DF811A) {
		this.strDefaultUDOL_DF811A = strDefaultUDOL_DF811A;
	}

	/**
	 * The four limits are written DF8123, DF8124, DF8125, DF8126; each default is 12 digits, 6
	 * bytes.
	 */
	public void setStrReaderContactlessFloorLimit_DF8123(String strReaderContactlessFloorLimit_DF8123) {
		this.strReaderContactlessFloorLimit_DF8123 = strReaderContactlessFloorLimit_DF8123;
	}

	/**
	 * The only getter in the class; every other field can be read back only through
	 * formTLVFormat().
	 */
	public String getStrNoOnDeviceCVM_DF8124() {
		return strNoOnDeviceCVM_DF8124;
	}

	public void setStrNoOnDeviceCVM_DF8124(String strNoOnDeviceCVM_DF8124) {
		this.strNoOnDeviceCVM_DF8124 = strNoOnDeviceCVM_DF8124;
	}

	public void setStrOnDeviceCVM_DF8125(String strOnDeviceCVM_DF8125) {
		this.strOnDeviceCVM_DF8125 = strOnDeviceCVM_DF8125;
	}

	public void setStrReaderCVMRequiredLimit_DF8126(String strReaderCVMRequiredLimit_DF8126) {
		this.strReaderCVMRequiredLimit_DF8126 = strReaderCVMRequiredLimit_DF8126;
	}

	/**
	 * The three action codes default to 10 zero characters (5 bytes) and are written online,
	 * denial, default: DF8122, DF8121, DF8120.
	 */
	public void setStrTerminalActionCodesOnLine_DF8122(String strTerminalActionCodesOnLine_DF8122) {
		this.strTerminalActionCodesOnLine_DF8122 = strTerminalActionCodesOnLine_DF8122;
	}

	public void setStrTerminalActionCodesDenial_DF8121(String strTerminalActionCodesDenial_DF8121) {
		this.strTerminalActionCodesDenial_DF8121 = strTerminalActionCodesDenial_DF8121;
	}

	public void setStrTerminalActionCodesDefault_DF8120(String strTerminalActionCodesDefault_DF8120) {
		this.strTerminalActionCodesDefault_DF8120 = strTerminalActionCodesDefault_DF8120;
	}

	/**
	 * The 9F1D default has 16 hex characters, 8 bytes.
	 */
	public void setStrTerminalRiskManagement_9F1D(String strTerminalRiskManagement_9F1D) {
		this.strTerminalRiskManagement_9F1D = strTerminalRiskManagement_9F1D;
	}

	/**
	 * The 9F1A default 0840 is 2 bytes.
	 */
	public void setStrTerminalCountryCode_9F1A(String strTerminalCountryCode_9F1A) {
		this.strTerminalCountryCode_9F1A = strTerminalCountryCode_9F1A;
	}

	public void setStrTerminalType_9F35(String strTerminalType_9F35) {
		this.strTerminalType_9F35 = strTerminalType_9F35;
	}

	/**
	 * The DF810D default 00 is one byte, written after 9F35 and before DF01.
	 */
	public void setStrDSVNTerm_DF810D(String strDSVNTerm_DF810D) {
		this.strDSVNTerm_DF810D = strDSVNTerm_DF810D;
	}

	/**
	 * DF01 is written just before the kernel ID DF02, which has no setter.
	 */
	public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
		this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
	}

	/**
	 * Passing null again removes DF8502 from the next formTLVFormat() result.
	 */
	public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
		this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
	}

	/**
	 * Likewise, null leaves DF8501 out of the next record.
	 */
	public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
		this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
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
		strInner += TlvHex.formTLVFormat(strAcquirerIdentifier_9F01, "9F01");
		strInner += TlvHex.formTLVFormat(strAdditionalTerminalCapabilities_9F40, "9F40");
		strInner += TlvHex.formTLVFormat(strApplicationVersionNumber_9F09, "9F09");
		strInner += TlvHex.formTLVFormat(strCardDataInputCapability_DF8117, "DF8117");
		strInner += TlvHex.formTLVFormat(strKernelConfiguration_DF811B, "DF811B");
		strInner += TlvHex.formTLVFormat(strCVMCapabilityPerCVMRequired_DF8118, "DF8118");
		strInner += TlvHex.formTLVFormat(strCVMCapabilityPerNoCVMRequired_DF8119, "DF8119");
		strInner += TlvHex.formTLVFormat(strMagStripeCVMCapabilityPerCVMRequired_DF811E, "DF811E");
		strInner += TlvHex.formTLVFormat(strMagStripeCVMCapabilityPerNoCVMRequired_DF812C, "DF812C");
		strInner += TlvHex.formTLVFormat(strSecurityCapability_DF811F, "DF811F");
		strInner += TlvHex.formTLVFormat(strInterfaceDeviceSerialNumber_9F1E, "9F1E");
		strInner += TlvHex.formTLVFormat(strDefaultUDOL_DF811A, "DF811A");
		strInner += TlvHex.formTLVFormat(strReaderContactlessFloorLimit_DF8123, "DF8123");
		strInner += TlvHex.formTLVFormat(strNoOnDeviceCVM_DF8124, "DF8124");
		strInner += TlvHex.formTLVFormat(strOnDeviceCVM_DF8125, "DF8125");
		strInner += TlvHex.formTLVFormat(strReaderCVMRequiredLimit_DF8126, "DF8126");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesOnLine_DF8122, "DF8122");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesDenial_DF8121, "DF8121");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesDefault_DF8120, "DF8120");
		strInner += TlvHex.formTLVFormat(strTerminalRiskManagement_9F1D, "9F1D");
		strInner += TlvHex.formTLVFormat(strTerminalCountryCode_9F1A, "9F1A");
		strInner += TlvHex.formTLVFormat(strTerminalType_9F35, "9F35");
		strInner += TlvHex.formTLVFormat(strDSVNTerm_DF810D, "DF810D");
		strInner += TlvHex.formTLVFormat(strAppSelIndicator_DF01, "DF01");
		// No setter exists for this field, so every record built here carries kernel ID 02.
		strInner += TlvHex.formTLVFormat(strKernelID_DF02, "DF02");

		// DDOL DF8501 goes before TDOL DF8502, the reverse of their field declarations.
		if(strDefaultDDOL_DF8501 != null){
			strInner += TlvHex.formTLVFormat(strDefaultDDOL_DF8501, "DF8501");
		}
		if(strDefaultTDOL_DF8502 != null){
			strInner += TlvHex.formTLVFormat(strDefaultTDOL_DF8502, "DF8502");
		}

		// DF36 is passed separately rather than appended, so it never appears among the inner
		// entries.
		return TlvHex.formAidFormat(strTransType_DF36, strInner);
	}
}
