/*
 * Wraps two native contactless kernels, PayPassApiJni and MirApiJni, behind one Java API, and also
 * serves as their callback listener. Application calls set up the kernels with terminal
 * parameters, AID and CAPK records and log switches, then start a transaction with
 * processPayPassKernel. The kernels then call back onRequestOnline, requestImportPin,
 * requestTipsConfirm, onTransResult and onErrorInfor. These turn numeric codes into ContantPara
 * enums and forward them to the stored EmvListener, often after packing tag data from the active
 * kernel into hex-text TLV in a Hashtable. The static EmvApi.g_CardInterfaceType (1 PayPass, 2
 * Mir) and EmvApi.isQpboc decide which kernel later calls such as importPin or readKernelData
 * reach. Error code 10 moves a running transaction onto the Mir kernel by replaying the saved
 * transaction data.
 */
package com.selderix.i9000s.api.emv;

import android.text.TextUtils;

import com.jniexport.UROPElibJni;
import com.selderix.mirApi.MirApiJni;
import com.selderix.paypassApi.PayPassApiJni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * 钱包类NFC 操作API
 */
public class PayPassApi implements PayPassApiJni.JniCheckCardListener,PayPassApiJni.JniPayPassListener
{
	/**
	 * Receives every forwarded callback. Only processPayPassKernel sets it, so callbacks that
	 * arrive before the first call there are not forwarded, because each forwarding method checks
	 * it for null.
	 */
	private EmvListener mPayPassListener;
	/**
	 * Result of the latest kernel initialisation. Both processPayPassKernel and the Mir hand-over
	 * thread in onErrorInfor write it, so two threads can touch it.
	 */
	private int iRet = -1;
	/**
	 * Version text returned by getEMVjarVers and logged by both constructors.
	 */
	private static final String g_EMVJarVerInfo = "NFC-L2-jar V2.3";
	/**
	 * Transaction data from the latest processPayPassKernel call whose kernel init succeeded. The
	 * Mir hand-over in onErrorInfor replays its amounts and codes, so it must be set before error
	 * code 10 arrives.
	 */
	private PayPassTransData mTransParam;
	/**
	 * Card schemes accepted by updateAID(Hashtable). The map's "nfcCardType" string must match a
	 * constant name exactly, and ErrorType is the fallback that makes updateAID return false.
	 */
	public enum NfcCardType {
		MasterCard,
		VisaCard,
		AmexCard,
		JcbCard,
		DiscoverCard,
		PureCard,
		RupayCard,
		MirCard,
		ErrorType
	};
	public String getEMVjarVers(){
		return g_EMVJarVerInfo;
	}
	/**
	 * Uses a fixed default configuration directory and hands the language code and path to both
	 * kernels, so both read their configuration from the same place. The path goes as
	 * platform-default-charset bytes together with their count.
	 */
	public PayPassApi(int languageType){
		String strConfigFilePath = "/sdcard/UROPE/";
		LOG.d("emvlog","path="+strConfigFilePath);
		byte[] bConfigFilePath = strConfigFilePath.getBytes();
		PayPassApiJni.NativeSetConfigInfor(languageType,bConfigFilePath,bConfigFilePath.length);
		MirApiJni.NativeSetConfigInfor(languageType,bConfigFilePath,bConfigFilePath.length);
		LOG.d("emvlog", "VerStr:"+getEMVjarVers());
	}
	/**
	 * Same as the default constructor but with a caller-chosen directory. A null path throws
	 * NullPointerException on getBytes before either kernel is configured.
	 */
	public PayPassApi(int languageType,String strConfigFilePath){
		LOG.d("emvlog","path="+strConfigFilePath);
		byte[] bConfigFilePath = strConfigFilePath.getBytes();
		PayPassApiJni.NativeSetConfigInfor(languageType,bConfigFilePath,bConfigFilePath.length);
		MirApiJni.NativeSetConfigInfor(languageType,bConfigFilePath,bConfigFilePath.length);
		LOG.d("emvlog", "VerStr:"+getEMVjarVers());
	}
	/**
	 * Starts a contactless transaction on the PayPass kernel. The listener and the transaction
	 * data must both be non-null; otherwise it logs and returns with no callback at all. Progress
	 * and results come back only through the callback methods further down, so nothing is returned
	 * here.
	 */
	public void processPayPassKernel(PayPassTransData payPassTransData,EmvListener payPassListener) {
		if(payPassListener==null ||payPassTransData==null){
			LOG.e("emvlog","payPassListener == null || payPassTransData==null");
			return ;
		}
		// The listener and the JNI callback are registered before initialisation, so a failed init
		// still leaves this listener in place for later callbacks.
		mPayPassListener = payPassListener;
		PayPassApiJni.setPayPassListener(this);
		// Clears any QPBOC mode left from another flow, so abortPayPass, GetEmvCLTagValue,
		// onRequestOnline and onTransResult take the kernel paths rather than the UROPElibJni
		// ones.
		EmvApi.isQpboc = false;
		// A negative init result ends the call silently: no callback fires, and mTransParam keeps
		// its previous value.
		iRet = PayPassApiJni.NativeInitialKernel();
		if(iRet<0){
			return;
		}
		mTransParam = payPassTransData;
		// Marks PayPass as the active interface before processing starts. importPin and
		// importOnlineResp send to PayPass only when this is 1, and the tag readers pick Mir only
		// when it is 2.
		EmvApi.g_CardInterfaceType = 1;
		// Passes every field of the transaction data to the native kernel in this fixed argument
		// order. NativeProcessMirKernel in onErrorInfor repeats the same order for the Mir
		// hand-over.
		PayPassApiJni.NativeProcessPayPassKernel(payPassTransData.getbTranstype(),payPassTransData.getTransCurrCode(),payPassTransData.getiAmount(),payPassTransData.getiAountBack(),
					payPassTransData.getbForceInputPin(),payPassTransData.getBalanceBeforeGac(),payPassTransData.getBalanceAferGac(),
					payPassTransData.getTransCategoryCode(),payPassTransData.getTransCurrExp());
			
	}
	
	
	/**
	 *  手动终止非接触交易
	 */
	public void abortPayPass() {
		// Mir is checked first, so a Mir transaction is aborted natively even while isQpboc is
		// set. In QPBOC mode no native call is made; only the shared EmvApi.g_iret value is set to
		// 1.
		if(EmvApi.g_CardInterfaceType == 2)
			MirApiJni.NativeAbortMir();
		else if(EmvApi.isQpboc){
			EmvApi.g_iret = 1;
		}else{
			PayPassApiJni.NativeAbortPayPass();
		}
	}
	
	/**清除内核交易日志
	 * @param iType	日志类型
	 * @param strInput	十六进制字符串
	 * @return true:OK	false:参数错误
	 */
	public boolean clearKernelTransLog(int iType, String strInput) {
		// Null or empty input returns false without touching any kernel.
		if(TextUtils.isEmpty(strInput)){
			return false;
		}
		// Hex text is decoded two characters per byte, so "0102" becomes the two bytes 01 02. Only
		// the PayPass kernel's log is cleared here, not Mir's.
		byte[] bInPutBcd = Funs.StrToHexByte(strInput);
		PayPassApiJni.NativeClearKernelTransLog(iType,bInPutBcd,bInPutBcd.length);
		// True only means the input was non-empty; the native call's return value is not read.
		return true;
	}
	
	// 将TAG字节序列解析为整型TAG列表，返回TAG个数，TAG超过4字节返回-1
	private static int byteToInt(byte[] bInPut, int[] iOutPut) {
		// Tags are stored big-endian in an int. For 9F 02 82: 0x9F has all five low bits set, so
		// it is shifted to 0x9F00; 0x02 lacks the high bit, so it ends the tag as 0x9F02. 0x82 is
		// then a one-byte tag, and the method returns 2.
		int j = 0;
		int iTagLen = 0;
		int i = 0;
		// The index advances inside the body rather than in the header, because each tag consumes
		// a variable number of bytes.
		for (i = 0; i < bInPut.length; ) {
			int iTagName = 0;
			if ((bInPut[i] & 0x1F) == 0x1F) {
				j = 0;
				do {
					// Each byte is ORed in and the running value is shifted left 8. For 9F 92 81
					// 0D this gives 0x9F00, then 0x9F9200, then 0x9F928100. The line after the
					// loop ORs in 0x0D, giving 0x9F92810D, a four-byte tag that still fits an int.
					iTagName = (iTagName | (bInPut[i++] & 0xFF)) << 8;
					j += 1;
					// j counts the bytes taken inside the loop. Reaching 4 means the tag needs a
					// fifth byte, which an int cannot hold, so parsing stops with -1 and the
					// callers' loops run zero times.
					if (j == 4)
						return -1;
				} while ((bInPut[i] & 0x80) == 0x80);
			}
			// Final byte of a multi-byte tag, or the only byte of a one-byte tag.
			iTagName |= bInPut[i++] & 0xFF;
			// iOutPut must hold at least one int per tag. Every caller sizes it to bInPut.length,
			// which is enough because each tag is at least one byte long.
			iOutPut[iTagLen] = iTagName;
			iTagLen += 1;
		}
		return iTagLen;
	}

	
	/**
	 * 读取内核参数
	 * @param bsTags	tags 列表 
	 * 	<p>值为BCD</p>
	 * @param bsTlvs	TLV 数据列表
	 * 	<p>值为BCD</p>
	 * @return	TLV 长度
	 */
	public int readKernelData(byte[] bsTags, byte[] bsTlvs) {
		// Reads each requested tag from the active kernel (Mir when the interface type is 2,
		// otherwise PayPass) and writes binary TLV records into the caller's buffer. It returns
		// the number of bytes written. The caller must size bsTlvs for all records, each being the
		// tag bytes, one length byte and the value; writing past its end throws
		// ArrayIndexOutOfBoundsException. An unparsable tag list yields 0.
		int len = 0;
		int iTagsLen = 0;
		int[] iTags = new int[bsTags.length];
		iTagsLen = byteToInt(bsTags, iTags);

		int iBufferLen = 0;

		for (int i = 0; i < iTagsLen; i++) {
			// A fresh 256-byte buffer for each tag, so no value from an earlier tag can leak into
			// a later one.
			byte[] bVal = new byte[256];
			if(EmvApi.g_CardInterfaceType == 2)
				len = MirApiJni.NativeGetTagValue(iTags[i], bVal);
			else
				len = PayPassApiJni.NativeGetTagValue(iTags[i], bVal);
			// 长度非法时跳过该TAG

			if (len <= 0 || len >= 256)
				continue;

			// Writes the upper one or two tag bytes only when they are non-zero. So 0x9F92810D
			// emits 9F and 92 here and 81 0D below, while 0x9F02 emits nothing here.
			for (int k = 24; k >= 16; k -= 8) {
				if ((iTags[i] >>> k) != 0) {
					bsTlvs[iBufferLen] = (byte) ((iTags[i] >> k) & 0xFF);
					iBufferLen += 1;
				}
			}
			// A two-byte tag such as 0x9F02 writes 9F then 02; a one-byte tag such as 0x82 writes
			// only 82.
			if ((iTags[i] >>> 8) != 0) {

				bsTlvs[iBufferLen] = (byte) ((iTags[i] >> 8) & 0xFF);
				iBufferLen += 1;

				bsTlvs[iBufferLen] = (byte) (iTags[i] & 0xFF);
				iBufferLen += 1;
			} else {
				bsTlvs[iBufferLen] = (byte) (iTags[i] & 0xFF);
				iBufferLen += 1;
			}

			// The length fits one byte because len < 256 here. Example: tag 0x9F02 with 6 value
			// bytes gives 9F 02 06 plus those 6 bytes, adding 9 to iBufferLen.
			bsTlvs[iBufferLen] = (byte) (len & 0xFF);
			iBufferLen += 1;

			System.arraycopy(bVal, 0, bsTlvs, iBufferLen, len & 0xFF);
			iBufferLen += (len & 0xFF);
		}
		
		// Byte count written; 0 when no requested tag had a value.
		return iBufferLen;
	}
	
