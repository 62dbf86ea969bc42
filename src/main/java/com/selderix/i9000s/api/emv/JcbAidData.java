/*
 * Holds one contactless application's terminal configuration as hex-digit strings, each tied to
 * the tag in its comment, and renders it through formTLVFormat() as one hex string. The private
 * helper encodes each value as tag, length and value. The public method concatenates those
 * elements in a fixed order, wraps them in a 7F00 container and then a 7F30 container, and
 * prefixes the DF36 element. Setters only replace fields, and nothing is checked until
 * serialization. Every value must be an even-length hex string, because lengths are characters
 * halved.
 */
package com.selderix.i9000s.api.emv;

/**
 * With no setter called, formTLVFormat() emits exactly the defaults below. Every serialized field
 * except the two DOL fields must stay non-null, since the helper calls isEmpty() on whatever it is
 * given.
 */
public class JcbAidData {

	//DF36
	private String strTransType_DF36 = "00";
	//9F06
	private String strApplicationIdentifier_9F06 = "A000000003";
	
	//9F92810B
	private String strConfigurationCombinationOptions_9F92810B = "7B00";
	//9F92810C
	private String strStaticTerminalInterchangeProfile_9F92810C = "708000";
	//9F92810D
	private String strTransactionLimit_9F92810D = "000000015000";
	//9F92810F
	private String strFloorLimit_9F92810F = "000000010000";
	//9F92810E
	private String strCvmRequiredLimit_9F92810E = "000000005000";

	//9F1B
	private String strEmvTerminalFloorLimit_9F1B = "00004E20";
	//9F09
	private String strStrApplicationVersion_9F09 = "0001";
	//DF8122
	private String strTerminalActionCodesOnLine_DF8122 = "0000000000";
	//DF8121
	private String strTerminalActionCodesDenial_DF8121 = "0000000000";
	//DF8120
	private String strTerminalActionCodesDefault_DF8120 = "0000000000";
	//DF810A
	private String StrThresholdValue_DF810A = "000000002000";
	//DF810B
	private String StrTargetPercentage_DF810B = "00";
	//DF810C
	private String StrMaxTargetPercentage_DF810C = "00";
	//9F01
	private String StrAcquirerIdentifier_9F01 ="000000000010";
	//9F15
	private String StrMerchantCategoryCode_9F15 = "7032";
	//9F4E
	private String StrMerchantNameAndLocation_9F4E = "5858204D45524348414E54205959204C4F434154494F4E";
	//9F928121
	private String StrRemovalTimeout_9F928121 = "1000";
	//DF01
	private String strAppSelIndicator_DF01 = "00";
	//DF02
	private String strKernelID_DF02 = "05";
	
	//9F35
	private String strTerminalType_9F35 = "22";
	
	//DF8502
	private String strDefaultTDOL_DF8502 = null;
	//DF8501
	private String strDefaultDDOL_DF8501 = null;
	

	public String getStrTransType_DF36() {
		return strTransType_DF36;
	}

	public void setStrTransType_DF36(String strTransType_DF36) {
		this.strTransType_DF36 = strTransType_DF36;
	}

	public String getStrApplicationIdentifier_9F06() {
		return strApplicationIdentifier_9F06;
	}

