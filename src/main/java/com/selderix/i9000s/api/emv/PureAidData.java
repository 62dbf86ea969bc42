/*
 * Holds one contactless application's terminal parameters as hex strings and serialises them into
 * a single TLV string. Each field starts with a default and changes only through its setter, which
 * does no checking. formTLVFormat() encodes every field through the private helper in a fixed
 * order and wraps the result in a 7F00 template. It then wraps that in a 7F30 template and puts
 * the DF36 element in front of both. Values must be non-null, even-length hex for the byte counts
 * to come out right.
 */
package com.selderix.i9000s.api.emv;

public class PureAidData {
	/**
	 * Encoded in front of the two templates rather than inside them, so it is the first element of
	 * the string that formTLVFormat() returns.
	 */
	private String strTransType_DF36         ="00";
	/**
	 * Every value is hex text with two characters per byte, and the helper halves the string
	 * length to get the TLV length. This 14-character default therefore encodes as
	 * 9F0607D9999999991010.
	 */
	private String strApplicationIdentifier_9F06                = "D9999999991010";
	private String strContactlessApplicationCapabilities        = "36006043F9";
	/**
	 * The three limit defaults are 12 hex digits, or 6 bytes, each, so each one encodes with
	 * length 06. For example, this one becomes 9F92810D06000000015000.
	 */
	private String strTransactionLimit_9F92810D                 = "000000015000";
	private String strFloorLimit_9F92810F                       = "000000010000";
	private String strCvmRequiredLimit_9F92810E                 = "000000005000";
	private String strLimitSwitch_9F92810A                      = "FE00";
	/**
	 * Eight hex digits make 4 bytes, so the default encodes as 9F1B0400001770.
	 */
	private String strEmvTerminalFloorLimit_9F1B                = "00001770";
	private String strStrApplicationVersion_9F09                 = "0001";
	/**
	 * The three action-code defaults are 5 bytes each. They are encoded one after another in the
	 * order DF8122, DF8121, DF8120.
	 */
	private String strTerminalActionCodesOnLine_DF8122          = "0000000000";
	private String strTerminalActionCodesDenial_DF8121          = "0000000000";
	private String strTerminalActionCodesDefault_DF8120         = "0000000000";
	private String strContactlessImplementationOptions          = "D7";
	/**
	 * These three DF810x fields start with a capital S. Their setters assign them without "this.",
	 * which works because each setter's parameter name starts in lowercase.
	 */
	private String StrThresholdValue_DF810A                    = "000000002000";
	private String StrTargetPercentage_DF810B                  =  "00";
	private String StrMaxTargetPercentage_DF810C               =  "00";
	/**
	 * The tag lists are stored as concatenated tag bytes and encoded as one value each. The helper
	 * never looks at the tags inside them.
	 */
	private String strMandatoryTagObjectList                    =  "8C57";
	/**
	 * This default is 80 characters, or 40 bytes, so its element starts 9F92814028 and the list
	 * follows.
	 */
	private String strAdditionalTagObjectList                   = "9F029F039F26829F369F279F109F1A955F2A9A9C9F379F35579F34845F345AC79F339F739F779F45";
	private String strAuthenticationTransactionDataTagObjectList = "82959F7784";
	/**
	 * Encoded whole as one value, so the element becomes DF8501039F3704.
	 */
	private String strDefaultDDOL_DF8501                        = "9F3704";
	private String strTransactionTypeValueforAAT                = "90";

	/**
	 * These two fields are appended last inside the 7F00 template, after the AAT transaction type.
	 */
	private String strAppSelIndicator_DF01  = "00"; 
	private String strKernelID_DF02         = "2D";
	

	public String getStrApplicationIdentifier_9F06()
	{
		return strApplicationIdentifier_9F06;
	}
	public void setStrApplicationIdentifier_9F06(String strApplicationIdentifier_9F06)
	{
		this.strApplicationIdentifier_9F06 = strApplicationIdentifier_9F06;
	}
	
	public String getStrContactlessApplicationCapabilities()
	{
		return strContactlessApplicationCapabilities;
	}
	public void setStrContactlessApplicationCapabilities(String strContactlessApplicationCapabilities)
	{
		this.strContactlessApplicationCapabilities = strContactlessApplicationCapabilities;
	}
	