	/**格式1读取内核参数
	 * @param bsTags	tags 列表 
	 * @return	String
	 */
	public String readKernelDataFormat1(byte[] bsTags) {
		// Builds readable text "TAG=VALUE, " for each tag found in the active kernel. It then
		// appends the PayPass KSN and encrypted track, and also pushes those two to the listener.
		// It returns null when no tag had a value; in that case neither the track call nor the
		// callback happens.
		int len = 0;
		int iTagsLen = 0;
		// Fixed 1024-byte text buffer. Each record takes the tag characters, one '=', two hex
		// characters per value byte and two separator characters, so the requested tags together
		// must fit in it.
		byte[] bsTlvs = new byte[1024];
		byte[] tmptag = new byte[10];
		byte[] tmptag2 = new byte[10];

		byte[] tlvDataBcd = new byte[256];
		byte[] tlvDataAsc = new byte[512];

		int[] iTags = new int[bsTags.length];
		iTagsLen = byteToInt(bsTags, iTags);

		int iBufferLen = 0;

		for (int i = 0; i < iTagsLen; i++) {
			byte[] bVal = new byte[256];
			if(EmvApi.g_CardInterfaceType == 2)
				len = MirApiJni.NativeGetTagValue(iTags[i], bVal);
			else
				len = PayPassApiJni.NativeGetTagValue(iTags[i], bVal);
			// 长度非法时跳过该TAG

			if (len <= 0 || len >= 256)
				continue;

			// Same upper-byte test as readKernelData, but each non-zero upper byte becomes two hex
			// characters. So 0x9F92810D produces "9F" and "92" here and "810D" below.
			for (int k = 24; k >= 16; k -= 8) {
				if ((iTags[i] >>> k) != 0) {
					tmptag[0] = (byte) ((iTags[i] >> k) & 0xFF);
					Funs.BcdToAsc(tmptag2, tmptag, 2);
					System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 2);
					iBufferLen += 2;
				}
			}
			// The low two bytes are always written as four characters. A one-byte tag gets a zero
			// high byte, so 0x82 is written as "0082".
			if ((iTags[i] >>> 8) != 0) {

				tmptag[0] = (byte) ((iTags[i] >> 8) & 0xFF);
				tmptag[1] = (byte) (iTags[i] & 0xFF);
			} else {
				tmptag[0] = 0;
				tmptag[1] = (byte) (iTags[i] & 0xFF);

			}
			// The count argument is the number of hex characters produced; four characters cover
			// the two bytes in tmptag.
			Funs.BcdToAsc(tmptag2, tmptag, 4);
			System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 4);				
			iBufferLen += 4;
			
			bsTlvs[iBufferLen] = (byte)'=';
			iBufferLen += 1;
			
			
			System.arraycopy(bVal, 0, tlvDataBcd, 0, (len & 0xFF));	
			
			// Tag 80 decimal (0x50) is copied as raw bytes, so its value appears as text. Every
			// other value is written as two hex characters per byte.
			if(iTags[i] == 80){
				System.arraycopy(tlvDataBcd, 0, bsTlvs, iBufferLen, (len & 0xFF));
				iBufferLen += (len & 0xFF);	
				
			}
			else
			{
				// Example: 6 value bytes become 12 hex characters, so the record for 0x9F02 reads
				// "9F02=" followed by those 12 characters and ", ".
				Funs.BcdToAsc(tlvDataAsc, tlvDataBcd, (len & 0xFF)*2);
				System.arraycopy(tlvDataAsc, 0, bsTlvs, iBufferLen, (len & 0xFF)*2);		
				iBufferLen += (len & 0xFF)*2;
			}
			
			bsTlvs[iBufferLen] = (byte)',';
			iBufferLen += 1;
			
