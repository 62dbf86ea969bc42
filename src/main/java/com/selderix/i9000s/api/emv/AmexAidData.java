/*
 * Collects one Amex application's contactless parameters as hex strings and serializes them into a
 * single TLV record. The private fields start with defaults and change only through the setters.
 * Only formTLVFormat() reads them: it appends one entry per field to an inner string in a fixed
 * order, then passes that string and the DF36 value to TlvHex.formAidFormat. Nothing is validated
 * on the way, so the record is only as well-formed as the stored strings. Only the four optional
 * fields change which tags appear; the other 18 inner tags are always written.
 */
package com.selderix.i9000s.api.emv;

/**
 * Amex contactless parameters for one application, kept as hex strings whose field comments name
 * their tags. Every field but DDOL, TDOL and the two DRL sets has an even-length default, so
 * formTLVFormat() works without any setter call. The kernel ID is "04".
 */
public class AmexAidData {

	//DF36
	private String strTransType_DF36 = "00";
	//9F06
	private String strApplicationIdentifier_9F06 = "A00000002501";
	//9F6E
	private String strTerminalTransactionQualifiers_9F6E = "D8E00000";
	//9F6D
	private String strTerminallimit_9F6D = "C0";
	//9F92810D
	private String strTransactionLimit_9F92810D = "000000015000";
	//9F92810F
	private String strFloorLimit_9F92810F = "000000010000";
	//9F92810E
	private String strCvmRequiredLimit_9F92810E = "000000005000";
	//9F92810A
	private String strLimitSwitch_9F92810A = "FE00";
	//9F1B
	private String strEmvTerminalFloorLimit_9F1B = "00004E20";
	//9F09
	private String strApplicationVersion_9F09 = "0001";
	//DF8122
	private String strTerminalActionCodesOnLine_DF8122 = "0000000000";
	//DF8121
	private String strTerminalActionCodesDenial_DF8121 = "0000000000";
	//DF8120
	private String strTerminalActionCodesDefault_DF8120 = "0000000000";
	//9F928102
	private String strAmexRandom_9F928102 = "00";
	//9F40
	private String strAdditionalTerminalCapabilities_9F40 = "6000F0A001";
	//9F33
	private String strTerminalCapabilities_9F33 = "E068C8";
	//DF01
	private String strAppSelIndicator_DF01 = "00";
	//DF02
	private String strKernelID_DF02 = "04";
	//9F35
	private String strTerminalType_9F35 = "22";

	//DF8502
	private String strDefaultTDOL_DF8502 = null;
	//DF8501
	private String strDefaultDDOL_DF8501 = null;
	//3F01
	private String strDRLDefault_3F01 = null;
	//3F02
	private String strDRLNormal_3F02 = null;

	/**
	 * Setters store the string as given, without checks. Each value must be even-length hex,
	 * because the serializer takes half the character count as the byte length.
	 */
	public void setStrTransType_DF36(String strTransType_DF36) {
		this.strTransType_DF36 = strTransType_DF36;
	}