	public String getStrTransactionLimit_9F92810D()
	{
		return strTransactionLimit_9F92810D;
	}
	public void setStrTransactionLimit_9F92810D(String strTransactionLimit_9F92810D)
	{
		this.strTransactionLimit_9F92810D = strTransactionLimit_9F92810D;
	}
	
	public String getStrFloorLimit_9F92810F()
	{
		return strFloorLimit_9F92810F;
	}
	public void setStrFloorLimit_9F92810F(String strFloorLimit_9F92810F)
	{
		this.strFloorLimit_9F92810F = strFloorLimit_9F92810F;
	}
	
	public String getStrCvmRequiredLimit_9F92810E()
	{
		return strCvmRequiredLimit_9F92810E;
	}
	public void setStrCvmRequiredLimit_9F92810E(String strCvmRequiredLimit_9F92810E)
	{
		this.strCvmRequiredLimit_9F92810E = strCvmRequiredLimit_9F92810E;
	}
	
	public String getStrLimitSwitch_9F92810A()
	{
		return strLimitSwitch_9F92810A;
	}
	public void setStrLimitSwitch_9F92810A(String strLimitSwitch_9F92810A)
	{
		this.strLimitSwitch_9F92810A = strLimitSwitch_9F92810A;
	}
	
	public String getStrEmvTerminalFloorLimit_9F1B()
	{
		return strEmvTerminalFloorLimit_9F1B;
	}
	public void setStrEmvTerminalFloorLimit_9F1B(String strEmvTerminalFloorLimit_9F1B)
	{
		this.strEmvTerminalFloorLimit_9F1B = strEmvTerminalFloorLimit_9F1B;
	}
	
	public String getStrStrApplicationVersion_9F09()
	{
		return strStrApplicationVersion_9F09;
	}
	public void setStrStrApplicationVersion_9F09(String strStrApplicationVersion_9F09)
	{
		this.strStrApplicationVersion_9F09 = strStrApplicationVersion_9F09;
	}
	
	public String getStrTerminalActionCodesOnLine_DF8122()
	{
		return strTerminalActionCodesOnLine_DF8122;
	}
	public void setStrTerminalActionCodesOnLine_DF8122(String strTerminalActionCodesOnLine_DF8122)
	{
		this.strTerminalActionCodesOnLine_DF8122 = strTerminalActionCodesOnLine_DF8122;
	}
	
	public String getStrTerminalActionCodesDenial_DF8121()
	{
		return strTerminalActionCodesDenial_DF8121;
	}
	public void setStrTerminalActionCodesDenial_DF8121(String strTerminalActionCodesDenial_DF8121)
	{
		this.strTerminalActionCodesDenial_DF8121 = strTerminalActionCodesDenial_DF8121;
	}
	
	public String getStrTerminalActionCodesDefault_DF8120()
	{
		return strTerminalActionCodesDefault_DF8120;
	}
	public void setStrTerminalActionCodesDefault_DF8120(String strTerminalActionCodesDefault_DF8120)
	{
		this.strTerminalActionCodesDefault_DF8120 = strTerminalActionCodesDefault_DF8120;
	}
	
	public String getStrContactlessImplementationOptions()
	{
		return strContactlessImplementationOptions;
	}
	public void setStrContactlessImplementationOptions(String strContactlessImplementationOptions)
	{
		this.strContactlessImplementationOptions = strContactlessImplementationOptions;
	}

	public String getStrThresholdValue_DF810A()
	{
		return StrThresholdValue_DF810A;
	}
	public void setStrThresholdValue_DF810A(String strThresholdValue_DF810A)
	{
		StrThresholdValue_DF810A = strThresholdValue_DF810A;
	}

	public String getStrTargetPercentage_DF810B()
	{
		return StrTargetPercentage_DF810B;
	}
	public void setStrTargetPercentage_DF810B(String strTargetPercentage_DF810B)
	{
		StrTargetPercentage_DF810B = strTargetPercentage_DF810B;
	}