			bsTlvs[iBufferLen] = (byte)' ';
			iBufferLen += 1;
						
		}

		// Returning here skips both the track fetch and the listener callback below.
		if(iBufferLen == 0)
			return null;
		String strdata = null;
		byte[] track = new byte[200];
		int[] tracklen = new int[2];
		byte[] ksn = new byte[20];
		// The PayPass kernel fills the track bytes, their count in tracklen[0], and the KSN; only
		// the first 10 KSN bytes are used below. The call goes to PayPass even when the Mir kernel
		// was active.
		PayPassApiJni.NativeGetEncryptEmvTrack(track,tracklen,ksn);
		
		String strdataold = new String(bsTlvs);
		// The whole buffer is decoded and then cut to the iBufferLen characters actually written,
		// dropping the unused tail.
		strdata = strdataold.substring(0,iBufferLen);
		
		// Appends two extra records keyed "00C0" (the 10-byte KSN as 20 hex characters) and "00C2"
		// (the track as hex). Whenever text is returned, it ends with these two.
		strdata += "00C0=";
		strdata += Funs.bytes2HexString(ksn,10);
		strdata += ", 00C2=";
		strdata += Funs.bytes2HexString(track,tracklen[0]);		
		
		// The same KSN and track also reach the listener through onReturnNfcCardData, without the
		// tag text.
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("KSN", Funs.bytes2HexString(ksn,10));
		data.put("TRACKDATA", Funs.bytes2HexString(track,tracklen[0]));		
		onReturnNfcCardData(data);
		
		return strdata;
	}
	
	/**导入联机PIN对于联机交易：在输入PIN后由应用将传送给后来的PIN 载入内核再允许内核完成后面的交易。
	 * @param pinblock 联机PIN
	 * @return true OK false error
	 */
	public boolean importPin(String pinblock) {
		// The PIN block goes to the kernel as its string bytes, not hex-decoded. It goes to
		// PayPass when the interface type is 1 and to Mir for any other value. Null or empty
		// returns false without a kernel call; true means the kernel returned 0.
		if (TextUtils.isEmpty(pinblock)) {
			return false;
		}

		boolean blRet = false;
		// This local iRet shadows the field, so this call does not change the stored init result.
		int iRet = 0;		
		LOG.d("emvlog","g_CardInterfaceType="+EmvApi.g_CardInterfaceType);
		if(EmvApi.g_CardInterfaceType == 1)
			iRet = PayPassApiJni.NativeImportPin(pinblock.getBytes(),pinblock.length());
		else 
			iRet = MirApiJni.NativeImportPin(pinblock.getBytes(),pinblock.length());
		blRet = iRet == 0;
		return blRet;
	}
	
	/**该接口固定返回true*/
	public boolean importMsgConfirmRes(boolean confirm) {		
		// Returns true whatever confirm is; no kernel is told the answer.
		return true;
	}
	
	/** 获取磁条卡标志   Mstrip_flag
	 * @return 1  磁条卡      0 非磁条卡
	 * */
	public int GetMstripFlag(){
		// Mir transactions (interface type 2) always report 0; any other interface type asks the
		// PayPass kernel.
		int ret;
		if(EmvApi.g_CardInterfaceType == 2)
			ret = 0;
		else
			ret = PayPassApiJni.NativeGetMstripFlag();
		
		return ret;
	}
	
	
	/**
	 * The pin argument is not read. The call only pushes the current kernel tag data to the
	 * listener through returnNfcCardData.
	 */
	public void sendPinEntryResult(String pin) {
		returnNfcCardData();		
	}
	
	/**
	 * Feeds code 3 into onTransResult, the same path a kernel result takes, so the listener
	 * receives TERMINATE; no native abort is issued here.
	 */
	public void cancelPinEntry() {		
		LOG.i("emvlog", "paypass cancelPinEntry");
		//用户取消输入PIN时，按交易终止回调
	    onTransResult((byte)3);   
	}
	
	/**
	 * Continues as if the kernel had asked to go online: card data is pushed first, then
	 * onNFCrequestOnline fires.
	 */
	public void bypassPinEntry() {		
		LOG.i("emvlog", "paypass bypassPinEntry");
		onRequestOnline();
	}
	
	/**
	 * Raises the PIN request to the listener again with type 0, last-PIN flag 0 and amount "0",
	 * without asking the kernel.
	 */
	public void ProcOnlinePinAgain() {		
		LOG.i("emvlog", "paypass ProcOnlinePinAgain");
		requestImportPin(0, 0, "0");
	}
	
	public void importOnlineResp(Boolean bOnlineResult, String respCode,
			String icc55) {
		// Hands the host's answer to the active kernel: respCode as string bytes, icc55 decoded
		// from hex, and the outcome as 1 or 0. A null or empty string goes as null with length 0.
		// bOnlineResult must be non-null, because unboxing a null Boolean throws
		// NullPointerException.
		int iRespCodeLen = 0;
		byte[] respCodeAsc = null;
		int iIcc55BcdLen = 0;
		byte[] icc55Bcd = null;
		int onlineRes = 0;
		if (!TextUtils.isEmpty(respCode)) {
			respCodeAsc = respCode.getBytes();
			iRespCodeLen = respCodeAsc.length;
		}
		if (!TextUtils.isEmpty(icc55)) {
			// Hex text is decoded two characters per byte, so "0102AB" becomes 3 bytes with length
			// 3.
			icc55Bcd = Funs.StrToHexByte(icc55);
			iIcc55BcdLen = icc55Bcd.length;
		}

		if (bOnlineResult) {
			onlineRes = 1;
		}
		else{
			onlineRes = 0;
		}
		// Interface type 1 goes to PayPass and every other value to Mir, the same rule importPin
		// uses.
		if(EmvApi.g_CardInterfaceType == 1)
			PayPassApiJni.NativeImportOnlineResp(onlineRes, respCodeAsc,
				iRespCodeLen, icc55Bcd, iIcc55BcdLen);
		else
			MirApiJni.NativeImportOnlineResp(onlineRes, respCodeAsc,
					iRespCodeLen, icc55Bcd, iIcc55BcdLen);
		
	}
	
	/**
	 * Builds one scheme-specific AID record from string keys and loads it into a kernel.
	 * "nfcCardType" must be present, because a missing key makes equals throw
	 * NullPointerException. An unknown name returns false with no kernel call. Keys read without
	 * containsKey pass null to their setters when absent; keys guarded by containsKey leave the
	 * field unset.
	 */
	public boolean updateAID(Hashtable<String,Object>data){
		String strnfcCardType = (String)data.get("nfcCardType");
		NfcCardType nfcCardType = NfcCardType.ErrorType;
		// The comparison is exact and case-sensitive, so "mastercard" falls through to ErrorType.
		if (strnfcCardType.equals("MasterCard")) {
			nfcCardType = NfcCardType.MasterCard;
		}
		else if (strnfcCardType.equals("VisaCard")) {
			nfcCardType = NfcCardType.VisaCard;
		}
		else if (strnfcCardType.equals("AmexCard")) {
			nfcCardType = NfcCardType.AmexCard;
		}
		else if (strnfcCardType.equals("JcbCard")) {
			nfcCardType = NfcCardType.JcbCard;
		}
		else if (strnfcCardType.equals("DiscoverCard")) {
			nfcCardType = NfcCardType.DiscoverCard;
		}
		else if (strnfcCardType.equals("PureCard")) {
			nfcCardType = NfcCardType.PureCard;
		}
		else if (strnfcCardType.equals("RupayCard")) {
			nfcCardType = NfcCardType.RupayCard;
		}
		else if (strnfcCardType.equals("MirCard")) {
			nfcCardType = NfcCardType.MirCard;
		}
		boolean blRet = false;
		// Every branch except Mir hands its formed TLV text to updateAID(1, …), which loads it
		// into the PayPass kernel.
		if(nfcCardType == NfcCardType.MasterCard){
			MAidData aidData = new MAidData();
			if(data.containsKey("TransactionType"))
				aidData.setStrTransType_DF36((String)data.get("TransactionType"));
			
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));
			
			if(data.containsKey("AcquirerIdentifier"))
				aidData.setStrAcquirerIdentifier_9F01((String)data.get("AcquirerIdentifier"));
			if(data.containsKey("AdditionalTerminalCapabilities"))
				aidData.setStrAdditionalTerminalCapabilities_9F40((String)data.get("AdditionalTerminalCapabilities"));
			aidData.setStrApplicationVersionNumber_9F09((String)data.get("ApplicationVersionNumber"));
			
			if(data.containsKey("CardDataInputCapability"))
				aidData.setStrCardDataInputCapability_DF8117((String)data.get("CardDataInputCapability"));
			
			if(data.containsKey("KernelConfiguration"))
				aidData.setStrKernelConfiguration_DF811B((String)data.get("KernelConfiguration"));
			
			if(data.containsKey("CVMCapabilityPerCVMRequired"))
				aidData.setStrCVMCapabilityPerCVMRequired_DF8118((String)data.get("CVMCapabilityPerCVMRequired"));
			
			if(data.containsKey("MagStripeCVMCapabilityCVMRequired"))
				aidData.setStrMagStripeCVMCapabilityPerCVMRequired_DF811E((String)data.get("MagStripeCVMCapabilityCVMRequired"));
			
			if(data.containsKey("SecurityCapability"))
				aidData.setStrSecurityCapability_DF811F((String)data.get("SecurityCapability"));
			
			if(data.containsKey("MagStripeCVMCapabilityPerNoCVMRequired"))
				aidData.setStrMagStripeCVMCapabilityPerNoCVMRequired_DF812C((String)data.get("MagStripeCVMCapabilityPerNoCVMRequired"));
			
			if(data.containsKey("CVMCapabilityNoCVMRequired"))
				aidData.setStrCVMCapabilityPerNoCVMRequired_DF8119((String)data.get("CVMCapabilityNoCVMRequired"));
			
			if(data.containsKey("IFDsn"))
				aidData.setStrInterfaceDeviceSerialNumber_9F1E((String)data.get("IFDsn"));
			
			if(data.containsKey("DefaultUDOL"))
				aidData.setStrDefaultUDOL_DF811A((String)data.get("DefaultUDOL"));
			
			// "FloorLimit" wins when both keys are present; "ReaderContactlessFloorLimit" is read
			// only when "FloorLimit" is absent.
			if(data.containsKey("FloorLimit"))
				aidData.setStrReaderContactlessFloorLimit_DF8123((String)data.get("FloorLimit"));
			else
			if(data.containsKey("ReaderContactlessFloorLimit"))
				aidData.setStrReaderContactlessFloorLimit_DF8123((String)data.get("ReaderContactlessFloorLimit"));
			
			if(data.containsKey("NoOnDeviceCVM"))
				aidData.setStrNoOnDeviceCVM_DF8124((String)data.get("NoOnDeviceCVM"));
			
			// Without "OnDeviceCVM", DF8125 copies whatever DF8124 holds after the step above, so
			// supplying only "NoOnDeviceCVM" sets both.
			if(data.containsKey("OnDeviceCVM"))
				aidData.setStrOnDeviceCVM_DF8125((String)data.get("OnDeviceCVM"));
			else
				aidData.setStrOnDeviceCVM_DF8125(aidData.getStrNoOnDeviceCVM_DF8124());
			
			
			// "CvmRequiredLimit" takes precedence over "ReaderCVMRequiredLimit" in the same way.
			if(data.containsKey("CvmRequiredLimit"))
				aidData.setStrReaderCVMRequiredLimit_DF8126((String)data.get("CvmRequiredLimit"));
			else
			if(data.containsKey("ReaderCVMRequiredLimit"))
				aidData.setStrReaderCVMRequiredLimit_DF8126((String)data.get("ReaderCVMRequiredLimit"));
			
			// The three action-code keys are read without a containsKey check, so an absent key
			// passes null to its setter.
			aidData.setStrTerminalActionCodesOnLine_DF8122((String)data.get("TerminalActionCodesOnLine"));
			aidData.setStrTerminalActionCodesDenial_DF8121((String)data.get("TerminalActionCodesDenial"));
			aidData.setStrTerminalActionCodesDefault_DF8120((String)data.get("TerminalActionCodesDefault"));
			
			if(data.containsKey("TerminalRiskManagement"))
				aidData.setStrTerminalRiskManagement_9F1D((String)data.get("TerminalRiskManagement"));
			
			if(data.containsKey("TerminalCountryCode"))
				aidData.setStrTerminalCountryCode_9F1A((String)data.get("TerminalCountryCode"));
			
			if(data.containsKey("TerminalType"))
				aidData.setStrTerminalType_9F35((String)data.get("TerminalType"));
			
			if(data.containsKey("DSVNTerm"))
				aidData.setStrDSVNTerm_DF810D((String)data.get("DSVNTerm"));
			if(data.containsKey("AppSelIndicator"))
				aidData.setStrAppSelIndicator_DF01((String)data.get("AppSelIndicator"));
			if(data.containsKey("DefaultTDOL"))
				aidData.setStrDefaultTDOL_DF8502((String)data.get("DefaultTDOL"));
			if(data.containsKey("DefaultDDOL"))
				aidData.setStrDefaultDDOL_DF8501((String)data.get("DefaultDDOL"));
			
			// formTLVFormat produces the hex TLV text that updateAID(1, …) turns into bytes for
			// the PayPass kernel.
			blRet = updateAID(1,aidData.formTLVFormat());
			
		}else
		if(nfcCardType == NfcCardType.VisaCard){
			VAidData aidData = new VAidData();
			if(data.containsKey("TransactionType"))
				aidData.setStrTransType_DF36((String)data.get("TransactionType"));
			
			// ApplicationIdentifier and TerminalTransactionQualifiers are read without a
			// containsKey check here.
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));			
			aidData.setStrTerminalTransactionQualifiers_9F66((String)data.get("TerminalTransactionQualifiers"));			
			// Visa prefers "TransactionLimit" and falls back to the lower-case "Transactionlimit".
			// The Amex, JCB, Discover and Pure branches check the two spellings in the opposite
			// order.
			if(data.containsKey("TransactionLimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("TransactionLimit"));
			else 
			if(data.containsKey("Transactionlimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("Transactionlimit"));
			aidData.setStrFloorLimit_9F92810F((String)data.get("FloorLimit"));
			aidData.setStrCvmRequiredLimit_9F92810E((String)data.get("CvmRequiredLimit"));	
			if(data.containsKey("ProRestrictionDisable"))
				aidData.setStrProRestrictionDisable_9F928102((String)data.get("ProRestrictionDisable"));
			if(data.containsKey("LimitSwitch"))
				aidData.setStrLimitSwitch_9F92810A((String)data.get("LimitSwitch"));	
			aidData.setStrEmvTerminalFloorLimit_9F1B((String)data.get("EmvTerminalFloorLimit"));
			if(data.containsKey("AppSelIndicator"))
				aidData.setStrAppSelIndicator_DF01((String)data.get("AppSelIndicator"));
			if(data.containsKey("TerminalType"))
				aidData.setStrTerminalType_9F35((String)data.get("TerminalType"));
			if(data.containsKey("DefaultTDOL"))
				aidData.setStrDefaultTDOL_DF8502((String)data.get("DefaultTDOL"));
			if(data.containsKey("DefaultDDOL"))
				aidData.setStrDefaultDDOL_DF8501((String)data.get("DefaultDDOL"));
			if(data.containsKey("ProgramID"))
				aidData.setStrProgramID_DF5A((String)data.get("ProgramID"));
	    	blRet = updateAID(1,aidData.formTLVFormat());
			
		}else
		if(nfcCardType == NfcCardType.AmexCard){
			// Amex passes TerminalTransactionQualifiers to a 9F6E setter rather than the 9F66
			// setters used by Visa and Discover; "Terminallimit" is optional.
			AmexAidData aidData = new AmexAidData();
			if(data.containsKey("TransactionType"))
				aidData.setStrTransType_DF36((String)data.get("TransactionType"));
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));
			
			aidData.setTerminalTransactionQualifiers_9F6E((String)data.get("TerminalTransactionQualifiers"));	
			if(data.containsKey("Terminallimit"))
				aidData.SetTerminallimit_9F6D((String)data.get("Terminallimit"));	
			
			if(data.containsKey("Transactionlimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("Transactionlimit"));		
			else
			if(data.containsKey("TransactionLimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("TransactionLimit"));	
						
			aidData.setStrFloorLimit_9F92810F((String)data.get("FloorLimit"));
			aidData.setStrCvmRequiredLimit_9F92810E((String)data.get("CvmRequiredLimit"));			
			if(data.containsKey("LimitSwitch"))
				aidData.setStrLimitSwitch_9F92810A((String)data.get("LimitSwitch"));
			aidData.setStrEmvTerminalFloorLimit_9F1B((String)data.get("EmvTerminalFloorLimit"));	
			aidData.setStrApplicationVersion_9F09((String)data.get("ApplicationVersion"));	
			
			aidData.setStrTerminalActionCodesOnLine_DF8122((String)data.get("TerminalActionCodesOnLine"));
			aidData.setStrTerminalActionCodesDenial_DF8121((String)data.get("TerminalActionCodesDenial"));
			aidData.setStrTerminalActionCodesDefault_DF8120((String)data.get("TerminalActionCodesDefault"));
			
			if(data.containsKey("AmexRandom"))
				aidData.SetStrAmexRandom_9F928102((String)data.get("AmexRandom"));
			
			if(data.containsKey("AdditionalTerminalCapabilities"))
				aidData.setStrAdditionalTerminalCapabilities_9F40((String)data.get("AdditionalTerminalCapabilities"));
			
			if(data.containsKey("TerminalCapabilities"))
				aidData.setStrTerminalCapabilities_9F33((String)data.get("TerminalCapabilities"));
			
			if(data.containsKey("AppSelIndicator"))
				aidData.setStrAppSelIndicator_DF01((String)data.get("AppSelIndicator"));
			if(data.containsKey("TerminalType"))
				aidData.setStrTerminalType_9F35((String)data.get("TerminalType"));
			if(data.containsKey("DefaultTDOL"))
				aidData.setStrDefaultTDOL_DF8502((String)data.get("DefaultTDOL"));
			if(data.containsKey("DefaultDDOL"))
				aidData.setStrDefaultDDOL_DF8501((String)data.get("DefaultDDOL"));
			// "DefaultDRL" and "DRLSet" are optional keys that only this Amex branch reads.
			if(data.containsKey("DefaultDRL"))
				aidData.setStrDRLDefault_3F01((String)data.get("DefaultDRL"));
			
			if(data.containsKey("DRLSet"))
				aidData.setStrDRLNormal_3F02((String)data.get("DRLSet"));
			
			blRet = updateAID(1,aidData.formTLVFormat());
			
		}else
		if(nfcCardType == NfcCardType.JcbCard){
			// JCB reads the acquirer, merchant, threshold and percentage keys without a
			// containsKey check, while Discover reads its merchant keys only when present.
			JcbAidData aidData = new JcbAidData();
			if(data.containsKey("TransactionType"))
				aidData.setStrTransType_DF36((String)data.get("TransactionType"));
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));
			if(data.containsKey("ConfigurationCombinationOptions"))
				aidData.setStrConfigurationCombinationOptions_9F92810B((String)data.get("ConfigurationCombinationOptions"));
			if(data.containsKey("StaticTerminalInterchangeProfile"))
				aidData.SetStaticTerminalInterchangeProfile_9F92810C((String)data.get("StaticTerminalInterchangeProfile"));
			if(data.containsKey("Transactionlimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("Transactionlimit"));
			else
			if(data.containsKey("TransactionLimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("TransactionLimit"));
			
			aidData.setStrFloorLimit_9F92810F((String)data.get("FloorLimit"));
			aidData.setStrCvmRequiredLimit_9F92810E((String)data.get("CvmRequiredLimit"));
			aidData.setStrEmvTerminalFloorLimit_9F1B((String)data.get("EmvTerminalFloorLimit"));			
			aidData.setStrApplicationVersion_9F09((String)data.get("ApplicationVersion"));	
			
			aidData.setStrTerminalActionCodesOnLine_DF8122((String)data.get("TerminalActionCodesOnLine"));
			aidData.setStrTerminalActionCodesDenial_DF8121((String)data.get("TerminalActionCodesDenial"));
			aidData.setStrTerminalActionCodesDefault_DF8120((String)data.get("TerminalActionCodesDefault"));
			
			aidData.SetStrThresholdValue_DF810A((String)data.get("ThresholdValue"));	
			aidData.SetStrTargetPercentage_DF810B((String)data.get("TargetPercentage"));	
			aidData.SetStrMaxTargetPercentage_DF810C((String)data.get("MaxTargetPercentage"));
			
			aidData.SetStrAcquirerIdentifier_9F01((String)data.get("AcquirerIdentifier"));				
			aidData.SetStrMerchantCategoryCode9F15((String)data.get("MerchantCategoryCode"));	
			aidData.SetStrMerchantNameAndLocation9F4E((String)data.get("MerchantNameAndLocation"));	
			
			if(data.containsKey("RemovalTimeout"))
				aidData.SetStrRemovalTimeout_9F928121((String)data.get("RemovalTimeout"));
			
			if(data.containsKey("AppSelIndicator"))
				aidData.setStrAppSelIndicator_DF01((String)data.get("AppSelIndicator"));
			if(data.containsKey("TerminalType"))
				aidData.setStrTerminalType_9F35((String)data.get("TerminalType"));
			if(data.containsKey("DefaultTDOL"))
				aidData.setStrDefaultTDOL_DF8502((String)data.get("DefaultTDOL"));
			if(data.containsKey("DefaultDDOL"))
				aidData.setStrDefaultDDOL_DF8501((String)data.get("DefaultDDOL"));
			
	    	blRet = updateAID(1,aidData.formTLVFormat());
			
		}else
		if(nfcCardType == NfcCardType.DiscoverCard){
			// Discover reads ConfigurationCombinationOptions and StaticTerminalInterchangeProfile
			// without a containsKey check, whereas JCB reads them only when present.
			DiscoverAidData aidData = new DiscoverAidData();
			if(data.containsKey("TransactionType"))
				aidData.setStrTransType_DF36((String)data.get("TransactionType"));
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));
			
			aidData.setTerminalTransactionQualifiers_9F66((String)data.get("TerminalTransactionQualifiers"));			
			aidData.setStrConfigurationCombinationOptions_9F92810B((String)data.get("ConfigurationCombinationOptions"));
			aidData.SetStaticTerminalInterchangeProfile_9F92810C((String)data.get("StaticTerminalInterchangeProfile"));
			if(data.containsKey("Transactionlimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("Transactionlimit"));
			else
			if(data.containsKey("TransactionLimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("TransactionLimit"));
						
			aidData.setStrFloorLimit_9F92810F((String)data.get("FloorLimit"));
			aidData.setStrCvmRequiredLimit_9F92810E((String)data.get("CvmRequiredLimit"));	
			aidData.setStrEmvTerminalFloorLimit_9F1B((String)data.get("EmvTerminalFloorLimit"));
			aidData.setStrApplicationVersion_9F09((String)data.get("ApplicationVersion"));	
			aidData.setStrTerminalActionCodesOnLine_DF8122((String)data.get("TerminalActionCodesOnLine"));
			aidData.setStrTerminalActionCodesDenial_DF8121((String)data.get("TerminalActionCodesDenial"));
			aidData.setStrTerminalActionCodesDefault_DF8120((String)data.get("TerminalActionCodesDefault"));			
			aidData.SetStrThresholdValue_DF810A((String)data.get("ThresholdValue"));	
			aidData.SetStrTargetPercentage_DF810B((String)data.get("TargetPercentage"));	
			aidData.SetStrMaxTargetPercentage_DF810C((String)data.get("MaxTargetPercentage"));
			
			if(data.containsKey("MerchantCategoryCode"))
				aidData.SetStrMerchantCategoryCode9F15((String)data.get("MerchantCategoryCode"));
			
			if(data.containsKey("MerchantNameAndLocation"))
				aidData.SetStrMerchantNameAndLocation9F4E((String)data.get("MerchantNameAndLocation"));
			
			if(data.containsKey("RemovalTimeout"))
				aidData.SetStrRemovalTimeout_9F928121((String)data.get("RemovalTimeout"));
			
			if(data.containsKey("AppSelIndicator"))
				aidData.setStrAppSelIndicator_DF01((String)data.get("AppSelIndicator"));
			if(data.containsKey("TerminalType"))
				aidData.setStrTerminalType_9F35((String)data.get("TerminalType"));
			if(data.containsKey("DefaultTDOL"))
				aidData.setStrDefaultTDOL_DF8502((String)data.get("DefaultTDOL"));
			if(data.containsKey("DefaultDDOL"))
				aidData.setStrDefaultDDOL_DF8501((String)data.get("DefaultDDOL"));
			
			blRet = updateAID(1,aidData.formTLVFormat());
			
		}else
		if(nfcCardType == NfcCardType.PureCard){
			PureAidData aidData = new PureAidData();
			if(data.containsKey("TransactionType"))
				aidData.setStrTransType_DF36((String)data.get("TransactionType"));
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));		
			if(data.containsKey("Transactionlimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("Transactionlimit"));
			else
			if(data.containsKey("TransactionLimit"))
				aidData.setStrTransactionLimit_9F92810D((String)data.get("TransactionLimit"));
			
					
			aidData.setStrFloorLimit_9F92810F((String)data.get("FloorLimit"));
			aidData.setStrCvmRequiredLimit_9F92810E((String)data.get("CvmRequiredLimit"));	
			aidData.setStrEmvTerminalFloorLimit_9F1B((String)data.get("EmvTerminalFloorLimit"));
			aidData.setStrStrApplicationVersion_9F09((String)data.get("ApplicationVersion"));	
			
			aidData.setStrTerminalActionCodesOnLine_DF8122((String)data.get("TerminalActionCodesOnLine"));
			aidData.setStrTerminalActionCodesDenial_DF8121((String)data.get("TerminalActionCodesDenial"));
			aidData.setStrTerminalActionCodesDefault_DF8120((String)data.get("TerminalActionCodesDefault"));
			
			if(data.containsKey("ThresholdValue"))
				aidData.setStrThresholdValue_DF810A((String)data.get("ThresholdValue"));	
			if(data.containsKey("TargetPercentage"))
				aidData.setStrTargetPercentage_DF810B((String)data.get("TargetPercentage"));	
			if(data.containsKey("MaxTargetPercentage"))
				aidData.setStrMaxTargetPercentage_DF810C((String)data.get("MaxTargetPercentage"));
			
			// These four keys and DefaultDDOL are read without a containsKey check for Pure.
			aidData.setStrContactlessApplicationCapabilities((String)data.get("ContactlessApplicationCapabilities"));
			aidData.setStrDefaultDDOL_DF8501((String)data.get("DefaultDDOL"));
			aidData.setStrContactlessImplementationOptions((String)data.get("ContactlessImplementationOptions"));
			aidData.setStrLimitSwitch_9F92810A((String)data.get("LimitSwitch"));
			
			// Each object list accepts a long key or its short form. The long key wins when both
			// are present, for example "AdditionalTagObjectList" over "ATOL".
			if(data.containsKey("AdditionalTagObjectList"))
				aidData.setStrAdditionalTagObjectList((String)data.get("AdditionalTagObjectList"));
			else if(data.containsKey("ATOL"))
				aidData.setStrAdditionalTagObjectList((String)data.get("ATOL"));
			
			if(data.containsKey("AuthenticationTransactionDataTagObjectList"))
				aidData.setStrAuthenticationTransactionDataTagObjectList((String)data.get("AuthenticationTransactionDataTagObjectList"));
			else if(data.containsKey("ATDTOL"))
				aidData.setStrAuthenticationTransactionDataTagObjectList((String)data.get("ATDTOL"));
			
			if(data.containsKey("MandatoryTagObjectList"))
				aidData.setStrMandatoryTagObjectList((String)data.get("MandatoryTagObjectList"));
			else if(data.containsKey("MTOL"))
				aidData.setStrMandatoryTagObjectList((String)data.get("MTOL"));
			
			if(data.containsKey("TransactionTypeValueforAAT"))
				aidData.setStrTransactionTypeValueforAAT((String)data.get("TransactionTypeValueforAAT"));
			
			blRet = updateAID(1,aidData.formTLVFormat());
			
		}else
		if(nfcCardType == NfcCardType.RupayCard){
			// RuPay reads no TransactionType key, and takes its transaction limit only from the
			// lower-case "Transactionlimit" key.
			RupayAidData aidData = new RupayAidData();
			
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));		
			aidData.setStrContactlessTransactionLimit_9F92810D((String)data.get("Transactionlimit"));
			aidData.setStrCvmRequiredLimit_9F92810E((String)data.get("CvmRequiredLimit"));	
			aidData.setStrEmvTerminalFloorLimit_9F1B((String)data.get("EmvTerminalFloorLimit"));
			aidData.setStrContactlessFloorLimit_9F92810F((String)data.get("FloorLimit"));
			aidData.setStrTerminalTransactionQualifiers_9F66((String)data.get("TerminalTransactionQualifiers"));			
			aidData.setStrStrApplicationVersion_9F09((String)data.get("ApplicationVersion"));	
			
			aidData.setStrTerminalActionCodesOnLine_DF8122((String)data.get("TerminalActionCodesOnLine"));
			aidData.setStrTerminalActionCodesDenial_DF8121((String)data.get("TerminalActionCodesDenial"));
			aidData.setStrTerminalActionCodesDefault_DF8120((String)data.get("TerminalActionCodesDefault"));
			
			// Threshold and percentage values go to DF8144–DF8146 setters here, unlike the
			// DF810A–DF810C setters in the JCB, Discover and Pure branches.
			aidData.setStrThresholdValue_DF8144((String)data.get("ThresholdValue"));	
			aidData.setStrTargetPercentage_DF8145((String)data.get("TargetPercentage"));	
			aidData.setStrMaxTargetPercentage_DF8146((String)data.get("MaxTargetPercentage"));
			aidData.setStrMerchantCategoryCode_9F15((String)data.get("MerchantCategoryCode"));
			aidData.setStrTerminalCountryCode_9F1A((String)data.get("TerminalCountryCode"));
			aidData.setStrTransactionCurrencyCode_5F2A((String)data.get("TransactionCurrencyCode"));
			aidData.setStrTransactionCurrencyExponent_5F36((String)data.get("TransactionCurrencyExponent"));
			aidData.setStrTerminalIdentification_9F1C((String)data.get("TerminalIdentification"));
			
			if(data.containsKey("AdditionalTerminalCapabilities"))
				aidData.setStrAdditionalTerminalCapabilities_9F40((String)data.get("AdditionalTerminalCapabilities"));
			
			if(data.containsKey("TerminalCapabilities"))
				aidData.setStrTerminalCapabilities_9F33((String)data.get("TerminalCapabilities"));
			
			if(data.containsKey("PosEntryMode"))
				aidData.setStrPosEntryMode_9F39((String)data.get("PosEntryMode"));
			
			if(data.containsKey("AdditionalTerminalCapabilitiesExtension"))
				aidData.setStrAdditionalTerminalCapabilitiesExtension_DF3A((String)data.get("AdditionalTerminalCapabilitiesExtension"));
			
			if(data.containsKey("ServiceFormatData"))
				aidData.setStrServiceFormatData_DF44((String)data.get("ServiceFormatData"));
			
			if(data.containsKey("CardtekCapabilities"))
				aidData.setStrCardtekCapabilities_DF8140((String)data.get("CardtekCapabilities"));
			
			blRet = updateAID(1,aidData.formTLVFormat());
			
		}else
		if(nfcCardType == NfcCardType.MirCard){
			// Mir uses its own DF-numbered setters for action codes, thresholds, limits and CVM
			// values. Its record is loaded into the Mir kernel instead of going through
			// updateAID(1, …).
			MirAidData aidData = new MirAidData();
			if(data.containsKey("TransactionType"))
				aidData.setStrTransType_DF36((String)data.get("TransactionType"));
			
			aidData.setStrApplicationIdentifier_9F06((String)data.get("ApplicationIdentifier"));			
			if(data.containsKey("TerminalTransactionQualifiers"))
				aidData.setStrTerminalTransactionQualifiers_9F66((String)data.get("TerminalTransactionQualifiers"));			
			aidData.setStrEmvTerminalFloorLimit_9F1B((String)data.get("EmvTerminalFloorLimit"));	
			aidData.setStrApplicationVersionNumber_9F09((String)data.get("ApplicationVersion"));	
			
			aidData.setStrTerminalActionCodesOnLine_DF12((String)data.get("TerminalActionCodesOnLine"));
			aidData.setStrTerminalActionCodesDenial_DF13((String)data.get("TerminalActionCodesDenial"));
			aidData.setStrTerminalActionCodesDefault_DF11((String)data.get("TerminalActionCodesDefault"));
			
			aidData.setStrThresholdValue_DF15((String)data.get("ThresholdValue"));	
			aidData.setStrTargetPercentage_DF17((String)data.get("TargetPercentage"));	
			aidData.setStrMaxTargetPercentage_DF16((String)data.get("MaxTargetPercentage"));			
	
			if(data.containsKey("FloorLimit"))
				aidData.setStrReaderContactlessFloorLimit_DF51((String)data.get("FloorLimit"));
			else
			if(data.containsKey("ReaderContactlessFloorLimit"))
				aidData.setStrReaderContactlessFloorLimit_DF51((String)data.get("ReaderContactlessFloorLimit"));
			
			if(data.containsKey("NoOnDeviceCVM"))
				aidData.setStrNoOnDeviceCVM_DF53((String)data.get("NoOnDeviceCVM"));
			
			// As in the MasterCard branch, a missing "OnDeviceCVM" copies the NoOnDeviceCVM value.
			if(data.containsKey("OnDeviceCVM"))
				aidData.setStrOnDeviceCVM_DF54((String)data.get("OnDeviceCVM"));
			else
				aidData.setStrOnDeviceCVM_DF54(aidData.getStrNoOnDeviceCVM_DF53());
			
			if(data.containsKey("TerminalCountryCode"))
				aidData.setStrTerminalCountryCode_9F1A((String)data.get("TerminalCountryCode"));
			
			if(data.containsKey("TerminalType"))
				aidData.setStrTerminalType_9F35((String)data.get("TerminalType"));
			if(data.containsKey("DefaultTDOL"))
				aidData.setStrDefaultTDOL_DF19((String)data.get("DefaultTDOL"));
			if(data.containsKey("DefaultDDOL"))
				aidData.setStrDefaultDDOL_DF14((String)data.get("DefaultDDOL"));		
			
			if(data.containsKey("TPMCapabilities"))
				aidData.setStrTermTPMCapabilities_DF55((String)data.get("TPMCapabilities"));
			
			if(data.containsKey("TransactionRecoveryLimit"))
				aidData.setStrTransactionRecoveryLimit_DF56((String)data.get("TransactionRecoveryLimit"));
			
			if(data.containsKey("DataExchangeTagList"))
				aidData.setStrDataExchangeTagList_DF04((String)data.get("DataExchangeTagList"));			
			
			if(data.containsKey("AcquirerIdentifier"))
				aidData.setStrAcquirerIdentifier_9F01((String)data.get("AcquirerIdentifier"));
			
			// The TLV text is decoded with StrToHexByte rather than the AscToBcd conversion in
			// updateAID(int, String); only a native result of 0 gives true.
			byte [] aid = Funs.StrToHexByte(aidData.formTLVFormat());
			int ret = MirApiJni.NativeUpdateAID(aid,aid.length);
			
			if(ret == 0)
				blRet = true;
		}
		
		return blRet;
	}

	/**
	 * @param optFlag 1 更新一组AID 2 批量导入 3 清空非接触AID参数 4 清空AID列表
	 * @param aid
	 * @return true 成功 false 失败
	 */
	public boolean updateAID(int optFlag, String aid) {
		// Flags 1 and 2 halve the hex text into bytes, so a 20-character string becomes 10 bytes,
		// and send them to PayPass as one record or as a list. Flag 3 clears the AIDs of both
		// kernels, flag 4 clears only PayPass's list, and any other flag returns false. True means
		// the last native call returned 0.
		int iRet = -1;
		boolean blRet = false;
		if (optFlag == 1) {
			byte[] Asc = aid.getBytes();
			byte[] bcd = new byte[Asc.length / 2];
			Funs.AscToBcd(bcd, Asc, Asc.length);

			iRet = PayPassApiJni.NativeUpdateAID(bcd, bcd.length);
		} else if (optFlag == 2) {
			byte[] Asc = aid.getBytes();
			byte[] bcd = new byte[Asc.length / 2];
			Funs.AscToBcd(bcd, Asc, Asc.length);
			iRet = PayPassApiJni.NativeUpdateAIDList(bcd, bcd.length);
		}else if(optFlag == 3){
			// Both kernels are cleared, but the second assignment overwrites iRet, so the returned
			// flag follows the Mir result.
			iRet = PayPassApiJni.NativeAIDClear();
			iRet = MirApiJni.NativeAIDClear();
		}else if(optFlag == 4){
			iRet = PayPassApiJni.NativeAIDListClear();
		}
		else{
			iRet = -1;
		}

		blRet = iRet == 0;

		return blRet;
	}

	
	public boolean updateCAPK(Hashtable<String,Object> data)
	{
		// Key data whose Rid equals the fixed value here goes to the Mir kernel as TLV built by
		// EmvApi.tag_str_toTLV; any other Rid goes through CapkData and updateCAPK(1, …) to
		// PayPass. A missing Rid, Index, Modulus or Exponent returns false before any kernel call.
		// A missing Rid always lands in the else branch, because equals on null is false.
		String Rid = (String)data.get("Rid");
		boolean blRet = false;
		// 300-byte scratch area for the Mir TLV. len carries the running write offset through each
		// tag_str_toTLV call, starting at 0.
		byte[] pkbuf = new byte[300];
		int 	len = 0;
		int		result;
		result = -1;
		if ("A000000658".equals(Rid))
		{
			if (!data.containsKey("Rid"))
				return false;
			// Fields are appended in this order: 9F06 for Rid, 9F22 for Index, DF02 for Modulus,
			// DF04 for Exponent.
			len = EmvApi.tag_str_toTLV(pkbuf, len, 0x9f06, (String)data.get("Rid"));	
	        
			if (!data.containsKey("Index"))
				return false;
			len = EmvApi.tag_str_toTLV(pkbuf, len, 0x9f22, (String)data.get("Index"));	
			
			if (!data.containsKey("Modulus"))
				return false;
			len = EmvApi.tag_str_toTLV(pkbuf, len, 0xdf02, (String)data.get("Modulus"));	
			
			if (!data.containsKey("Exponent"))
				return false;
			len = EmvApi.tag_str_toTLV(pkbuf, len, 0xdf04, (String)data.get("Exponent"));
					
			
			result = MirApiJni.NativeUpdateCAPK(pkbuf,len);
			if (result == 0)
				blRet = true;
		}
		else
		{
			// The PayPass path stores Index, Modulus and Exponent under DF33, DF34 and DF35, not
			// under the 9F22, DF02 and DF04 tags of the Mir path.
			CapkData capkData = new CapkData();
			if (!data.containsKey("Rid"))
				return false;
			capkData.setStrRid_9F06((String)data.get("Rid"));
			if (!data.containsKey("Index"))
				return false;
			capkData.setStrIndex_DF33((String)data.get("Index"));
			if (!data.containsKey("Modulus"))
				return false;
			capkData.setStrMode_DF34((String)data.get("Modulus"));
			if (!data.containsKey("Exponent"))
				return false;
			capkData.setStrExp_DF35((String)data.get("Exponent"));
			blRet = updateCAPK(1,capkData.formTLVFormat());
		}
			
		LOG.d("emvlog","NFC updateCAPK: "+blRet);	
			
		return blRet;		
		
	}
	
	/**
	 * @param optFlag 1 更新一组CAPK 2 删除 3 清空EMV层所有非接触的CAPK
	 * @param capk
	 * @return true 成功 false 失败
	 */
	public boolean updateCAPK(int optFlag, String capk) {
		// Flags 1 and 2 decode the hex text to bytes as updateAID(int, String) does, then add or
		// delete the key on PayPass. Flag 3 clears both kernels, and the returned flag follows the
		// Mir result because it is assigned last. Any other flag leaves iRet at -1 and returns
		// false after logging.
		int iRet = -1;
		boolean blRet = false;
		if (optFlag == 1) {
			byte[] Asc = capk.getBytes();
			byte[] bcd = new byte[Asc.length / 2];
			Funs.AscToBcd(bcd, Asc, Asc.length);
			iRet = PayPassApiJni.NativeUpdateCAPK(bcd, bcd.length);
		} else if (optFlag == 2) {
			byte[] Asc = capk.getBytes();
			byte[] bcd = new byte[Asc.length / 2];
			Funs.AscToBcd(bcd, Asc, Asc.length);
			iRet = PayPassApiJni.NativeDeleteCAPK(bcd, bcd.length);
		} else if (optFlag == 3) {
			iRet = PayPassApiJni.NativeCAPKClear();
			iRet = MirApiJni.NativeCAPKClear();
		}

		if (iRet == 0) {
			blRet = true;
		} else {
			LOG.e("emvlog", "iRet =%d" + iRet);
			blRet = false;
		}
		return blRet;
	}
	
	/**获取AID列表
	 * 
	 * @return AID列表
	 */
	public List<String> getAIDList(){
		// The PayPass kernel fills retByte with AIDs separated by CR LF and returns their count;
		// each AID between separators becomes a hex string. Example: 01 02 03 0D 0A 04 05 0D 0A
		// with count 2 gives entries from 010203 and 0405. Splitting stops early if a separator is
		// not found.
		List<String> list = new ArrayList<String>();
		byte[] retByte = new byte[1024];
		byte[] subByte = new byte[5];
		byte[] tmpByte = new byte[50];
		int index_start = 0;
		int index_end = 0;
		int appnamelen = 0;
		subByte[0] = '\r';
		subByte[1] = '\n';
		int appnum = PayPassApiJni.getAIDList(retByte);
		for(int i=0;i<appnum;i++){
			index_end = Funs.findSub(retByte, index_start, retByte.length, subByte, 2);
			if(index_end == -1){
				break;
			} else {
				appnamelen = index_end-index_start;
				
				// tmpByte holds one entry at a time, so an entry must be at most 50 bytes or
				// arraycopy throws.
				Arrays.fill(tmpByte,(byte)0);
				System.arraycopy(retByte, index_start, tmpByte, 0, appnamelen);
				
				byte[] appByte = new byte[appnamelen];
				System.arraycopy(tmpByte, 0, appByte, 0,appnamelen);	
				
				// Moves past the entry and its two separator bytes; in the example the second
				// search starts at offset 5.
				index_start += appnamelen+2;
				
				list.add(Funs.bytesToHexString(appByte));
			}
		}
		return list;
	}
	
	/**获取内核保存的AID详情
	 * 
	 * @return AID详情
	 */
	public List<ContactlessAidData> getAIDDetail(){
		// Never returns null: a null list from the kernel becomes an empty list.
		List<ContactlessAidData> list = PayPassApiJni.getAIDDetail();
		if(list==null)
			return new ArrayList<ContactlessAidData>();
		else
			return list;
	}
	
	/**获取内核保存的CAPK详情
	 * 
	 * @return CAPK详情
	 */
	public List<CAPK> getCAPKDetail(){
		// Same null-to-empty rule as getAIDDetail.
		List<CAPK>  list = PayPassApiJni.getCAPKDetail();
		if(list==null)
			return new ArrayList<CAPK>();
		else
			return list;
	}
	
	/**获取CAPK列表
	 * 
	 * @return CAPK列表，每项包含RID与Index
	 */
	public List<Hashtable<String, String>> getCAPKList(){
		// Splits retByte on CR LF as getAIDList does, but uses only the first 6 bytes of each
		// entry: 5 bytes go to "RID" and the sixth to "Index", both as hex strings.
		List<Hashtable<String, String>> list = new ArrayList<Hashtable<String, String>>();
		byte[] retByte = new byte[1024];
		byte[] subByte = new byte[5];
		byte[] tmpByte = new byte[50];
		
		int index_start = 0;
		int index_end = 0;
		int entrylen = 0;
		subByte[0] = '\r';
		subByte[1] = '\n';
		int capknum = PayPassApiJni.getCAPKList(retByte);
		for(int i=0;i<capknum;i++){
			index_end = Funs.findSub(retByte, index_start, retByte.length, subByte, 2);
			if(index_end == -1){
				break;
			} else {
				entrylen = index_end-index_start;
				
				Arrays.fill(tmpByte,(byte)0);
				System.arraycopy(retByte, index_start, tmpByte, 0, 5);
				
				byte[] ridByte = new byte[5];
				System.arraycopy(tmpByte, 0, ridByte, 0,5);			
				Hashtable<String, String> capk = new Hashtable<String, String>();
				capk.put("RID",Funs.bytesToHexString(ridByte));
				
				Arrays.fill(tmpByte,(byte)0);
				System.arraycopy(retByte, index_start+5, tmpByte, 0, 1);
				
				byte[] indexByte = new byte[1];
				System.arraycopy(tmpByte, 0, indexByte, 0,1);	
				capk.put("Index",Funs.bytesToHexString(indexByte));
				
				// index_start moves past the whole entry and separator even though only 6 bytes
				// were read, so an 8-byte entry moves it by 10.
				index_start += entrylen+2;
				
				list.add(capk);
			}
		}
		return list;
	}
	
	/**开关内核日志输出
	 * @param enable 1开启 0关闭
	 */
	public void LogOutEnable(int enable){
		// Logging is switched on both kernels with the same flag.
		PayPassApiJni.NativeLogOutEnable(enable);
		MirApiJni.NativeLogOutEnable(enable);
	}
	

	// 按TLV格式拼接终端参数，外层以7F00模板封装后下发给内核
	public int setTermPara(TermParaData termPara)
	{
		// Tags are written in a fixed order, each as tag text, a two-hex-digit byte length, then
		// the value; a mandatory tag with an empty value still appears, as in "9F1A00". Every
		// getter must return non-null, since length() and equals are called on them. The result
		// goes to Mir first, and to PayPass only if Mir accepted it.
		String strTermPara = "";
		String strTemp = "";

		strTemp = termPara.getTermCode_9F1A();
		strTermPara += "9F1A";
		// The byte length is half the hex-character count. Under 16 it is written as "0" plus one
		// hex digit, so a 4-character value gives "02".
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			// For 16 bytes or more, the two digits are len/16 and len%16; 20 bytes gives "1" and
			// "4", so "14".
			String shi = "";
			String ge = "";
			shi += strTemp.length()/2/16;
			ge += strTemp.length()/2%16;
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getTermTpye_9F35();
		strTermPara += "9F35";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += strTemp.length()/2/16;
			ge += strTemp.length()/2%16;
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getTermCap_9F33();
		strTermPara += "9F33";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += strTemp.length()/2/16;
			ge += strTemp.length()/2%16;
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getTermAddCap_9F40();
		strTermPara += "9F40";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += strTemp.length()/2/16;
			ge += strTemp.length()/2%16;
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getPosEntryMode_9F39();
		strTermPara += "9F39";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += strTemp.length()/2/16;
			ge += strTemp.length()/2%16;
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getAcquirerIdentifier_9F01();
		strTermPara += "9F01";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += strTemp.length()/2/16;
			ge += strTemp.length()/2%16;
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getIFDsn_9F1E();
		strTermPara += "9F1E";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += strTemp.length()/2/16;
			ge += strTemp.length()/2%16;
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		// The IFD serial is also stored in UROPElibJni through CCsetIFD. returnNfcCardData,
		// returnOnlineCardData and GetEmvCLTagValue read it back from there with CCgetIFD rather
		// than from a kernel.
		byte []  data = Funs.StrToHexByte(strTemp);
		UROPElibJni.CCsetIFD(data, strTemp.length()/2);
		
		strTemp = termPara.getMerchantCategoryCode_9F15();
		strTermPara += "9F15";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			// From this tag on, both length digits pass through Integer.toHexString, so 26 bytes
			// gives "1" and "a", that is "1a".
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getMerchantIdentifier_9F16();
		strTermPara += "9F16";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getMerchantName_9F4E();
		strTermPara += "9F4E";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getTerminalId_9F1C();
		strTermPara += "9F1C";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getTag_9F918401();
		strTermPara += "9F918401";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getTag_9F918404();
		strTermPara += "9F918404";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		strTemp = termPara.getTag_9F928143();
		strTermPara += "9F928143";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		// An empty value leaves this optional tag out entirely, unlike the mandatory tags above,
		// which are written with length 00.
		if (!termPara.getTag_9F928144().equals(""))
		{
			strTemp = termPara.getTag_9F928144();
			strTermPara += "9F928144";
			if (strTemp.length()/2 < 16)
			{
				strTermPara += "0";
				strTermPara += Integer.toHexString(strTemp.length()/2);
			}
			else
			{
				String shi = "";
				String ge = "";
				shi += Integer.toHexString(strTemp.length()/2/16);
				ge += Integer.toHexString(strTemp.length()/2%16);
				strTermPara += shi;
				strTermPara += ge;
			}
			strTermPara += strTemp;
		}
		
		if (!termPara.getTag_9F928145().equals(""))
		{
			strTemp = termPara.getTag_9F928145();
			strTermPara += "9F928145";
			if (strTemp.length()/2 < 16)
			{
				strTermPara += "0";
				strTermPara += Integer.toHexString(strTemp.length()/2);
			}
			else
			{
				String shi = "";
				String ge = "";
				shi += Integer.toHexString(strTemp.length()/2/16);
				ge += Integer.toHexString(strTemp.length()/2%16);
				strTermPara += shi;
				strTermPara += ge;
			}
			strTermPara += strTemp;
		}
		
		if (!termPara.getTag_9F928146().equals(""))
		{
			strTemp = termPara.getTag_9F928146();
			strTermPara += "9F928146";
			if (strTemp.length()/2 < 16)
			{
				strTermPara += "0";
				strTermPara += Integer.toHexString(strTemp.length()/2);
			}
			else
			{
				String shi = "";
				String ge = "";
				shi += Integer.toHexString(strTemp.length()/2/16);
				ge += Integer.toHexString(strTemp.length()/2%16);
				strTermPara += shi;
				strTermPara += ge;
			}
			strTermPara += strTemp;
		}
		
		// Always written, even when empty.
		strTemp = termPara.getTag_LongTapTimeout_9F928127();
		strTermPara += "9F928127";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		if (!termPara.getTag_9F928401().equals(""))
		{
			strTemp = termPara.getTag_9F928401();
			strTermPara += "9F928401";
			if (strTemp.length()/2 < 16)
			{
				strTermPara += "0";
				strTermPara += Integer.toHexString(strTemp.length()/2);
			}
			else
			{
				String shi = "";
				String ge = "";
				shi += Integer.toHexString(strTemp.length()/2/16);
				ge += Integer.toHexString(strTemp.length()/2%16);
				strTermPara += shi;
				strTermPara += ge;
			}
			strTermPara += strTemp;
		}
		
		if (!termPara.getTag_9F928402().equals(""))
		{
			strTemp = termPara.getTag_9F928402();
			strTermPara += "9F928402";
			if (strTemp.length()/2 < 16)
			{
				strTermPara += "0";
				strTermPara += Integer.toHexString(strTemp.length()/2);
			}
			else
			{
				String shi = "";
				String ge = "";
				shi += Integer.toHexString(strTemp.length()/2/16);
				ge += Integer.toHexString(strTemp.length()/2%16);
				strTermPara += shi;
				strTermPara += ge;
			}
			strTermPara += strTemp;
		}
		
		
		if (!termPara.getTag_9F928403().equals(""))
		{
			strTemp = termPara.getTag_9F928403();
			strTermPara += "9F928403";
			if (strTemp.length()/2 < 16)
			{
				strTermPara += "0";
				strTermPara += Integer.toHexString(strTemp.length()/2);
			}
			else
			{
				String shi = "";
				String ge = "";
				shi += Integer.toHexString(strTemp.length()/2/16);
				ge += Integer.toHexString(strTemp.length()/2%16);
				strTermPara += shi;
				strTermPara += ge;
			}
			strTermPara += strTemp;
		}
		
		if (!termPara.getTag_9F928408().equals(""))
		{
			strTemp = termPara.getTag_9F928408();
			strTermPara += "9F928408";
			if (strTemp.length()/2 < 16)
			{
				strTermPara += "0";
				strTermPara += Integer.toHexString(strTemp.length()/2);
			}
			else
			{
				String shi = "";
				String ge = "";
				shi += Integer.toHexString(strTemp.length()/2/16);
				ge += Integer.toHexString(strTemp.length()/2%16);
				strTermPara += shi;
				strTermPara += ge;
			}
			strTermPara += strTemp;
		}
		
		
		// DF69 is the last tag and is always written.
		strTemp = termPara.getTag_DF69();
		strTermPara += "DF69";
		if (strTemp.length()/2 < 16)
		{
			strTermPara += "0";
			strTermPara += Integer.toHexString(strTemp.length()/2);
		}
		else
		{
			String shi = "";
			String ge = "";
			shi += Integer.toHexString(strTemp.length()/2/16);
			ge += Integer.toHexString(strTemp.length()/2%16);
			strTermPara += shi;
			strTermPara += ge;
		}
		strTermPara += strTemp;
		
		// The body gets its two-digit byte length after 7F00. A 100-byte body gives 100/16 = 6 and
		// 100%16 = 4, so the prefix is "7F0064".
		if (strTermPara.length()/2 <= 128)
		{
			strTemp = "7F00";
			String strLen = "";
			String Shi = "";
			String Ge = "";
			Shi += Integer.toHexString(strTermPara.length()/2/16);
			Ge += Integer.toHexString(strTermPara.length()/2%16);
			strLen += Shi;
			strLen += Ge;
			strTermPara = strTemp + strLen + strTermPara;
		}
		else
		{
			// Bodies over 128 bytes get "7F0081" before the two-digit length; a 200-byte body
			// gives "c8" and the prefix "7F0081c8".
			strTemp = "7F0081";
			String strLen = "";
			String Shi = "";
			String Ge = "";
			Shi += Integer.toHexString(strTermPara.length()/2/16);
			Ge += Integer.toHexString(strTermPara.length()/2%16);
			strLen += Shi;
			strLen += Ge;
			strTermPara = strTemp + strLen + strTermPara;
		}
		
		LOG.d("emvlog", "strTermPara=" + strTermPara);
		byte[] bTermPara = Funs.StrToHexByte(strTermPara);
		// Mir is configured first, and PayPass is called only when Mir returned 0. The returned
		// value is therefore Mir's error code, or PayPass's result once Mir has succeeded.
		int ret = MirApiJni.NativeSetTermPara(bTermPara,bTermPara.length);
		if(ret == 0)
			ret = PayPassApiJni.NativeSetTermPara(bTermPara,bTermPara.length);
		 
		return ret;
	}
	
	/**
	 * Forwards card data to the listener. Before processPayPassKernel has set a listener, the data
	 * is discarded.
	 */
	public void onReturnNfcCardData(Hashtable<String, String> hashtable) {
		if(mPayPassListener != null)
			mPayPassListener.onReturnNfcCardData(hashtable);
	}
	
	/**
	 * Kernel callback that maps message numbers 0 to 10 to NfcTipMessageID; any other number
	 * becomes UNKNOW, and msg is forwarded unchanged. returnUPINfcCardData also calls it with 0 to
	 * ask for card removal.
	 */
	@Override
	public void requestTipsConfirm(int msgID, String msg) {		
		ContantPara.NfcTipMessageID id = ContantPara.NfcTipMessageID.UNKNOW;
		switch (msgID) {
		case 0:
			id = ContantPara.NfcTipMessageID.PLS_REMOVE_CARD;
			break;
		case 1:
			id = ContantPara.NfcTipMessageID.PLS_USE_CONTACT_IC_CARD;
			break;
		case 2:
			id = ContantPara.NfcTipMessageID.NEED_SIGNATURE;
			break;
		case 3:
			id = ContantPara.NfcTipMessageID.END_APPLICATION;
			break;
		case 4:
			id = ContantPara.NfcTipMessageID.SEE_PHONE_REMOVE_AND_PRESENT_CARD;
			break;
		case 5:
			id = ContantPara.NfcTipMessageID.DISPLAY_BALANCE;
			break;
		case 6:
			id = ContantPara.NfcTipMessageID.CARD_READ_OK;
			break;
		case 7:
			id = ContantPara.NfcTipMessageID.PLS_SECOND_TAP_CARD;
			break;
		case 8:
			id = ContantPara.NfcTipMessageID.APPLICATION_BLOCKED;
			break;
		case 9:
			id = ContantPara.NfcTipMessageID.TRY_AGAIN_RESENT_CARD;
			break;
		case 10:
			id = ContantPara.NfcTipMessageID.USE_MAG_STRIPE;
			break;			
		default:
			id = ContantPara.NfcTipMessageID.UNKNOW;
			break;
		}
		if(mPayPassListener != null)
			mPayPassListener.onNFCrequestTipsConfirm(id, msg);
	}
	/**
	 * 从内核读取数据并回调给应用
	 * @return int
	 * */
	private int returnNfcCardData() {
		// Reads a fixed list of tags from the active kernel and builds hex text of tag, length and
		// value. It then adds the IFD serial as 9F1E and sends EMVDATA, KSN and TRACKDATA to the
		// listener. It returns -1 with no callback when nothing was read.
		byte[] bsTags = { (byte)0x9F, (byte)0x02, (byte)0x9F, (byte)0x03, (byte)0x9F, (byte)0x26, (byte)0x5F,
				(byte)0x24, (byte)0x82, (byte)0x50, (byte)0x5F, (byte)0x34, (byte)0x9F, (byte)0x36, (byte)0x9F,
				(byte)0x07, (byte)0x9F, (byte)0x09, (byte)0x9F, (byte)0x27, (byte)0x9F, (byte)0x34, (byte)0x84,
				(byte)0x9F, (byte)0x10, (byte)0x9F, (byte)0x33, (byte)0x9F, (byte)0x1A, (byte)0x9F, (byte)0x35,
				(byte)0x95, (byte)0x9F, (byte)0x53, (byte)0x5F, (byte)0x2A, (byte)0x9A, (byte)0x9C, (byte)0x9F,
				(byte)0x37, (byte)0x9F, (byte)0x41, (byte)0x9F, (byte)0x63, (byte)0x98, (byte)0x4F, (byte)0x5F,
				(byte)0x20, (byte)0x9F, (byte)0x1D, (byte)0x9F, (byte)0x6E, (byte)0x9F, (byte)0x24, (byte)0xdf,
				(byte)0x7c, (byte)0x9F, (byte)0x06, (byte)0x9F, (byte)0x11, (byte)0x9F, (byte)0x12, (byte)0x9F,
				(byte)0x19, (byte)0x9F, (byte)0x4C, (byte)0x9F, (byte)0x70, (byte)0xdf, (byte)0x70, (byte)0xdf,
				(byte)0x71, (byte)0xdf, (byte)0x74 };
		LOG.i("emvlog", "getNfcCardData----");
		int len = 0;
		int iTagsLen = 0;
		byte[] bsTlvs = new byte[1024];
		byte[] tmptag = new byte[10];
		byte[] tmptag2 = new byte[10];
		byte[] tmplen = new byte[10];

		byte[] tlvDataBcd = new byte[256];
		byte[] tlvDataAsc = new byte[512];

		int[] iTags = new int[bsTags.length];
		// The fixed byte list is parsed into tag ints. iTags is sized by byte count, which is
		// never less than the tag count.
		iTagsLen = byteToInt(bsTags, iTags);

		int iBufferLen = 0;

		for (int i = 0; i < iTagsLen; i++) {
			byte[] bVal = new byte[256];
			// Only interface types 1 and 2 read a tag. For any other type, len stays at its
			// initial 0 and every tag is skipped.
			if (EmvApi.g_CardInterfaceType == 1) {
				len = PayPassApiJni.NativeGetTagValue(iTags[i], bVal);
			} else if (EmvApi.g_CardInterfaceType == 2) {
				len = MirApiJni.NativeGetTagValue(iTags[i], bVal);
			}
			// 长度非法时跳过该TAG

			if (len <= 0 || len >= 256)
				continue;

			// Tags above 255 are written as four hex characters from their low two bytes, one-byte
			// tags as two characters, so 0x9F02 gives "9F02" and 0x82 gives "82".
			if (iTags[i] > 255) {

				tmptag[0] = (byte) ((iTags[i] >> 8) & 0xFF);
				tmptag[1] = (byte) (iTags[i] & 0xFF);

				Funs.BcdToAsc(tmptag2, tmptag, 4);
				System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 4);
				iBufferLen += 4;

			} else {
				tmptag[0] = (byte) (iTags[i] & 0xFF);
				Funs.BcdToAsc(tmptag2, tmptag, 2);
				System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 2);
				iBufferLen += 2;

			}

			// The length is one byte written as two hex characters, so 6 gives "06"; each value
			// byte then takes two characters.
			tmplen[0] = (byte) (len & 0xFF);
			Funs.BcdToAsc(tmptag2, tmplen, 2);
			System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 2);
			iBufferLen += 2;

			System.arraycopy(bVal, 0, tlvDataBcd, 0, (len & 0xFF));
			Funs.BcdToAsc(tlvDataAsc, tlvDataBcd, (len & 0xFF) * 2);
			System.arraycopy(tlvDataAsc, 0, bsTlvs, iBufferLen, (len & 0xFF)*2);
			iBufferLen += (len & 0xFF)*2;
		}

		byte[] bVal = new byte[256];
		// The IFD serial comes from UROPElibJni, where setTermPara stored it, not from a kernel.
		len = UROPElibJni.CCgetIFD(bVal);

		if (len > 0 && len < 256) {
			// is 9F1E

			tmptag[0] = (byte) (0x9F);
			// Tag bytes 9F 1E plus the length byte make three bytes, or six characters. A length
			// of 8 gives "9F1E08" followed by 16 value characters.
			tmptag[1] = (byte) (0x1E);

			tmptag[2] = (byte) (len & 0xFF);

			Funs.BcdToAsc(tmptag2, tmptag, 6);
			System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 6);
			iBufferLen += 6;

			System.arraycopy(bVal, 0, tlvDataBcd, 0, (len & 0xFF));
			Funs.BcdToAsc(tlvDataAsc, tlvDataBcd, (len & 0xFF) * 2);
			System.arraycopy(tlvDataAsc, 0, bsTlvs, iBufferLen, (len & 0xFF)*2);
			iBufferLen += (len & 0xFF)*2;
		}

		
		
		if(iBufferLen == 0)
			return -1;
		String strdata = null;
		byte[] track = new byte[200];
		int[] tracklen = new int[2];
		byte[] ksn = new byte[20];
		// Track and KSN are fetched only for PayPass. For Mir, and for any other type, tracklen[0]
		// stays 0, so TRACKDATA is empty.
		if (EmvApi.g_CardInterfaceType == 1) {
			PayPassApiJni.NativeGetEncryptEmvTrack(track,tracklen,ksn);
		} else if (EmvApi.g_CardInterfaceType == 2) {
			tracklen[0] = 0;			
		}
		
		// The buffer is decoded and cut to the iBufferLen characters actually written.
		String strdataold = new String(bsTlvs);
		strdata = strdataold.substring(0,iBufferLen);
		
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("EMVDATA", strdata);
		data.put("KSN", Funs.bytes2HexString(ksn,10));
		data.put("TRACKDATA", Funs.bytes2HexString(track,tracklen[0]));
		LOG.i("emvlog", "onReturnNfcCardData");
		onReturnNfcCardData(data);
		return 0;
	}
	/**
	 * Builds the same hex tag-length-value text as returnNfcCardData from a shorter fixed tag
	 * list. It always reads from the PayPass kernel, whatever the interface type. It returns -1
	 * when nothing was read, else 0.
	 */
	private int returnOnlineCardData(EmvListener listener){
		byte[] bsTags = { (byte)0x9F, (byte)0x02, (byte)0x9F, (byte)0x03, (byte)0x9F, (byte)0x26, (byte)0x5F,
				(byte)0x24, (byte)0x82, (byte)0x50, (byte)0x5F, (byte)0x34, (byte)0x9F, (byte)0x36, (byte)0x9F,
				(byte)0x07, (byte)0x9F, (byte)0x09, (byte)0x9F, (byte)0x27, (byte)0x9F, (byte)0x34, (byte)0x84,
				(byte)0x9F, (byte)0x10, (byte)0x9F, (byte)0x33, (byte)0x9F, (byte)0x1A, (byte)0x9F, (byte)0x35,
				(byte)0x95, (byte)0x9F, (byte)0x53, (byte)0x5F, (byte)0x2A, (byte)0x9A, (byte)0x9C, (byte)0x9F,
				(byte)0x37, (byte)0x9F, (byte)0x41, (byte)0x9F, (byte)0x63, (byte)0x98, (byte)0x4F, (byte)0x5F,
				(byte)0x20, (byte)0x9F, (byte)0x1D, (byte)0x9F, (byte)0x6E, (byte)0x9F, (byte)0x24, (byte)0xdf,
				(byte)0x7c, (byte)0x9F, (byte)0x06 };
		LOG.i("emvlog", "returnOnlineCardData----");
		int len = 0;
		int iTagsLen = 0;
		byte[] bsTlvs = new byte[1024];
		byte[] tmptag = new byte[10];
		byte[] tmptag2 = new byte[10];
		byte[] tmplen = new byte[10];

		byte[] tlvDataBcd = new byte[256];
		byte[] tlvDataAsc = new byte[512];

		int[] iTags = new int[bsTags.length];
		iTagsLen = byteToInt(bsTags, iTags);

		int iBufferLen = 0;

		for (int i = 0; i < iTagsLen; i++) {
			byte[] bVal = new byte[256];
			// No interface-type check here: every tag comes from PayPass.
			len = PayPassApiJni.NativeGetTagValue(iTags[i], bVal);
			// 长度非法时跳过该TAG

			if (len <= 0 || len >= 256)
				continue;

			if (iTags[i] > 255) {

				tmptag[0] = (byte) ((iTags[i] >> 8) & 0xFF);
				tmptag[1] = (byte) (iTags[i] & 0xFF);

				Funs.BcdToAsc(tmptag2, tmptag, 4);
				System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 4);
				iBufferLen += 4;

			} else {
				tmptag[0] = (byte) (iTags[i] & 0xFF);
				Funs.BcdToAsc(tmptag2, tmptag, 2);
				System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 2);
				iBufferLen += 2;

			}

			tmplen[0] = (byte) (len & 0xFF);
			Funs.BcdToAsc(tmptag2, tmplen, 2);
			System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 2);
			iBufferLen += 2;

			System.arraycopy(bVal, 0, tlvDataBcd, 0, (len & 0xFF));
			Funs.BcdToAsc(tlvDataAsc, tlvDataBcd, (len & 0xFF) * 2);
			System.arraycopy(tlvDataAsc, 0, bsTlvs, iBufferLen, (len & 0xFF)*2);
			iBufferLen += (len & 0xFF)*2;
		}

		byte[] bVal = new byte[40];
		len = UROPElibJni.CCgetIFD(bVal);

		if (len > 0 && len < 256) {
			// is 9F1E

			tmptag[0] = (byte) (0x9F);
			tmptag[1] = (byte) (0x1E);

			tmptag[2] = (byte) (len & 0xFF);

			Funs.BcdToAsc(tmptag2, tmptag, 6);
			System.arraycopy(tmptag2, 0, bsTlvs, iBufferLen, 6);
			iBufferLen += 6;

			System.arraycopy(bVal, 0, tlvDataBcd, 0, (len & 0xFF));
			Funs.BcdToAsc(tlvDataAsc, tlvDataBcd, (len & 0xFF) * 2);
			System.arraycopy(tlvDataAsc, 0, bsTlvs, iBufferLen, (len & 0xFF)*2);
			iBufferLen += (len & 0xFF)*2;
		}

		
		
		if(iBufferLen == 0)
			return -1;
		
		byte[] track = new byte[200];
		int[] tracklen = new int[2];
		byte[] ksn = new byte[20];
		// Track and KSN are always requested from PayPass in this method.
		PayPassApiJni.NativeGetEncryptEmvTrack(track,tracklen,ksn);
		
		String strdataold = new String(bsTlvs);
		String strdata = strdataold.substring(0,iBufferLen);
		
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("EMVDATA", strdata);
		data.put("KSN", Funs.bytes2HexString(ksn,10));
		data.put("TRACKDATA", Funs.bytes2HexString(track,tracklen[0]));
		LOG.i("emvlog", "onNFCrequestOnline");
		
		return 0;
	}
	
	/**
	 * QPBOC path: EMVDATA comes from UROPElibJni.GetF55ForOnlineTx and the track from
	 * UROPElibJni.GetTlv, not from either kernel. The given type text is added under QPBOCTYPE
	 * before the map goes to the listener.
	 */
	private int returnUPINfcCardData(String QpbocType) {
		String strdata = "";
		byte[] track = new byte[200];
		int[] tracklen = new int[2];
		byte[] ICdatas = new byte[520];
		int[] IClen = new int[2];
		byte[] ksn = new byte[20];
		
		// A 0 return means success, with the byte count in IClen[0]; on failure EMVDATA stays the
		// empty string.
		int ret = UROPElibJni.GetF55ForOnlineTx(ICdatas,IClen);
		if(ret == 0){
			strdata = Funs.bytes2HexString(ICdatas,IClen[0]);
		}
		// A positive return is used as the track length; 0 or less leaves TRACKDATA empty.
		ret = UROPElibJni.GetTlv(0x57,track);
		if(ret > 0){
			tracklen[0] = ret;
		}
		else{
			tracklen[0] = 0;
		}
		
		Hashtable<String,String> data = new Hashtable<String,String>();
		data.put("EMVDATA", strdata);
		data.put("KSN", Funs.bytes2HexString(ksn,10));
		data.put("TRACKDATA", Funs.bytes2HexString(track,tracklen[0]));
		data.put("QPBOCTYPE", QpbocType);
		
		onReturnNfcCardData(data);
		// Any type other than "online pin" also raises the remove-card tip. onRequestOnline, the
		// only caller here, passes "online pin", so that tip is not raised from this class.
		if(!QpbocType.equals("online pin"))
			requestTipsConfirm(0, "PLS_REMOVE_CARD");
		
		return 0;
	}
	
	@Override
	public void onRequestOnline() {
		// Card data is sent before onNFCrequestOnline, so the listener already holds it when asked
		// to go online. isQpboc picks between kernel tag data and the UROPElibJni data.
		LOG.d("emvlog", "onRequestOnline isQpboc="+EmvApi.isQpboc);
		if(!EmvApi.isQpboc)
			returnNfcCardData();
		else
			returnUPINfcCardData("online pin");
		if (mPayPassListener != null){
			mPayPassListener.onNFCrequestOnline();
		}
	}

	/**获取非接触TAG
	 * @param tag
	 * @return null表示非接触结果读取失败
	 */
	public String GetEmvCLTagValue(int tag) {
		// Tag 0x9F1E is always read from the IFD serial stored by setTermPara, in every mode. In
		// QPBOC mode only a -1 from GetTlv gives null. Otherwise the active kernel answers (Mir
		// for interface type 2, else PayPass), and any length outside 1 to 255 gives null.
		String valstr = null;

		int len;
		byte[] bVal = new byte[256];
		if(tag == 0x9f1e){
			len = UROPElibJni.CCgetIFD(bVal);
			if (len > 0 && len < 256) {
				valstr = Funs.bytes2HexString(bVal, len);
			}
			return valstr;
		}
		if(EmvApi.isQpboc){
			len = UROPElibJni.GetTlv(tag, bVal);
			if(len == -1)
				return valstr;
			valstr = Funs.bytes2HexString(bVal, len);
		}
		else
		{
			if(EmvApi.g_CardInterfaceType == 2)
				len = MirApiJni.NativeGetTagValue(tag, bVal);
			else 
				len = PayPassApiJni.NativeGetTagValue(tag, bVal);
			if (len > 0 && len < 256) {
				valstr = Funs.bytes2HexString(bVal, len);
			}
		}

		return valstr;
	}


	/**
	 * Kernel codes 1 to 7 map to NfcTransResult; code 2 and any unknown code both give DECLINE.
	 * cancelPinEntry feeds code 3 here.
	 */
	@Override
	public void onTransResult(byte tranresultCode) {
		ContantPara.NfcTransResult result = ContantPara.NfcTransResult.DECLINE;
		switch (tranresultCode) {
		case 1:
			result = ContantPara.NfcTransResult.ONLINE_APPROVAL;
			break;
		case 2:
			result = ContantPara.NfcTransResult.DECLINE;
			break;
		case 3:
			result = ContantPara.NfcTransResult.TERMINATE;
			break;
		case 4:
			result = ContantPara.NfcTransResult.OFFLINE_APPROVAL;
			break;
		case 5:
			result = ContantPara.NfcTransResult.OTHER_INTERFACES;
			break;
		case 6:
			result = ContantPara.NfcTransResult.RETRY;
			break;
		case 7:
			result = ContantPara.NfcTransResult.CARD_REMOVED;
			break;
		default:
			result = ContantPara.NfcTransResult.DECLINE;
			break;
		}
		// For an offline approval outside QPBOC, the card data is pushed before the result, so the
		// listener receives EMVDATA first.
		if(result == ContantPara.NfcTransResult.OFFLINE_APPROVAL && !EmvApi.isQpboc)
			returnNfcCardData();
		if(mPayPassListener != null){
			LOG.d("emvlog", "onTransResult result="+result);
			mPayPassListener.onNFCTransResult(result);
			}
	}
	
	/**
	 * Codes 0 to 9 map to NfcErrMessageID and go to the listener, and other codes map to UNKNOW.
	 * Code 10 is the exception: it is never reported and starts the Mir kernel instead.
	 */
	@Override
	public void onErrorInfor(int erroCode, String strErrInfo) {
		ContantPara.NfcErrMessageID id = ContantPara.NfcErrMessageID.UNKNOW;
		
		switch (erroCode) {
		case 0:
			id = ContantPara.NfcErrMessageID.ERR_LOAD_CALLBACK;
			break;
		case 1:
			id = ContantPara.NfcErrMessageID.ICS_PARAM_NOT_FIND;
			break;
		case 2:
			id = ContantPara.NfcErrMessageID.KERNEL_ERR;
			break;
		case 3:
			id = ContantPara.NfcErrMessageID.ERR_PIN_LENTH;
			break;
		case 4:
			id = ContantPara.NfcErrMessageID.ERR_MULT_CARD;
			break;
		case 5:
			id = ContantPara.NfcErrMessageID.ERR_CHECK_CARD;
			break;
		case 6:
			id = ContantPara.NfcErrMessageID.AID_PARAM_NOT_FIND;
			break;			
		case 7:
			id = ContantPara.NfcErrMessageID.CAPK_PARAM_NOT_FIND;
			break;	
		case 8:
			id = ContantPara.NfcErrMessageID.GET_KERNEL_DATA_FAILED;
			break;	
		case 9:
			id = ContantPara.NfcErrMessageID.QPBOC_APPLICATION;
			break;			
		default:
			id = ContantPara.NfcErrMessageID.UNKNOW;
			break;
		}
		
		// 错误码10：转由Mir内核继续处理交易，strErrInfo为PPSE数据
		if(erroCode == 10){
			// Runs on a new thread, so this callback returns to the PayPass kernel without waiting
			// for the Mir transaction.
			new Thread(new Runnable(){

				@Override
				public void run() {
					// Mir callbacks are routed to this same object, so their results reach the
					// same listener.
					MirApiJni.setPayPassListener(PayPassApi.this);
					EmvApi.isQpboc = false;
					iRet = MirApiJni.NativeInitialKernel();
					LOG.d("emvlog", "MirApiJni.NativeInitialKernel() ret="+iRet);
					// A failed Mir init ends the thread silently; the listener is not told.
					if(iRet<0){
						return;
					}
					LOG.d("emvlog", "NativeProcessMirKernel start");
					// Interface type 2 is set before the Mir kernel runs. From then on importPin,
					// importOnlineResp, readKernelData, GetEmvCLTagValue and returnNfcCardData
					// reach Mir.
					EmvApi.g_CardInterfaceType = 2;
				    // strErrInfo is hex text, so 40 characters become 20 bytes, and that byte
				    // count is passed with the data.
				    MirApiJni.NativeSetMirPPSE(Funs.StrToHexByte(strErrInfo),strErrInfo.length()/2);
					// Replays the transaction stored by processPayPassKernel, so mTransParam must
					// be non-null here.
					MirApiJni.NativeProcessMirKernel(mTransParam.getbTranstype(),mTransParam.getTransCurrCode(),mTransParam.getiAmount(),
							mTransParam.getiAountBack(),mTransParam.getbForceInputPin(),mTransParam.getBalanceBeforeGac(),
							mTransParam.getBalanceAferGac(),mTransParam.getTransCategoryCode(),mTransParam.getTransCurrExp());
				}
				
			}).start();
		}else{
			if(mPayPassListener!=null)
				mPayPassListener.onNFCErrorInfor(id, strErrInfo);
		}
	}
	
	/**
	 * Forwards the kernel's PIN request unchanged. ProcOnlinePinAgain also calls it, with zero
	 * values.
	 */
	@Override
	public void requestImportPin(int pinType, int lastPinFlag, String Amt) {		
		LOG.i("emvlog", "requestImportPin");
		if(mPayPassListener != null)
			mPayPassListener.onNFCrequestImportPin(pinType, lastPinFlag, Amt);
	}
}
