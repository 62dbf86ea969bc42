/*
 * Holds Rupay contactless AID parameters as hex strings and turns them into one hex TLV string
 * through the public formTLVFormat(). That method encodes 21 fields as tag-length-value entries.
 * It then appends a 7F40 block built from eight more fields that carry fixed length bytes but no
 * tags. The result is wrapped first in 7F00 and then in 7F30, and the DF36 entry is put in front.
 * Setters store values unchanged and nothing is computed until formTLVFormat() runs, so each call
 * reflects the current fields. Every value must be an even-length hex string, since lengths are
 * taken as half the character count.
 */
package com.selderix.i9000s.api.emv;

/**
 *
 * <h1>Class description</h1>
 * Rupay AID data, formatted as TLV for setting the AID parameters
 */
public class RupayAidData {

    private String strTransType_DF36 = "00";//标签值需要对齐2位，如果两位只填入一位
    /**
     * Seven bytes as written, so the encoded entry is 9F06, then length 07, then these 14 digits.
     */
    private String strApplicationIdentifier_9F06 = "A0000005241010";//Aid
    private String strStrApplicationVersion_9F09 = "0002";//Aid版本
    private String strTerminalActionCodesOnLine_DF8122 = "0000000000";
    private String strTerminalActionCodesDenial_DF8121 = "0000000000";
    private String strTerminalActionCodesDefault_DF8120 = "0000000000";
    private String strDefaultTDOL_DF8142 = "9F0802";
    private String StrThresholdValue_DF8144 = "000000002000";
    private String StrTargetPercentage_DF8145 = "00";
    private String StrMaxTargetPercentage_DF8146 = "00";
    private String strCardtekCapabilities_DF8140 = "00F0000000";
    private String strTerminalType_9F35 = "22";
    private String strTerminalCountryCode_9F1A = "0356";
    private String strTransactionCurrencyCode_5F2A = "0356";
    private String strTransactionCurrencyExponent_5F36 = "02";
    private String strTerminalIdentification_9F1C = "1122334455667788";
    private String strPosEntryMode_9F39 = "07";
    private String strMerchantCategoryCode_9F15="4131";
    private String strTerminalCapabilities_9F33 = "206808";
    private String strAdditionalTerminalCapabilities_9F40 = "FFC0F0A001";
    /**
     * Twenty-two bytes (44 hex digits). With its two-byte tag and one length byte this is the
     * largest of the 21 tagged entries at 25 bytes.
     */
    private String strServiceFormatData_DF44 = "E401E501E602E702E801EA0FEB0FEC04ED04EE01E923";
    private String strAdditionalTerminalCapabilitiesExtension_DF3A="0040000000";

    private String strConfig_ep_7F40 = "";
    /**
     * These eight fields get no tags of their own. formTLVFormatConfig_ep joins them in this
     * order, each behind a fixed length byte, so each must keep its default width of 1, 1, 6, 6,
     * 4, 6, 4 and 1 bytes.
     */
    private String strEntryPointConfig = "00";
    private String strZeroAmountAllow = "01";
    private String strContactlessTransactionLimit_9F92810D = "000000015000";
    private String strContactlessFloorLimit_9F92810F = "000000000000";
    private String strEmvTerminalFloorLimit_9F1B = "00000000";
    private String strCvmRequiredLimit_9F92810E = "000000005000";
    private String strTerminalTransactionQualifiers_9F66 = "24004000";
    private String strExtendedSelectionSupport = "01";

    /**
     * Builds the 7F40 block from the eight entry-point fields, each behind a hard-coded length
     * byte, then adds strTag and the total length in front. With the defaults the content is
     * 2+2+7+7+5+7+5+2 = 37 bytes, so the result starts 7F4025 and takes 40 bytes. A value of
     * another width makes the length byte before it wrong, while the outer length still follows
     * the real content.
     */
    private String formTLVFormatConfig_ep(String strTag) {
        // Unlike the general helper there is no empty check, so an empty field leaves its length
        // byte in place with nothing after it.
        String tmp = "01" + strEntryPointConfig + "01" + strZeroAmountAllow + "06" + strContactlessTransactionLimit_9F92810D
                + "06" + strContactlessFloorLimit_9F92810F + "04" + strEmvTerminalFloorLimit_9F1B + "06" + strCvmRequiredLimit_9F92810E
                + "04" + strTerminalTransactionQualifiers_9F66 + "01" + strExtendedSelectionSupport;

        // Length in bytes is half the hex character count. Integer.toHexString gives lowercase
        // digits with no padding, so 37 becomes 25 and 203 becomes cb.
        String strLen = Integer.toHexString(tmp.length()/2);
        // Padding a single digit (0x5 becomes 05) makes every length from 0 to 255 bytes take
        // exactly two digits.
        if(strLen.length()<2){
            strLen = "0"+strLen;
        }
        return strTag+strLen+tmp;
    }
    /**
     * Encodes one tag-length-value entry with a single length byte. For example, value 0002 under
     * tag 9F09 has length 2, written 02, giving 9F09020002.
     */
    private String formTLVFormat(String strInput, String strTag){
        // An empty value still emits the tag with length 00 instead of dropping the entry.
        if(strInput.isEmpty()){
            return strTag+"00";
        }
        String strLen = Integer.toHexString(strInput.length()/2);
        if(strLen.length()<2){
            strLen = "0"+strLen;
        }
        return strTag+strLen+strInput;
    }

