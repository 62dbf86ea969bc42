package com.selderix.mirApi;

import com.selderix.paypassApi.KernelStore;
import com.selderix.paypassApi.PayPassApiJni;

/**
 * STAND-IN for the terminal's native Mir kernel, a device library: it keeps what PayPassApi hands
 * it in its own KernelStore and answers from that. No card is read.
 */
public class MirApiJni {
	private static final KernelStore kernel = new KernelStore();
	private static byte[] ppse;

	public static void setPayPassListener(PayPassApiJni.JniPayPassListener listener) {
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

	public static int NativeAIDClear() {
		return kernel.clearAIDs();
	}

	/** The 9F06, 9F22, DF02 and DF04 TLVs that updateCAPK builds. */
	public static int NativeUpdateCAPK(byte[] capk, int len) {
		return kernel.updateCAPK(capk, len, 0x9F06, 0x9F22, 0xDF02, 0xDF04);
	}

	public static int NativeCAPKClear() {
		return kernel.clearCAPKs();
	}

	/** Keeps the PPSE that the PayPass kernel handed over with error code 10. */
	public static void NativeSetMirPPSE(byte[] data, int len) {
		ppse = java.util.Arrays.copyOf(data, len);
	}

	public static void NativeProcessMirKernel(int transType, int currCode, int amount, int amountOther,
			int forcePin, int balanceBefore, int balanceAfter, int categoryCode, int currExp) {
		kernel.process(transType, currCode, amount, amountOther, forcePin, currExp);
	}

	public static int NativeImportPin(byte[] pin, int len) {
		return kernel.importPin(pin, len);
	}

	public static void NativeImportOnlineResp(int res, byte[] rc, int rcLen, byte[] icc, int iccLen) {
		kernel.importOnlineResp(res, rc, rcLen);
	}

	public static void NativeAbortMir() {
		kernel.abort();
	}
}