	public String getStrMaxTargetPercentage_DF810C()
	{
		return StrMaxTargetPercentage_DF810C;
	}
	public void setStrMaxTargetPercentage_DF810C(
			String strMaxTargetPercentage_DF810C)
	{
		StrMaxTargetPercentage_DF810C = strMaxTargetPercentage_DF810C;
	}

	public String getStrMandatoryTagObjectList()
	{
		return strMandatoryTagObjectList;
	}
	public void setStrMandatoryTagObjectList(String strMandatoryTagObjectList)
	{
		this.strMandatoryTagObjectList = strMandatoryTagObjectList;
	}

	public String getStrAdditionalTagObjectList()
	{
		return strAdditionalTagObjectList;
	}
	public void setStrAdditionalTagObjectList(String strAdditionalTagObjectList)
	{
		this.strAdditionalTagObjectList = strAdditionalTagObjectList;
	}

	public String getStrAuthenticationTransactionDataTagObjectList()
	{
		return strAuthenticationTransactionDataTagObjectList;
	}
	public void setStrAuthenticationTransactionDataTagObjectList(
			String strAuthenticationTransactionDataTagObjectList)
	{
		this.strAuthenticationTransactionDataTagObjectList = strAuthenticationTransactionDataTagObjectList;
	}

	public String getStrDefaultDDOL_DF8501()
	{
		return strDefaultDDOL_DF8501;
	}
	public void setStrDefaultDDOL_DF8501(String strDefaultDDOL_DF8501)
	{
		this.strDefaultDDOL_DF8501 = strDefaultDDOL_DF8501;
	}
	

	public String getStrTransactionTypeValueforAAT()
	{
		return strTransactionTypeValueforAAT;
	}
	public void setStrTransactionTypeValueforAAT(
			String strTransactionTypeValueforAAT)
	{
		this.strTransactionTypeValueforAAT = strTransactionTypeValueforAAT;
	}


	public String getStrTransType_DF36()
	{
		return strTransType_DF36;
	}
	public void setStrTransType_DF36(String strTransType_DF36)
	{
		this.strTransType_DF36 = strTransType_DF36;
	}
	
	/**
	 * Builds tag plus length plus value, where the length is the byte count in hex, left-padded to
	 * two digits. For example, "9F3704" under DF8501 gives DF8501 + 03 + 9F3704. Counts of 10 to
	 * 15 come out lowercase (0a to 0f) because nothing here uppercases them. Counts above 255 give
	 * three hex digits, since this helper adds no 81 or 82 prefix.
	 */
	private String formTLVFormat(String strInput,String strTag)
	{
		String strLen;
		
		// An empty value still produces an element, with length 00. A null value throws
		// NullPointerException at this call.
		if(strInput.isEmpty())
		{
			return strTag+"00";
		}
		
		// Uses integer division, so a last unpaired hex digit of an odd-length value is not
		// counted as a byte.
		strLen = Integer.toHexString(strInput.length()/2);
		if(strLen.length()<2)
		{
			strLen ="0"+strLen;
		}
		return strTag+strLen+strInput;
	}
	