    /**
     * With the defaults the result is 215 bytes. That is 4 for the DF36 entry, 4 for the 7F30 tag
     * and length header, and 207 inside 7F30.
     */
    public String formTLVFormat(){

        // strOuter is set only once, after strInner has been wrapped in 7F00.
        String strOuter = "";
        String strInner = "";

        // The order of these appends is the order of the entries in the output. The enclosing
        // lengths are computed from the finished string, so adding or removing an entry needs no
        // other length change.
        strInner = strInner + formTLVFormat( strApplicationIdentifier_9F06, "9F06");
        strInner = strInner + formTLVFormat(strStrApplicationVersion_9F09, "9F09");
        strInner = strInner + formTLVFormat(strTerminalActionCodesOnLine_DF8122, "DF8122");
        strInner = strInner + formTLVFormat(strTerminalActionCodesDenial_DF8121, "DF8121");
        strInner = strInner + formTLVFormat(strTerminalActionCodesDefault_DF8120, "DF8120");
        strInner = strInner + formTLVFormat(strDefaultTDOL_DF8142, "DF8142");
        strInner = strInner + formTLVFormat(StrThresholdValue_DF8144, "DF8144");
        strInner = strInner + formTLVFormat(StrTargetPercentage_DF8145, "DF8145");
        strInner = strInner + formTLVFormat(StrMaxTargetPercentage_DF8146, "DF8146");
        strInner = strInner + formTLVFormat(strCardtekCapabilities_DF8140, "DF8140");
        strInner = strInner + formTLVFormat(strTerminalType_9F35, "9F35");
        strInner = strInner + formTLVFormat(strTerminalCountryCode_9F1A, "9F1A");
        strInner = strInner + formTLVFormat(strTransactionCurrencyCode_5F2A, "5F2A");
        strInner = strInner + formTLVFormat(strTransactionCurrencyExponent_5F36, "5F36");
        strInner = strInner + formTLVFormat(strTerminalIdentification_9F1C, "9F1C");
        strInner = strInner + formTLVFormat(strPosEntryMode_9F39, "9F39");
        strInner = strInner + formTLVFormat(strMerchantCategoryCode_9F15, "9F15");
        strInner = strInner + formTLVFormat(strTerminalCapabilities_9F33, "9F33");
        strInner = strInner + formTLVFormat(strAdditionalTerminalCapabilities_9F40, "9F40");
        strInner = strInner + formTLVFormat(strServiceFormatData_DF44, "DF44");
        strInner = strInner + formTLVFormat(strAdditionalTerminalCapabilitiesExtension_DF3A, "DF3A");

        // Adds the 7F40 block after DF3A inside the same 7F00 content. Its 40 default bytes raise
        // the inner total from 163 to 203.
        strInner = strInner + formTLVFormatConfig_ep("7F40");

        // 81 is the BER-TLV long form announcing one length byte, 82 two past 255 bytes. This length
        // is not zero-padded, so it fills its bytes only while the content stays between 16 and
        // 255 bytes, or 256 and 4095 after the literal 0.
        strInner = (strInner.length()/2 <= 0xff ? "7F0081" : "7F00820")+Integer.toHexString(strInner.length()/2)+strInner;
        // Reads strInner after the line above, so the 7F30 length also counts the 7F00 tag and its
        // two length bytes. With the defaults that is 203 + 4 = 207, written CF.
        strOuter = (strInner.length()/2 <= 0xff ? "7F3081" : "7F30820")+Integer.toHexString(strInner.length()/2)+strInner;

        // DF36 sits outside 7F30, so its 4 bytes (DF360100 with the default) are not counted in
        // the 7F30 length.
        return formTLVFormat(strTransType_DF36, "DF36") + strOuter; //拼接TLV
    }

    public String getStrTransType_DF36() {
        return strTransType_DF36;
    }

