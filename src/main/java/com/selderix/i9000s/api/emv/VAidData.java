/*
 * Builds one Visa contactless application record as a hex TLV string for the kernel. Callers
 * change only the fields they need through the setters, each of which stores its argument as given
 * with no length or hex check, and then call formTLVFormat(). That method reads every field at the
 * moment it is called, so a setter called later changes the next record built but not one already
 * returned. The kernel ID has no setter, so no caller can change it.
 */
package com.selderix.i9000s.api.emv;

/**
 * Visa contactless parameters for one application, kept as hex strings whose field comments name
 * their tags. Every field but DDOL, TDOL and the program ID has an even-length default, so
 * formTLVFormat() works without any setter call. The kernel ID is "03".
 */
public class VAidData {

	//DF36
	private String strTransType_DF36 = "00";
	//9F06
	private String strApplicationIdentifier_9F06 = "A0000000031010";
	//9F66
	private String strTerminalTransactionQualifiers_9F66 = "36004000";
	//9F92810D
	private String strTransactionLimit_9F92810D = "000000015000";
	//9F92810F
	private String strFloorLimit_9F92810F = "000000010000";
	//9F92810E
	private String strCvmRequiredLimit_9F92810E = "000000005000";
	//9F928102
	private String strProRestrictionDisable_9F928102 = "00";
	//9F92810A
	private String strLimitSwitch_9F92810A = "FE00";
	//9F1B
	private String strEmvTerminalFloorLimit_9F1B = "00004E20";
	//DF01
	private String strAppSelIndicator_DF01 = "00";
	//DF02
	private String strKernelID_DF02 = "03";
	//9F35
	private String strTerminalType_9F35 = "22";

	//DF8502
	private String strDefaultTDOL_DF8502 = null;
	//DF8501
	private String strDefaultDDOL_DF8501 = null;
	//DF5A
	private String strProgramID_DF5A = null;

	/**
	 * The transaction type is the one value kept out of the inner string; formTLVFormat hands it
	 * to formAidFormat separately.
	 */
	public void setStrTransType_DF36(String strTransType_DF36) {
		this.strTransType_DF36 = strTransType_DF36;
	}

	/**
	 * KernelStore.updateAID files a record under the 9F06 it finds inside and rejects one without
	 * it, so records are keyed by this value, and a second record with the same AID replaces the
	 * first.
	 */
	public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
		this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
	}

	public void setStrTerminalTransactionQualifiers_9F66(String strTerminalTransactionQualifiers_9F66) {
		this.strTerminalTransactionQualifiers_9F66 = strTerminalTransactionQualifiers_9F66;
	}

	/**
	 * The three limit defaults are 12 hex digits each, six bytes once written; the setters neither
	 * pad nor check a shorter value.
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

	public void setStrProRestrictionDisable_9F928102(String strProRestrictionDisable_9F928102) {
		this.strProRestrictionDisable_9F928102 = strProRestrictionDisable_9F928102;
	}

	public void setStrLimitSwitch_9F92810A(String strLimitSwitch_9F92810A) {
		this.strLimitSwitch_9F92810A = strLimitSwitch_9F92810A;
	}

	public void setStrEmvTerminalFloorLimit_9F1B(String strEmvTerminalFloorLimit_9F1B) {
		this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
	}

	public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01) {
		this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
	}

	public void setStrTerminalType_9F35(String strTerminalType_9F35) {
		this.strTerminalType_9F35 = strTerminalType_9F35;
	}

	/**
	 * Passing null again drops DF8502 from the next record built.
	 */
	public void setStrDefaultTDOL_DF8502(String strDefaultTDOL_DF8502) {
		this.strDefaultTDOL_DF8502 = strDefaultTDOL_DF8502;
	}

	public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501) {
		this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
	}

	public void setStrProgramID_DF5A(String strProgramID_DF5A) {
		this.strProgramID_DF5A = strProgramID_DF5A;
	}

	/**
	 * The DF36 entry, then a 7F30 template wrapping a 7F00 template that holds every other
	 * parameter. DDOL, TDOL and the program ID are left out while null.
	 */
	public String formTLVFormat(){
		// Tags go into the inner template in the fixed order below, not in field order, so DDOL
		// (DF8501) comes before TDOL (DF8502).
		String strInner = "";

		strInner += TlvHex.formTLVFormat(strApplicationIdentifier_9F06, "9F06");
		strInner += TlvHex.formTLVFormat(strTerminalTransactionQualifiers_9F66, "9F66");
		strInner += TlvHex.formTLVFormat(strTransactionLimit_9F92810D, "9F92810D");
		strInner += TlvHex.formTLVFormat(strFloorLimit_9F92810F, "9F92810F");
		strInner += TlvHex.formTLVFormat(strCvmRequiredLimit_9F92810E, "9F92810E");
		strInner += TlvHex.formTLVFormat(strProRestrictionDisable_9F928102, "9F928102");
		strInner += TlvHex.formTLVFormat(strLimitSwitch_9F92810A, "9F92810A");
		strInner += TlvHex.formTLVFormat(strEmvTerminalFloorLimit_9F1B, "9F1B");
		strInner += TlvHex.formTLVFormat(strAppSelIndicator_DF01, "DF01");
		strInner += TlvHex.formTLVFormat(strKernelID_DF02, "DF02");
		strInner += TlvHex.formTLVFormat(strTerminalType_9F35, "9F35");

		// Only null leaves an optional tag out; any other value, even an empty string, is passed
		// to TlvHex and written.
		if(strDefaultDDOL_DF8501 != null){
			strInner += TlvHex.formTLVFormat(strDefaultDDOL_DF8501, "DF8501");
		}
		if(strDefaultTDOL_DF8502 != null){
			strInner += TlvHex.formTLVFormat(strDefaultTDOL_DF8502, "DF8502");
		}
		if(strProgramID_DF5A != null){
			strInner += TlvHex.formTLVFormat(strProgramID_DF5A, "DF5A");
		}

		// Only strInner goes into the templates, so a change to the transaction type never shifts
		// the inner TLVs.
		return TlvHex.formAidFormat(strTransType_DF36, strInner);
	}
}
