/*
 * Entry points either forward to one static KernelStore shared by all calls or do nothing and
 * return 0. The store also holds the listener passed to setPayPassListener.
 * NativeProcessPayPassKernel drops balanceBefore, balanceAfter and categoryCode, and
 * NativeImportOnlineResp drops the icc data, so the store never receives them.
 */
package com.selderix.paypassApi;

import com.selderix.i9000s.api.emv.CAPK;
import com.selderix.i9000s.api.emv.ContactlessAidData;

import java.util.List;

/**
 * STAND-IN for the terminal's native contactless (PayPass) kernel, a device library: it keeps what
 * PayPassApi hands it in a KernelStore and answers from that. No card is read.
 */
public class PayPassApiJni {
	public interface JniCheckCardListener {
	}

	public interface JniPayPassListener {
		void requestTipsConfirm(int msgID, String msg);

		void onRequestOnline();

		void onTransResult(byte tranresultCode);

		void onErrorInfor(int erroCode, String strErrInfo);

		void requestImportPin(int pinType, int lastPinFlag, String Amt);
	}

	private static final KernelStore kernel = new KernelStore();

	public static void setPayPassListener(JniPayPassListener listener) {
		kernel.setListener(listener);
	}

	/** Language and config path: the stand-in has no config files. */
	public static void NativeSetConfigInfor(int languageType, byte[] path, int pathLen) {
	}

	/** Kernel log switch: the stand-in writes no log. */
	public static void NativeLogOutEnable(int enable) {
	}

	public static int NativeInitialKernel() {
		return 0;
	}

	public static int NativeSetTermPara(byte[] para, int len) {
		return kernel.setTermPara(para, len);
	}

	public static int NativeGetTagValue(int tag, byte[] out) {
		return kernel.getTagValue(tag, out);
	}

	public static int NativeUpdateAID(byte[] aid, int len) {
		return kernel.updateAID(aid, len);
	}

	public static int NativeUpdateAIDList(byte[] aids, int len) {
		return kernel.updateAIDList(aids, len);
	}

	public static int NativeAIDClear() {
		return kernel.clearAIDs();
	}

	public static int NativeAIDListClear() {
		return kernel.clearAIDs();
	}

	public static int getAIDList(byte[] out) {
		return kernel.getAIDList(out);
	}

	public static List<ContactlessAidData> getAIDDetail() {
		return kernel.getAIDDetail();
	}

	public static int NativeUpdateCAPK(byte[] capk, int len) {
		return kernel.updateCAPK(capk, len, 0x9F06, 0xDF33, 0xDF34, 0xDF35);
	}

	public static int NativeDeleteCAPK(byte[] capk, int len) {
		return kernel.deleteCAPK(capk, len);
	}

	public static int NativeCAPKClear() {
		return kernel.clearCAPKs();
	}

	public static int getCAPKList(byte[] out) {
		return kernel.getCAPKList(out);
	}

	public static List<CAPK> getCAPKDetail() {
		return kernel.getCAPKDetail();
	}

	public static void NativeProcessPayPassKernel(int transType, int currCode, int amount, int amountOther,
			int forcePin, int balanceBefore, int balanceAfter, int categoryCode, int currExp) {
		kernel.process(transType, currCode, amount, amountOther, forcePin, currExp);
	}

	public static int NativeImportPin(byte[] pin, int len) {
		return kernel.importPin(pin, len);
	}

	public static void NativeImportOnlineResp(int res, byte[] rc, int rcLen, byte[] icc, int iccLen) {
		kernel.importOnlineResp(res, rc, rcLen);
	}

	public static void NativeAbortPayPass() {
		kernel.abort();
	}

	/** No card track here: the track length is 0. */
	public static void NativeGetEncryptEmvTrack(byte[] track, int[] len, byte[] ksn) {
		len[0] = 0;
	}

	public static int NativeGetMstripFlag() {
		return 0;
	}

	/** The stand-in keeps no transaction log. */
	public static int NativeClearKernelTransLog(int type, byte[] input, int len) {
		return 0;
	}
}