	public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
		this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
	}

	public String getStrConfigurationCombinationOptions_9F92810B() {
		return strConfigurationCombinationOptions_9F92810B;
	}

	public void setStrConfigurationCombinationOptions_9F92810B(String strConfigurationCombinationOptions_9F92810B) {
		this.strConfigurationCombinationOptions_9F92810B = strConfigurationCombinationOptions_9F92810B;
	}

	public String getStaticTerminalInterchangeProfile_9F92810C() {
		return strStaticTerminalInterchangeProfile_9F92810C;
	}

	/**
	 * This setter starts with a capital Set, as do several others here; it simply replaces the
	 * 9F92810C value used on the next serialization.
	 */
	public void SetStaticTerminalInterchangeProfile_9F92810C(String strStaticTerminalInterchangeProfile_9F92810C) {
		this.strStaticTerminalInterchangeProfile_9F92810C = strStaticTerminalInterchangeProfile_9F92810C;
	}

	public String getStrTransactionLimit_9F92810D() {
		return strTransactionLimit_9F92810D;
	}

	public void setStrTransactionLimit_9F92810D(String strTransactionLimit_9F92810D) {
		this.strTransactionLimit_9F92810D = strTransactionLimit_9F92810D;
	}

	public String getStrFloorLimit_9F92810F() {
		return strFloorLimit_9F92810F;
	}

	public void setStrFloorLimit_9F92810F(String strFloorLimit_9F92810F) {
		this.strFloorLimit_9F92810F = strFloorLimit_9F92810F;
	}

	public String getStrCvmRequiredLimit_9F92810E() {
		return strCvmRequiredLimit_9F92810E;
	}

	public void setStrCvmRequiredLimit_9F92810E(String strCvmRequiredLimit_9F92810E) {
		this.strCvmRequiredLimit_9F92810E = strCvmRequiredLimit_9F92810E;
	}

	public String getStrApplicationVersion_9F09() {
		return strStrApplicationVersion_9F09;
	}

	public void setStrApplicationVersion_9F09(String StrApplicationVersion) {
		this.strStrApplicationVersion_9F09 = StrApplicationVersion;
	}

	public String getStrEmvTerminalFloorLimit_9F1B() {
		return strEmvTerminalFloorLimit_9F1B;
	}

	public void setStrEmvTerminalFloorLimit_9F1B(String strEmvTerminalFloorLimit_9F1B) {
		this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
	}

	public String getStrTerminalActionCodesOnLine_DF8122() {
		return strTerminalActionCodesOnLine_DF8122;
	}

	public void setStrTerminalActionCodesOnLine_DF8122(String strTerminalActionCodesOnLine_DF8122) {
		this.strTerminalActionCodesOnLine_DF8122= strTerminalActionCodesOnLine_DF8122;
	}

	public String getStrTerminalActionCodesDenial_DF8121() {
		return strTerminalActionCodesDenial_DF8121;
	}

	public void setStrTerminalActionCodesDenial_DF8121(String strTerminalActionCodesDenial_DF8121) {
		this.strTerminalActionCodesDenial_DF8121 = strTerminalActionCodesDenial_DF8121;
	}

	public String getStrTerminalActionCodesDefault_DF8120() {
		return strTerminalActionCodesDefault_DF8120;
	}

	public void setStrTerminalActionCodesDefault_DF8120(String strTerminalActionCodesDefault_DF8120) {
		this.strTerminalActionCodesDefault_DF8120 = strTerminalActionCodesDefault_DF8120;
	}

	public String getStrThresholdValue_DF810A() {
		return StrThresholdValue_DF810A;
	}

	public void SetStrThresholdValue_DF810A(String StrThresholdValue_DF810A) {
		this.StrThresholdValue_DF810A = StrThresholdValue_DF810A;
	}


	public String getStrTargetPercentage_DF810B() {
		return StrTargetPercentage_DF810B;
	}

	public void SetStrTargetPercentage_DF810B(String StrTargetPercentage_DF810B) {
		this.StrTargetPercentage_DF810B = StrTargetPercentage_DF810B;
	}

	public String getStrMaxTargetPercentage_DF810C() {
		return StrMaxTargetPercentage_DF810C;
	}

	public void SetStrMaxTargetPercentage_DF810C(String StrMaxTargetPercentage_DF810C) {
		this.StrMaxTargetPercentage_DF810C = StrMaxTargetPercentage_DF810C;
	}

	public String getStrAcquirerIdentifier_9F01() {
		return StrAcquirerIdentifier_9F01;
	}

	/**
	 * Feeds the 9F01 element, which is appended between DF810C and 9F15. The default 12-digit
	 * value serializes as "9F0106000000000010".
	 */
	public void SetStrAcquirerIdentifier_9F01(String StrAcquirerIdentifier_9F01) {
		this.StrAcquirerIdentifier_9F01  = StrAcquirerIdentifier_9F01;
	}

	public String getStrMerchantCategoryCode9F15() {
		return StrMerchantCategoryCode_9F15;
	}

	public void SetStrMerchantCategoryCode9F15(String StrMerchantCategoryCode9F15) {
		this.StrMerchantCategoryCode_9F15 = StrMerchantCategoryCode9F15;
	}

	public String getStrMerchantNameAndLocation9F4E() {
		return StrMerchantNameAndLocation_9F4E;
	}

	public void SetStrMerchantNameAndLocation9F4E(String StrMerchantNameAndLocation9F4E) {
		this.StrMerchantNameAndLocation_9F4E = StrMerchantNameAndLocation9F4E;
	}

	public String getStrRemovalTimeout_9F928121() {
		return StrRemovalTimeout_9F928121;
	}

	public void SetStrRemovalTimeout_9F928121(String StrRemovalTimeout_9F928121) {
		this.StrRemovalTimeout_9F928121 = StrRemovalTimeout_9F928121;
	}



	/**
	 * Always returns an empty string; the field values are rendered only by formTLVFormat().
	 */
	@Override
	public String toString(){
		return "";
	}

	/**
	 * Encodes one element as tag plus length plus value, where the length is half the character
	 * count, written in hex. For example, "7B00" with tag 9F92810B gives 4/2 = 2 and
	 * "9F92810B027B00". The value must be an even number of hex digits, and a null value throws
	 * NullPointerException at isEmpty().
	 */
	private String formTLVFormat(String strInput,String strTag){
		// An empty value still writes the tag, followed by the length "00" and no data.
		if(strInput.isEmpty()){
			return strTag + "00";
		}
		String strLen = Integer.toHexString(strInput.length()/2);
		// Integer.toHexString gives no leading zero, so a length such as 3 bytes ("708000") is
		// padded from "3" to "03".
		if(strLen.length()<2){
			strLen = "0"+strLen;
		}
		
		return strTag + strLen + strInput;
	}

	/**
	 * Rebuilds the whole configuration string from the current fields on every call: the DF36
	 * element first, then a 7F30 container wrapping a 7F00 container that holds all remaining
	 * serialized elements.
	 */
	public String formTLVFormat(){
		String strOuter = "";
		String strInner = "";
		
		// The append order below fixes the element order in the output: 9F06 first, 9F35 last
		// among the always-present tags.
		strInner += formTLVFormat(strApplicationIdentifier_9F06,"9F06");
		
		strInner += formTLVFormat(strConfigurationCombinationOptions_9F92810B,"9F92810B");

		strInner += formTLVFormat(strStaticTerminalInterchangeProfile_9F92810C,"9F92810C");

		strInner += formTLVFormat(strTransactionLimit_9F92810D,"9F92810D");
		// 9F92810F comes before 9F92810E, so the order does not follow tag numbering.
		strInner += formTLVFormat(strFloorLimit_9F92810F,"9F92810F");

		strInner += formTLVFormat(strCvmRequiredLimit_9F92810E,"9F92810E");
		strInner += formTLVFormat(strEmvTerminalFloorLimit_9F1B,"9F1B");
		strInner += formTLVFormat(strStrApplicationVersion_9F09,"9F09");
		strInner += formTLVFormat(strTerminalActionCodesOnLine_DF8122, "DF8122");
		strInner += formTLVFormat(strTerminalActionCodesDenial_DF8121, "DF8121");
		strInner += formTLVFormat(strTerminalActionCodesDefault_DF8120, "DF8120");
		strInner += formTLVFormat(StrThresholdValue_DF810A,"DF810A");
		strInner += formTLVFormat(StrTargetPercentage_DF810B,"DF810B");
		strInner += formTLVFormat(StrMaxTargetPercentage_DF810C,"DF810C");
		// 9F01 sits between the DF810x values and 9F15 in the output.
		strInner += formTLVFormat(StrAcquirerIdentifier_9F01,"9F01");
		strInner += formTLVFormat(StrMerchantCategoryCode_9F15,"9F15");
		// The 46-digit default makes a 23-byte value, so its length is written "17".
		strInner += formTLVFormat(StrMerchantNameAndLocation_9F4E, "9F4E");
		strInner += formTLVFormat(StrRemovalTimeout_9F928121, "9F928121");
		strInner += formTLVFormat(strAppSelIndicator_DF01, "DF01");
		strInner += formTLVFormat(strKernelID_DF02, "DF02");
		
		strInner += formTLVFormat(strTerminalType_9F35, "9F35");
		
		// Each DOL field is null by default and is emitted only when set, DF8501 before DF8502.
		// The null checks are what keep isEmpty() in the helper from throwing; an empty string
		// still emits the tag with a zero length.
		if(strDefaultDDOL_DF8501 != null){
			strInner += formTLVFormat(strDefaultDDOL_DF8501, "DF8501");
		}

		if(strDefaultTDOL_DF8502 != null){
			strInner += formTLVFormat(strDefaultTDOL_DF8502, "DF8502");
		}

		// Adds the 7F00 header with the byte length. At 255 bytes or fewer, the 81 marker is
		// followed by one length byte: for example, 180 bytes of elements gives "B4" and the
		// header "7F0081B4".
		if(strInner.length()/2 <= 255){
			strInner = "7F0081" + Integer.toHexString(strInner.length()/2).toUpperCase() +	strInner;
		} else {
			// Above 255 bytes, 82 introduces a two-byte length, and the literal 0 pads a
			// three-digit hex value. For example, 400 bytes gives "190" and the header
			// "7F00820190".
			strInner = "7F00820" + Integer.toHexString(strInner.length()/2).toUpperCase() +	strInner;
		}
		
		// strOuter was empty, so after this line it holds the 7F00 container, header included.
		strOuter += strInner;
		
		// The 7F30 length includes the 4-byte 7F00 header. For 180 bytes of elements the container
		// is 184 bytes, which gives "7F3081B8".
		if(strOuter.length()/2 <= 255){
			strOuter = "7F3081" + Integer.toHexString(strOuter.length()/2).toUpperCase() +	strOuter;
		} else {
			strOuter = "7F30820" + Integer.toHexString(strOuter.length()/2).toUpperCase() +	strOuter;
		}
		
		
		// DF36 is kept outside the 7F30 container and comes first. The default "00" yields the
		// prefix "DF360100".
		return formTLVFormat(strTransType_DF36,"DF36") + strOuter;
	}

	public String getStrAppSelIndicator_DF01() {
		return strAppSelIndicator_DF01;
	}

	public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
		this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
	}

	public String getStrTerminalType_9F35() {
		return strTerminalType_9F35;
	}

	public void setStrTerminalType_9F35(String strTerminalType_9F35) {
		this.strTerminalType_9F35 = strTerminalType_9F35;
	}

	public String getStrDefaultTDOL_DF8502() {
		return strDefaultTDOL_DF8502;
	}

	/**
	 * Setting null removes DF8502 from the output; any non-null value is written after DF8501, or
	 * after 9F35 if DF8501 is unset.
	 */
	public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
		this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
	}

	public String getStrDefaultDDOL_DF8501() {
		return strDefaultDDOL_DF8501;
	}

	public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
		// Setting null drops DF8501 from the output; otherwise it is appended immediately after
		// 9F35.
		this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
	}

	public String getStrKernelID_DF02() {
		return strKernelID_DF02;
	}

	public void setStrKernelID_DF02(String strKernelID_DF02) {
		// The kernel ID becomes the DF02 element, just before 9F35; the default "05" serializes as
		// "DF020105".
		this.strKernelID_DF02 = strKernelID_DF02;
	}
}
