/*
 * Defines the callbacks an application implements for one contactless transaction. The online and
 * PIN requests expect the application to answer through the API; the other callbacks only report
 * card data, prompts, the result or an error.
 */
package com.selderix.i9000s.api.emv;

import java.util.Hashtable;

/**
 * 应用实现的非接交易回调，由processPayPassKernel传入
 */
public interface EmvListener {
	/** 卡片数据：EMVDATA（TLV十六进制）、KSN、TRACKDATA */
	void onReturnNfcCardData(Hashtable<String, String> data);

	void onNFCrequestTipsConfirm(ContantPara.NfcTipMessageID msgID, String msg);

	/** 请求联机，应用随后调用importOnlineResp */
	void onNFCrequestOnline();

	void onNFCTransResult(ContantPara.NfcTransResult result);

	void onNFCErrorInfor(ContantPara.NfcErrMessageID errID, String errInfo);

	/** 请求输入PIN，应用随后调用importPin */
	void onNFCrequestImportPin(int pinType, int lastPinFlag, String amt);
}
