/*
 * Configures a PayPassApi instance, then runs one transaction from main. It prints the return
 * value of each setup call, so a failing step shows before the sale starts. Setup runs in a fixed
 * order: terminal parameters, the two AID tables, the CA key, then a listing of the stored AIDs.
 * Only after that does a PayPassTransData go to processPayPassKernel with an anonymous
 * EmvListener. From then on each callback prints what it receives, and the online request is
 * answered from inside its callback through the same api object.
 */
package com.selderix.i9000s.api.emv;

import java.util.Hashtable;

/**
 * Runs one contactless sale through PayPassApi against the kernel stand-ins in stubs/: terminal
 * parameters, a Visa and a MasterCard AID, one CA key, then the amount given as the first argument
 * (default 12.34), approved online.
 */
public class PayPassExample {
	public static void main(String[] args) {
		// Declared final because the anonymous listener below calls importOnlineResp on it, and
		// Java lets an anonymous class capture only final or effectively final locals.
		final PayPassApi api = new PayPassApi(0);
		System.out.println("setTermPara: " + api.setTermPara(new TermParaData()));

		// Hashtable throws NullPointerException on a null key or value, so every parameter put
		// here must be a real string.
		Hashtable<String, Object> visa = new Hashtable<String, Object>();
		visa.put("nfcCardType", "VisaCard");
		visa.put("ApplicationIdentifier", "A0000000031010");
		visa.put("TerminalTransactionQualifiers", "36004000");
		visa.put("FloorLimit", "000000010000");
		visa.put("CvmRequiredLimit", "000000005000");
		visa.put("EmvTerminalFloorLimit", "00002710");
		System.out.println("Visa AID: " + api.updateAID(visa));

		Hashtable<String, Object> master = new Hashtable<String, Object>();
		master.put("nfcCardType", "MasterCard");
		master.put("ApplicationIdentifier", "A0000000041010");
		master.put("ApplicationVersionNumber", "0002");
		master.put("TerminalActionCodesOnLine", "F45084800C");
		master.put("TerminalActionCodesDenial", "0000000000");
		master.put("TerminalActionCodesDefault", "F45084800C");
		System.out.println("MasterCard AID: " + api.updateAID(master));

		// The key is passed as hex strings under Rid, Index, Modulus and Exponent, the same four
		// parts that CAPK holds.
		Hashtable<String, Object> capk = new Hashtable<String, Object>();
		capk.put("Rid", "A000000003");
		capk.put("Index", "92");
		capk.put("Modulus", "996AF56F569187D09293C14810450ED8EE3357397B18A2458EFAA92DA3B6DF6514EC060195318FD43BE9B8F0CC669E3F844057CBDDF8BDA191BB64473BC8DC9A730DB8F6B4EDE3924186FFD9B8C7735789C23A36BA0B8AF65372EB57EA5D89E7D14E9C7B6B557460F10885DA16AC923F15AF3758F0F03EBD3C5C2C949CBA306DB44E6A2C076C5F67E281D7EF56785DC4D75945E491F01918800A9E2DC66F60080566CE0DAF8D17EAD46AD8E30A247C9F");
		capk.put("Exponent", "03");
		System.out.println("CA key: " + api.updateCAPK(capk));
		System.out.println("AIDs: " + api.getAIDList());

		PayPassTransData trans = new PayPassTransData();
		trans.setTransCurrCode(840);
		// Any first argument is passed on exactly as typed; without one the amount string is
		// 12.34.
		trans.setiAmount(args.length > 0 ? args[0] : "12.34");
		api.processPayPassKernel(trans, new EmvListener() {
			public void onReturnNfcCardData(Hashtable<String, String> data) {
				System.out.println("card data: " + data);
			}

			public void onNFCrequestTipsConfirm(ContantPara.NfcTipMessageID msgID, String msg) {
				System.out.println("tip: " + msgID + " " + msg);
			}

			public void onNFCrequestOnline() {
				System.out.println("online request");
				// Replies while still inside the callback, passing true, "00" and null as the
				// three arguments.
				api.importOnlineResp(true, "00", null);
			}

			public void onNFCTransResult(ContantPara.NfcTransResult result) {
				System.out.println("result: " + result);
			}

			public void onNFCErrorInfor(ContantPara.NfcErrMessageID errID, String errInfo) {
				System.out.println("error: " + errID + " " + errInfo);
			}

			public void onNFCrequestImportPin(int pinType, int lastPinFlag, String amt) {
				System.out.println("PIN request: " + pinType + " " + lastPinFlag + " " + amt);
			}
		});
	}
}