    /**
     * This value goes into the leading DF36 entry, not inside the 7F30 container.
     */
    public void setStrTransType_DF36(String strTransType_DF36) {
        this.strTransType_DF36 = strTransType_DF36;
    }

    public String getStrApplicationIdentifier_9F06() {
        return strApplicationIdentifier_9F06;
    }

    /**
     * Any even length is accepted. The 9F06 length byte and the 7F00 and 7F30 lengths are
     * recomputed on the next formTLVFormat() call.
     */
    public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06) {
        this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
    }

    public String getStrStrApplicationVersion_9F09() {
        return strStrApplicationVersion_9F09;
    }

    public void setStrStrApplicationVersion_9F09(String strStrApplicationVersion_9F09) {
        this.strStrApplicationVersion_9F09 = strStrApplicationVersion_9F09;
    }

    public String getStrTerminalActionCodesOnLine_DF8122() {
        return strTerminalActionCodesOnLine_DF8122;
    }

    public void setStrTerminalActionCodesOnLine_DF8122(String strTerminalActionCodesOnLine_DF8122) {
        this.strTerminalActionCodesOnLine_DF8122 = strTerminalActionCodesOnLine_DF8122;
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

    public String getStrDefaultTDOL_DF8142() {
        return strDefaultTDOL_DF8142;
    }

    public void setStrDefaultTDOL_DF8142(String strDefaultTDOL_DF8142) {
        this.strDefaultTDOL_DF8142 = strDefaultTDOL_DF8142;
    }

    public String getStrThresholdValue_DF8144() {
        return StrThresholdValue_DF8144;
    }

    public void setStrThresholdValue_DF8144(String strThresholdValue_DF8144) {
        StrThresholdValue_DF8144 = strThresholdValue_DF8144;
    }

    public String getStrTargetPercentage_DF8145() {
        return StrTargetPercentage_DF8145;
    }

    public void setStrTargetPercentage_DF8145(String strTargetPercentage_DF8145) {
        StrTargetPercentage_DF8145 = strTargetPercentage_DF8145;
    }

    public String getStrMaxTargetPercentage_DF8146() {
        return StrMaxTargetPercentage_DF8146;
    }

    public void setStrMaxTargetPercentage_DF8146(String strMaxTargetPercentage_DF8146) {
        StrMaxTargetPercentage_DF8146 = strMaxTargetPercentage_DF8146;
    }

    public String getStrCardtekCapabilities_DF8140() {
        return strCardtekCapabilities_DF8140;
    }

    public void setStrCardtekCapabilities_DF8140(String strCardtekCapabilities_DF8140) {
        this.strCardtekCapabilities_DF8140 = strCardtekCapabilities_DF8140;
    }

    public String getStrTerminalType_9F35() {
        return strTerminalType_9F35;
    }

    public void setStrTerminalType_9F35(String strTerminalType_9F35) {
        this.strTerminalType_9F35 = strTerminalType_9F35;
    }

    public String getStrTerminalCountryCode_9F1A() {
        return strTerminalCountryCode_9F1A;
    }

    public void setStrTerminalCountryCode_9F1A(String strTerminalCountryCode_9F1A) {
        this.strTerminalCountryCode_9F1A = strTerminalCountryCode_9F1A;
    }

    public String getStrTerminalIdentification_9F1C() {
        return strTerminalIdentification_9F1C;
    }

    public void setStrTerminalIdentification_9F1C(String strTerminalIdentification_9F1C) {
        this.strTerminalIdentification_9F1C = strTerminalIdentification_9F1C;
    }

    public String getStrPosEntryMode_9F39() {
        return strPosEntryMode_9F39;
    }

    public void setStrPosEntryMode_9F39(String strPosEntryMode_9F39) {
        this.strPosEntryMode_9F39 = strPosEntryMode_9F39;
    }

    public String getStrTerminalCapabilities_9F33() {
        return strTerminalCapabilities_9F33;
    }

    public void setStrTerminalCapabilities_9F33(String strTerminalCapabilities_9F33) {
        this.strTerminalCapabilities_9F33 = strTerminalCapabilities_9F33;
    }

    public String getStrAdditionalTerminalCapabilities_9F40() {
        return strAdditionalTerminalCapabilities_9F40;
    }

    public void setStrAdditionalTerminalCapabilities_9F40(String strAdditionalTerminalCapabilities_9F40) {
        this.strAdditionalTerminalCapabilities_9F40 = strAdditionalTerminalCapabilities_9F40;
    }

    public String getStrServiceFormatData_DF44() {
        return strServiceFormatData_DF44;
    }

    public void setStrServiceFormatData_DF44(String strServiceFormatData_DF44) {
        this.strServiceFormatData_DF44 = strServiceFormatData_DF44;
    }

    public String getStrAdditionalTerminalCapabilitiesExtension_DF3A() {
        return strAdditionalTerminalCapabilitiesExtension_DF3A;
    }

    public void setStrAdditionalTerminalCapabilitiesExtension_DF3A(String strAdditionalTerminalCapabilitiesExtension_DF3A) {
        this.strAdditionalTerminalCapabilitiesExtension_DF3A = strAdditionalTerminalCapabilitiesExtension_DF3A;
    }

    public String getStrConfig_ep_7F40() {
        return strConfig_ep_7F40;
    }

    public void setStrConfig_ep_7F40(String strConfig_ep_7F40) {
        this.strConfig_ep_7F40 = strConfig_ep_7F40;
    }

    public String getStrEntryPointConfig() {
        return strEntryPointConfig;
    }

    /**
     * formTLVFormatConfig_ep writes the fixed length 01 before this value, so it must stay one
     * byte (two hex digits).
     */
    public void setStrEntryPointConfig(String strEntryPointConfig) {
        this.strEntryPointConfig = strEntryPointConfig;
    }

    public String getStrZeroAmountAllow() {
        return strZeroAmountAllow;
    }

    /**
     * Must stay one byte, because the length 01 written before it is fixed.
     */
    public void setStrZeroAmountAllow(String strZeroAmountAllow) {
        this.strZeroAmountAllow = strZeroAmountAllow;
    }

    public String getStrContactlessTransactionLimit_9F92810D() {
        return strContactlessTransactionLimit_9F92810D;
    }

    /**
     * Must stay 12 hex digits, because formTLVFormatConfig_ep always writes length 06 before it.
     */
    public void setStrContactlessTransactionLimit_9F92810D(String strContactlessTransactionLimit_9F92810D) {
        this.strContactlessTransactionLimit_9F92810D = strContactlessTransactionLimit_9F92810D;
    }

    public String getStrContactlessFloorLimit_9F92810F() {
        return strContactlessFloorLimit_9F92810F;
    }

    /**
     * Must stay 12 hex digits, because length 06 is hard-coded before it.
     */
    public void setStrContactlessFloorLimit_9F92810F(String strContactlessFloorLimit_9F92810F) {
        this.strContactlessFloorLimit_9F92810F = strContactlessFloorLimit_9F92810F;
    }

    public String getStrEmvTerminalFloorLimit_9F1B() {
        return strEmvTerminalFloorLimit_9F1B;
    }

    /**
     * Must stay 8 hex digits, because length 04 is hard-coded before it.
     */
    public void setStrEmvTerminalFloorLimit_9F1B(String strEmvTerminalFloorLimit_9F1B) {
        this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
    }

    public String getStrCvmRequiredLimit_9F92810E() {
        return strCvmRequiredLimit_9F92810E;
    }

    /**
     * Must stay 12 hex digits, because length 06 is hard-coded before it.
     */
    public void setStrCvmRequiredLimit_9F92810E(String strCvmRequiredLimit_9F92810E) {
        this.strCvmRequiredLimit_9F92810E = strCvmRequiredLimit_9F92810E;
    }

    public String getStrTerminalTransactionQualifiers_9F66() {
        return strTerminalTransactionQualifiers_9F66;
    }

    /**
     * Must stay 8 hex digits, because length 04 is hard-coded before it.
     */
    public void setStrTerminalTransactionQualifiers_9F66(String strTerminalTransactionQualifiers_9F66) {
        this.strTerminalTransactionQualifiers_9F66 = strTerminalTransactionQualifiers_9F66;
    }

    public String getStrMerchantCategoryCode_9F15() {
        return strMerchantCategoryCode_9F15;
    }

    public void setStrMerchantCategoryCode_9F15(String strMerchantCategoryCode_9F15) {
        this.strMerchantCategoryCode_9F15 = strMerchantCategoryCode_9F15;
    }

    public String getStrTransactionCurrencyCode_5F2A() {
        return strTransactionCurrencyCode_5F2A;
    }

    public void setStrTransactionCurrencyCode_5F2A(String strTransactionCurrencyCode_5F2A) {
        this.strTransactionCurrencyCode_5F2A = strTransactionCurrencyCode_5F2A;
    }

    public String getStrTransactionCurrencyExponent_5F36() {
        return strTransactionCurrencyExponent_5F36;
    }

    public void setStrTransactionCurrencyExponent_5F36(String strTransactionCurrencyExponent_5F36) {
        this.strTransactionCurrencyExponent_5F36 = strTransactionCurrencyExponent_5F36;
    }
}