	/**
	 * The AID becomes the first inner entry; the default's 12 hex characters make 6 bytes.
	 */
	public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
		this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
	}

	/**
	 * Written second, right after the AID; the default D8E00000 is 4 bytes.
	 */
	public void setTerminalTransactionQualifiers_9F6E(String strTerminalTransactionQualifiers_9F6E) {
		this.strTerminalTransactionQualifiers_9F6E = strTerminalTransactionQualifiers_9F6E;
	}

	/**
	 * The name begins with a capital S, as does SetStrAmexRandom_9F928102, so calling code must
	 * match that spelling.
	 */
	public void SetTerminallimit_9F6D(String strTerminallimit_9F6D) {
		this.strTerminallimit_9F6D = strTerminallimit_9F6D;
	}

	/**
	 * The three limit setters feed entries written in the order 9F92810D, 9F92810F, 9F92810E; each
	 * default is 12 digits, 6 bytes.
	 */
	public void setStrTransactionLimit_9F92810D(String strTransactionLimit_9F92810D) {
		this.strTransactionLimit_9F92810D = strTransactionLimit_9F92810D;
	}

	public void setStrFloorLimit_9F92810F(String strFloorLimit_9F92810F) {
		this.strFloorLimit_9F92810F = strFloorLimit_9F92810F;
	}

	public void setStrCvmRequiredLimit_9F92810E(String strCvmRequiredLimit_9F92810E) {
		this.strCvmRequiredLimit_9F92810E = strCvmRequiredLimit_9F92810E;
	}

	/**
	 * 9F92810A is written directly after the three limits; its default FE00 is 2 bytes.
	 */
	public void setStrLimitSwitch_9F92810A(String strLimitSwitch_9F92810A) {
		this.strLimitSwitch_9F92810A = strLimitSwitch_9F92810A;
	}

	/**
	 * 9F1B defaults to 8 hex characters (4 bytes), unlike the 12-character limits written before
	 * it.
	 */
	public void setStrEmvTerminalFloorLimit_9F1B(String strEmvTerminalFloorLimit_9F1B) {
		this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
	}

	public void setStrApplicationVersion_9F09(String strApplicationVersion_9F09) {
		this.strApplicationVersion_9F09 = strApplicationVersion_9F09;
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
	 * Same capital S as SetTerminallimit_9F6D; the default 00 is a single byte.
	 */
	public void SetStrAmexRandom_9F928102(String strAmexRandom_9F928102) {
		this.strAmexRandom_9F928102 = strAmexRandom_9F928102;
	}

	public void setStrAdditionalTerminalCapabilities_9F40(String strAdditionalTerminalCapabilities_9F40) {
		this.strAdditionalTerminalCapabilities_9F40 = strAdditionalTerminalCapabilities_9F40;
	}

	/**
	 * In the output 9F40 comes before 9F33; their defaults are 5 and 3 bytes.
	 */
	public void setStrTerminalCapabilities_9F33(String strTerminalCapabilities_9F33) {
		this.strTerminalCapabilities_9F33 = strTerminalCapabilities_9F33;
	}

	/**
	 * DF01 is written just before the kernel ID DF02, which has no setter.
	 */
	public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
		this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
	}

	/**
	 * 9F35 is the last tag always written; anything after it comes from the optional fields.
	 */
	public void setStrTerminalType_9F35(String strTerminalType_9F35) {
		this.strTerminalType_9F35 = strTerminalType_9F35;
	}

	/**
	 * Passing null again removes DF8502 from the next formTLVFormat() result.
	 */
	public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
		this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
	}

	public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
		this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
	}

	/**
	 * The DRL sets 3F01 and 3F02 are written last when not null, after DDOL and TDOL.
	 */
	public void setStrDRLDefault_3F01(String strDRLDefault_3F01) {
		this.strDRLDefault_3F01 = strDRLDefault_3F01;
	}

	public void setStrDRLNormal_3F02(String strDRLNormal_3F02) {
		this.strDRLNormal_3F02 = strDRLNormal_3F02;
	}

	/**
	 * The DF36 entry, then a 7F30 template wrapping a 7F00 template that holds every other
	 * parameter. DDOL, TDOL and the DRL sets 3F01 and 3F02 are left out while null.
	 */
	public String formTLVFormat(){
		// Entries are concatenated in the order of these lines, so reordering a line reorders the
		// record; field declaration order plays no part.
		String strInner = "";

		strInner += TlvHex.formTLVFormat(strApplicationIdentifier_9F06, "9F06");
		strInner += TlvHex.formTLVFormat(strTerminalTransactionQualifiers_9F6E, "9F6E");
		strInner += TlvHex.formTLVFormat(strTerminallimit_9F6D, "9F6D");
		strInner += TlvHex.formTLVFormat(strTransactionLimit_9F92810D, "9F92810D");
		strInner += TlvHex.formTLVFormat(strFloorLimit_9F92810F, "9F92810F");
		strInner += TlvHex.formTLVFormat(strCvmRequiredLimit_9F92810E, "9F92810E");
		strInner += TlvHex.formTLVFormat(strLimitSwitch_9F92810A, "9F92810A");
		strInner += TlvHex.formTLVFormat(strEmvTerminalFloorLimit_9F1B, "9F1B");
		strInner += TlvHex.formTLVFormat(strApplicationVersion_9F09, "9F09");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesOnLine_DF8122, "DF8122");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesDenial_DF8121, "DF8121");
		strInner += TlvHex.formTLVFormat(strTerminalActionCodesDefault_DF8120, "DF8120");
		strInner += TlvHex.formTLVFormat(strAmexRandom_9F928102, "9F928102");
		strInner += TlvHex.formTLVFormat(strAdditionalTerminalCapabilities_9F40, "9F40");
		strInner += TlvHex.formTLVFormat(strTerminalCapabilities_9F33, "9F33");
		strInner += TlvHex.formTLVFormat(strAppSelIndicator_DF01, "DF01");
		// No setter exists for this field, so every record built here carries kernel ID 04.
		strInner += TlvHex.formTLVFormat(strKernelID_DF02, "DF02");
		strInner += TlvHex.formTLVFormat(strTerminalType_9F35, "9F35");

		// DDOL DF8501 goes before TDOL DF8502, the reverse of their field declarations.
		if(strDefaultDDOL_DF8501 != null){
			strInner += TlvHex.formTLVFormat(strDefaultDDOL_DF8501, "DF8501");
		}
		if(strDefaultTDOL_DF8502 != null){
			strInner += TlvHex.formTLVFormat(strDefaultTDOL_DF8502, "DF8502");
		}
		if(strDRLDefault_3F01 != null){
			strInner += TlvHex.formTLVFormat(strDRLDefault_3F01, "3F01");
		}
		if(strDRLNormal_3F02 != null){
			strInner += TlvHex.formTLVFormat(strDRLNormal_3F02, "3F02");
		}

		// DF36 is passed separately rather than appended, so it sits outside the inner string.
		return TlvHex.formAidFormat(strTransType_DF36, strInner);
	}
}