	/**
	 * Each call below appends one field's TLV to strInner. The order of these calls is the order
	 * of elements in the output, so moving a call moves its element.
	 */
	public String formTLVFormat()
	{
		String strOuter ="";
		String strInner ="";
		
		strInner = strInner+formTLVFormat(strApplicationIdentifier_9F06,"9F06");
		strInner = strInner+formTLVFormat(strAdditionalTagObjectList,"9F928140");
		strInner = strInner+formTLVFormat(strAuthenticationTransactionDataTagObjectList,"9F928142");
		strInner = strInner+formTLVFormat(strContactlessApplicationCapabilities,"9F928121");
		strInner = strInner+formTLVFormat(strContactlessImplementationOptions,"9F928122");
		strInner = strInner+formTLVFormat(strDefaultDDOL_DF8501,"DF8501");
		
		strInner = strInner+formTLVFormat(strTerminalActionCodesOnLine_DF8122,"DF8122");
		strInner = strInner+formTLVFormat(strTerminalActionCodesDenial_DF8121,"DF8121");
		strInner = strInner+formTLVFormat(strTerminalActionCodesDefault_DF8120,"DF8120");
		strInner = strInner+formTLVFormat(strTransactionLimit_9F92810D,"9F92810D");
		strInner = strInner+formTLVFormat(strFloorLimit_9F92810F,"9F92810F");
		
		strInner = strInner+formTLVFormat(strCvmRequiredLimit_9F92810E,"9F92810E");
		strInner = strInner+formTLVFormat(strLimitSwitch_9F92810A,"9F92810A");
		strInner = strInner+formTLVFormat(strEmvTerminalFloorLimit_9F1B,"9F1B");
		strInner = strInner+formTLVFormat(strStrApplicationVersion_9F09,"9F09");
		strInner = strInner+formTLVFormat(strMandatoryTagObjectList,"9F928141");
		
		strInner = strInner+formTLVFormat(StrThresholdValue_DF810A,"DF810A");
		strInner = strInner+formTLVFormat(StrTargetPercentage_DF810B,"DF810B");
		strInner = strInner+formTLVFormat(StrMaxTargetPercentage_DF810C,"DF810C");
		
		// Tag 9F928129 carries the AAT transaction-type field here, while strTransType_DF36 is
		// encoded separately outside the templates.
		strInner = strInner+formTLVFormat(strTransactionTypeValueforAAT,"9F928129");
		
		strInner = strInner+formTLVFormat(strAppSelIndicator_DF01,"DF01");
		strInner = strInner+formTLVFormat(strKernelID_DF02,"DF02");

		// A length up to 0x7F fits one byte. Above that, the 0x81 prefix means one length byte
		// follows, and past 0xFF 0x82 means two (the literal 0 pads a three-digit length). With
		// the defaults the list is 208 bytes (0xD0), which gives the header "7F0081D0".
		if(strInner.length()/2<= 0x7f)
		{
			// For a 100-byte list this branch produces 7F0064 followed by the list.
			strInner = "7F00"+ Integer.toHexString(strInner.length()/2).toUpperCase() + strInner;
		}else if(strInner.length()/2<= 0xff)
		{
			strInner = "7F0081" +  Integer.toHexString(strInner.length()/2).toUpperCase()+ strInner;
		}else
		{
			strInner = "7F00820" +  Integer.toHexString(strInner.length()/2).toUpperCase()+ strInner;
		}
		
		// strOuter starts empty, so after this it holds the already wrapped strInner. With the
		// defaults that is 208 + 4 = 212 bytes.
		strOuter = strOuter+strInner;
		
		// strOuter and strInner hold the same string here, so either length gives the same count.
		// With the defaults, 212 (0xD4) gives the header "7F3081D4".
		if(strOuter.length()/2<= 0x7f)
		{
			strOuter = "7F30"+ Integer.toHexString(strOuter.length()/2).toUpperCase() + strOuter;
		}else if(strOuter.length()/2<= 0xff)
		{
			strOuter = "7F3081" +  Integer.toHexString(strInner.length()/2).toUpperCase()+ strOuter;
		}else
		{
			strOuter = "7F30820" +  Integer.toHexString(strInner.length()/2).toUpperCase()+ strOuter;
		}
		
		// The DF36 element is placed in front of the 7F30 template and outside both length counts.
		// With the default 00, the result therefore begins DF3601007F30.
		return formTLVFormat(strTransType_DF36,"DF36")+strOuter;
	}
	public String getStrKernelID_DF02()
	{
		return strKernelID_DF02;
	}
	/**
	 * Stores the value without checks. It is encoded under DF02 as the final element of the 7F00
	 * template.
	 */
	public void setStrKernelID_DF02(String strKernelID_DF02)
	{
		this.strKernelID_DF02 = strKernelID_DF02;
	}
	public String getStrAppSelIndicator_DF01()
	{
		return strAppSelIndicator_DF01;
	}
	/**
	 * Stores the value without checks. It is encoded under DF01, just before the DF02 element.
	 */
	public void setStrAppSelIndicator_DF01(String strAppSelIndicator_DF01)
	{
		this.strAppSelIndicator_DF01 = strAppSelIndicator_DF01;
	}
	
}
