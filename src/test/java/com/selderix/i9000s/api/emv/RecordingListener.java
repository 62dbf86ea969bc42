package com.selderix.i9000s.api.emv;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** Writes each callback as a line, for the tests to compare. */
class RecordingListener implements EmvListener {
	private final List<String> events = new ArrayList<String>();
	/** Set at the online request or an error, where a transaction stops for the app. */
	private boolean stopped;
	Hashtable<String, String> cardData;

	public synchronized void onReturnNfcCardData(Hashtable<String, String> data) {
		cardData = data;
		events.add("data");
	}

	public synchronized void onNFCrequestTipsConfirm(ContantPara.NfcTipMessageID msgID, String msg) {
		events.add("tip " + msgID);
	}

	public synchronized void onNFCrequestOnline() {
		events.add("online");
		stopped = true;
		notifyAll();
	}

	public synchronized void onNFCTransResult(ContantPara.NfcTransResult result) {
		events.add("result " + result);
	}

	public synchronized void onNFCErrorInfor(ContantPara.NfcErrMessageID errID, String errInfo) {
		events.add("error " + errID);
		stopped = true;
		notifyAll();
	}

	public synchronized void onNFCrequestImportPin(int pinType, int lastPinFlag, String amt) {
		events.add("pin " + pinType + " " + lastPinFlag + " " + amt);
	}

	/** take(), once the transaction running on another thread has stopped (10 s at most). */
	synchronized String awaitStop() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!stopped && System.currentTimeMillis() < end) {
			wait(100);
		}
		return take();
	}

	/** The events so far, then forgets them. */
	synchronized String take() {
		String s = String.join(", ", events);
		events.clear();
		stopped = false;
		return s;
	}
}
