/*
 * Drives PayPassApi through the jobs an app runs: terminal parameters, AID and CA key loading, a
 * sale up to the online request, PIN handling, abort, tag reads, and the mapping of kernel codes
 * to enums. Each take() consumes what RecordingListener has logged, so each assertion sees only
 * the events since the last one. setUp resets the static EmvApi.isQpboc and g_CardInterfaceType
 * because they outlive a test and several tests change them.
 */
package com.selderix.i9000s.api.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs an app runs through PayPassApi, against the kernel stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayPassApiTest {
	/** DF36, then 7F30 wrapping 7F00 that holds one AID */
	static final String VISA_RECORD = "DF3601007F300D7F000A9F0607A0000000031010";
	static final String MASTER_RECORD = "DF3601007F300D7F000A9F0607A0000000041010";
	/**
	 * The RID and index TLVs that name one CA key; they are used to delete it or, with DF35
	 * appended, to load it from hex.
	 */
	static final String RID_INDEX = "9F0605A000000003DF330192";

	private PayPassApi api;
	private RecordingListener listener;

	@Before
	public void setUp() {
		api = new PayPassApi(0);
		api.updateAID(3, null);
		api.updateCAPK(3, null);
		EmvApi.isQpboc = false;
		EmvApi.g_CardInterfaceType = 1;
		listener = new RecordingListener();
	}

	private PayPassTransData sale(String amount) {
		PayPassTransData trans = new PayPassTransData();
		trans.setTransCurrCode(840);
		trans.setiAmount(amount);
		return trans;
	}

	/** Loads the Visa record and runs a 12.34 sale up to the online request. */
	private void startSale() {
		assertTrue(api.updateAID(1, VISA_RECORD));
		api.processPayPassKernel(sale("12.34"), listener);
		// Expected order: card data first, then the online request.
		assertEquals("data, online", listener.take());
	}

	@Test
	public void opensWithDefaultOrGivenConfigPath() {
		assertEquals("NFC-L2-jar V2.3", new PayPassApi(1).getEMVjarVers());
		assertEquals("NFC-L2-jar V2.3", new PayPassApi(1, "/tmp/emv/").getEMVjarVers());
	}

	@Test
	public void terminalParametersReachBothKernels() {
		assertEquals(0, api.setTermPara(new TermParaData()));
		assertEquals("3131323233333434", api.GetEmvCLTagValue(0x9F1E));
		assertEquals("0840", api.GetEmvCLTagValue(0x9F1A));
		// 9F4E's length goes out in lower case ("0f")
		assertEquals("313132323333343435353636373738", api.GetEmvCLTagValue(0x9F4E));
		// Under interface type 2 the test expects 9F33 as well, so the parameters must reach that
		// path too.
		EmvApi.g_CardInterfaceType = 2;
		assertEquals("E068C8", api.GetEmvCLTagValue(0x9F33));
	}

	@Test
	public void rawAidRecordsLoadListAndClear() {
		assertTrue(api.updateAID(1, VISA_RECORD));
		assertEquals(Arrays.asList("A0000000031010"), api.getAIDList());
		List<ContactlessAidData> detail = api.getAIDDetail();
		assertEquals("A0000000031010", detail.get(0).getStrAid());
		assertEquals(VISA_RECORD, detail.get(0).getStrAidParam());

		// Code 2 takes records back to back; KernelStore.updateAIDList splits such input after
		// each 7F30 template.
		assertTrue(api.updateAID(2, VISA_RECORD + MASTER_RECORD));
		assertEquals(Arrays.asList("A0000000031010", "A0000000041010"), api.getAIDList());
		// Code 4 clears every AID.
		assertTrue(api.updateAID(4, null));
		assertTrue(api.getAIDList().isEmpty());

		// 7F3003 holds only an empty 7F00 (7F0000), so no 9F06 is found and the load fails.
		assertFalse("record without 9F06", api.updateAID(1, "DF3601007F3003"+ "7F0000"));
		assertFalse(api.updateAID(5, VISA_RECORD));
	}

	@Test
	public void caKeysLoadFromTableOrHexAndDelete() {
		char[] modulus = new char[496];
		Arrays.fill(modulus, 'C');
		Hashtable<String, Object> key = new Hashtable<String, Object>();
		key.put("Rid", "A000000003");
		key.put("Index", "92");
		key.put("Modulus", new String(modulus));
		key.put("Exponent", "03");
		assertTrue(api.updateCAPK(key));
		List<Hashtable<String, String>> list = api.getCAPKList();
		assertEquals(1, list.size());
		assertEquals("A000000003", list.get(0).get("RID"));
		assertEquals("92", list.get(0).get("Index"));
		assertEquals(new String(modulus), api.getCAPKDetail().get(0).getStrModulus());

		key.put("Rid", "A000000658");
		// The Mir RID goes to the Mir kernel, so this list still holds one key.
		assertTrue("Mir key goes to the Mir kernel", api.updateCAPK(key));
		assertEquals(1, api.getCAPKList().size());
		key.remove("Exponent");
		// Without Exponent the table load fails.
		assertFalse(api.updateCAPK(key));

		// Code 2 deletes the key that RID_INDEX names; a second delete finds nothing.
		assertTrue(api.updateCAPK(2, RID_INDEX));
		assertTrue(api.getCAPKList().isEmpty());
		assertFalse("nothing left to delete", api.updateCAPK(2, RID_INDEX));
		// Code 1 loads a key from hex TLV, here with only the RID, index and exponent.
		assertTrue(api.updateCAPK(1, RID_INDEX + "DF350103"));
		assertEquals("03", api.getCAPKDetail().get(0).getStrExponent());
		assertTrue(api.updateCAPK(3, null));
		assertTrue(api.getCAPKDetail().isEmpty());
		assertFalse(api.updateCAPK(4, RID_INDEX));
	}

	@Test
	public void saleGoesOnlineWithCardDataThenGetsTheHostAnswer() {
		startSale();
		String emvData = listener.cardData.get("EMVDATA");
		// 9F02 with 6 BCD bytes: 12.34 as 1234 minor units.
		assertTrue(emvData, emvData.startsWith("9F0206000000001234"));
		// Currency 840 as two BCD bytes, 0840.
		assertTrue(emvData, emvData.contains("5F2A020840"));
		// The test expects true to approve and false to decline, each with a result callback.
		api.importOnlineResp(true, "00", null);
		assertEquals("result ONLINE_APPROVAL", listener.take());
		api.importOnlineResp(false, "05", "910A");
		assertEquals("result DECLINE", listener.take());
		// 8A keeps the two characters of response code 05 as bytes.
		assertEquals("3035", api.GetEmvCLTagValue(0x8A));
	}

	@Test
	public void saleStopsWithoutCallbackOnNullOrWithErrorWithoutAid() {
		api.processPayPassKernel(null, listener);
		api.processPayPassKernel(sale("1"), null);
		// A null transaction or a null listener gives no callback at all.
		assertEquals("", listener.take());
		api.processPayPassKernel(sale("1"), listener);
		// With no AID loaded, the kernel reports error 6.
		assertEquals("error AID_PARAM_NOT_FIND", listener.take());
	}

	@Test
	public void pinIsRequestedImportedBypassedOrCancelled() {
		assertTrue(api.updateAID(1, VISA_RECORD));
		PayPassTransData trans = sale("12.34");
		trans.setbForceInputPin(1);
		api.processPayPassKernel(trans, listener);
		// A forced PIN is requested before the online request, with the amount in minor units.
		assertEquals("pin 0 0 1234, data, online", listener.take());

		assertFalse(api.importPin(""));
		assertTrue(api.importPin("1234"));
		// 99 holds the PIN's characters as bytes.
		assertEquals("31323334", api.GetEmvCLTagValue(0x99));
		api.sendPinEntryResult("1234");
		assertEquals("data", listener.take());
		api.bypassPinEntry();
		assertEquals("data, online", listener.take());
		api.ProcOnlinePinAgain();
		assertEquals("pin 0 0 0", listener.take());
		api.cancelPinEntry();
		assertEquals("result TERMINATE", listener.take());
	}

	@Test
	public void abortTakesTheKernelOfTheRunningTransaction() throws Exception {
		startSale();
		api.abortPayPass();
		assertEquals("result TERMINATE", listener.take());

		// With isQpboc set, abort is expected to set g_iret to 1 and send no callback.
		EmvApi.isQpboc = true;
		EmvApi.g_iret = 0;
		api.abortPayPass();
		assertEquals(1, EmvApi.g_iret);
		assertEquals("", listener.take());
	}

	@Test
	public void kernelCodesMapToTheirEnums() {
		startSale();
		// Tip codes 0 to 11 map to NfcTipMessageID by ordinal.
		for (int i = 0; i <= 11; i++) {
			api.requestTipsConfirm(i, "");
			assertEquals("tip " + ContantPara.NfcTipMessageID.values()[i], listener.take());
		}
		// Result codes 0 to 8 in order; code 4 also sends the card data before the result.
		String[] results = { "result DECLINE", "result ONLINE_APPROVAL", "result DECLINE", "result TERMINATE",
				"data, result OFFLINE_APPROVAL", "result OTHER_INTERFACES", "result RETRY", "result CARD_REMOVED",
				"result DECLINE" };
		for (int i = 0; i < results.length; i++) {
			api.onTransResult((byte) i);
			assertEquals(results[i], listener.take());
		}
		for (int i = 0; i <= 9; i++) {
			api.onErrorInfor(i, "");
			assertEquals("error " + ContantPara.NfcErrMessageID.values()[i], listener.take());
		}
		// Code 10 is left out here because it hands the sale to the Mir kernel, as the next test
		// shows; code 11 maps to UNKNOW.
		api.onErrorInfor(11, "");
		assertEquals("error UNKNOW", listener.take());
	}

	@Test
	public void errorTenHandsTheSaleToTheMirKernel() throws Exception {
		// The Mir branch's fall-backs: "FloorLimit" wins, and the on-device limit copies the other one.
		Hashtable<String, Object> mir = AidRecordTest.table("MirCard", "A0000006581010");
		mir.put("ReaderContactlessFloorLimit", "000000000100");
		mir.put("NoOnDeviceCVM", "000000009999");
		assertTrue(api.updateAID(mir));
		startSale();

		// Error 10 carries the PPSE as hex, and the sale moves to the Mir kernel.
		api.onErrorInfor(10, "6F10840E325041592E5359532E4444463031");
		// awaitStop is used because the Mir transaction runs on another thread.
		assertEquals("data, online", listener.awaitStop());
		// The interface type is switched to 2 for the Mir transaction.
		assertEquals(2, EmvApi.g_CardInterfaceType);
		// The card data comes from the Mir record loaded above.
		assertTrue(listener.cardData.get("EMVDATA").contains("9F0607A0000006581010"));
		assertEquals("000000001234", api.GetEmvCLTagValue(0x9F02));
		assertEquals(mir.get("FloorLimit"), api.GetEmvCLTagValue(0xDF51));
		assertEquals("000000009999", api.GetEmvCLTagValue(0xDF54));
		api.importOnlineResp(true, "00", null);
		assertEquals("result ONLINE_APPROVAL", listener.take());
		api.abortPayPass();
		assertEquals("result TERMINATE", listener.take());
		assertEquals(0, api.GetMstripFlag());
	}

	@Test
	public void kernelDataIsReadAsTlvOrText() {
		startSale();
		// Three tags back to back: 9F02, 9C and DF7C, the last one absent.
		byte[] tags = { (byte) 0x9F, 0x02, (byte) 0x9C, (byte) 0xDF, 0x7C };
		byte[] tlv = new byte[64];
		int len = api.readKernelData(tags, tlv);
		// DF7C is absent, so it is left out of the TLV result.
		assertEquals("9F02060000000012349C0100", Funs.bytes2HexString(tlv, len));
		assertEquals("9F02=000000001234, 009C=00, 00C0=00000000000000000000, 00C2=", api.readKernelDataFormat1(tags));
		assertEquals("data", listener.take());
		// With only an absent tag, the text form is null.
		assertNull(api.readKernelDataFormat1(new byte[] { (byte) 0xDF, 0x7C }));
		assertEquals(0, api.setTermPara(new TermParaData()));
		// A four-byte tag, present once setTermPara has stored the terminal parameters.
		byte[] longTag = { (byte) 0x9F, (byte) 0x91, (byte) 0x84, 0x01 };
		assertEquals("9F9184010400000003", Funs.bytes2HexString(tlv, api.readKernelData(longTag, tlv)));
		assertTrue(api.readKernelDataFormat1(longTag).startsWith("9F918401=00000003, 00C0="));
		assertEquals("data", listener.take());
		assertEquals("000000001234", api.GetEmvCLTagValue(0x9F02));
		assertNull(api.GetEmvCLTagValue(0xDF7C));
		assertEquals(0, api.GetMstripFlag());
		EmvApi.isQpboc = true;
		// With isQpboc set, the read is expected to come back null, since no qPBOC transaction has
		// run.
		assertNull("no qPBOC transaction here", api.GetEmvCLTagValue(0x9F02));
	}

	@Test
	public void logAndConfirmCalls() {
		// An empty second argument is refused, and 01 is accepted.
		assertFalse(api.clearKernelTransLog(0, ""));
		assertTrue(api.clearKernelTransLog(0, "01"));
		api.LogOutEnable(1);
		assertTrue(api.importMsgConfirmRes(false));
	}
}
