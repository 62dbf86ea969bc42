/*
 * Checks that PayPassApi.updateAID builds a record from each brand's key table, that the
 * Mastercard branch falls back to alternate keys, and that each brand's AID data class and
 * CapkData serialize to the expected TLV. The body and assertRecord helpers unwrap the DF36, 7F30
 * and 7F00 layout. They compare each declared length with the text that remains, so a wrong length
 * byte fails the test. Each test gets a new PayPassApi with updateAID(3, null) already called.
 */
package com.selderix.i9000s.api.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The brand AID tables and CA key records that updateAID and updateCAPK build. */
@RunWith(RobolectricTestRunner.class)
public class AidRecordTest {
	private static final String[] BRANDS = { "MasterCard", "VisaCard", "AmexCard", "JcbCard", "DiscoverCard", "PureCard",
			"RupayCard", "MirCard" };
	private static final String[] AIDS = { "A0000000041010", "A0000000031010", "A00000002501", "A0000000651010",
			"A0000001523010", "D9999999991010", "A0000005241010", "A0000006581010" };

	private PayPassApi api;

	/** A table of the brand with every key that some branch reads without a check. */
	static Hashtable<String, Object> table(String brand, String aid) {
		// Alternating key and value pairs, read two at a time by the loop below; nfcCardType names
		// the brand and ApplicationIdentifier the AID.
		String[] keys = { "nfcCardType", brand, "ApplicationIdentifier", aid, "ApplicationVersionNumber", "0002",
				"ApplicationVersion", "0002", "TerminalActionCodesOnLine", "F45084800C", "TerminalActionCodesDenial",
				"0000000000", "TerminalActionCodesDefault", "F45084800C", "TerminalTransactionQualifiers", "36004000",
				"FloorLimit", "000000010000", "CvmRequiredLimit", "000000005000", "EmvTerminalFloorLimit", "00002710",
				"Transactionlimit", "000000015000", "ConfigurationCombinationOptions", "F000",
				"StaticTerminalInterchangeProfile", "708000", "ThresholdValue", "000000002000", "TargetPercentage", "00",
				"MaxTargetPercentage", "00", "AcquirerIdentifier", "000000000010", "MerchantCategoryCode", "7032",
				"MerchantNameAndLocation", "5858", "ContactlessApplicationCapabilities", "36006043F9", "DefaultDDOL",
				"9F3704", "ContactlessImplementationOptions", "D7", "LimitSwitch", "FE00", "TerminalCountryCode", "0356",
				"TransactionCurrencyCode", "0356", "TransactionCurrencyExponent", "02", "TerminalIdentification",
				"1122334455667788" };
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		for (int i = 0; i < keys.length; i += 2) {
			data.put(keys[i], keys[i + 1]);
		}
		return data;
	}

	/** The value of the template at the start of tlv, whose length must run to the end of tlv. */
	private static String body(String tlv, String tag) {
		assertEquals(tag, tlv.substring(0, 4));
		int pos = 6;
		// A first length byte above 80 counts the length bytes that follow: for 81B0, pos moves
		// from 6 to 8 and len becomes B0, which is 176 bytes. Exactly 80 is kept as 128.
		int len = Integer.parseInt(tlv.substring(4, 6), 16);
		if (len > 0x80) {
			pos += 2 * (len & 0x7F);
			len = Integer.parseInt(tlv.substring(6, pos), 16);
		}
		// The declared byte count doubled must equal the remaining characters, so trailing text or
		// a wrong length fails.
		assertEquals(tlv, len * 2, tlv.length() - pos);
		return tlv.substring(pos);
	}

	/** DF36, then a 7F30 template holding just a 7F00 template that starts with the AID. */
	private static void assertRecord(String record, String aid) {
		// DF36 tag, a one-byte length, and the value 00, the default transaction type.
		assertEquals("DF360100", record.substring(0, 8));
		String fields = body(body(record.substring(8), "7F30"), "7F00");
		// The AID must be the first inner field; A0000000031010 is 7 bytes, so the prefix is
		// 9F0607.
		assertTrue(fields, fields.startsWith("9F06" + String.format("%02X", aid.length() / 2) + aid));
	}

	@Before
	public void setUp() {
		api = new PayPassApi(0);
		api.updateAID(3, null);
	}

	@Test
	public void eachBrandLoadsFromItsTable() {
		for (int i = 0; i < BRANDS.length; i++) {
			assertTrue(BRANDS[i], api.updateAID(table(BRANDS[i], AIDS[i])));
		}
		// The Mir record is expected in its own kernel, so getAIDList holds only the first seven
		// AIDs, in load order.
		assertEquals("Mir goes to its own kernel", Arrays.asList(AIDS).subList(0, 7), api.getAIDList());
		// An unknown brand name is rejected.
		assertFalse(api.updateAID(table("UnionPay", AIDS[0])));
	}

	@Test
	public void masterCardLoadsFromTheUncheckedKeysAloneAndFallsBack() {
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		// Only the six keys the Mastercard branch reads without a check are copied, so FloorLimit
		// and OnDeviceCVM are absent and the fallback keys apply.
		for (String key : new String[] { "nfcCardType", "ApplicationIdentifier", "ApplicationVersionNumber",
				"TerminalActionCodesOnLine", "TerminalActionCodesDenial", "TerminalActionCodesDefault" }) {
			data.put(key, table("MasterCard", AIDS[0]).get(key));
		}
		data.put("ReaderContactlessFloorLimit", "000000000100");
		data.put("NoOnDeviceCVM", "000000009999");
		assertTrue(api.updateAID(data));
		assertEquals(Arrays.asList(AIDS[0]), api.getAIDList());
		String record = api.getAIDDetail().get(0).getStrAidParam();
		// DF8123 with a 6-byte value taken from ReaderContactlessFloorLimit.
		assertTrue(record.contains("DF812306000000000100"));
		assertTrue("on-device limit copies the other", record.contains("DF812506000000009999"));

		// Once FloorLimit and OnDeviceCVM are present they take priority, and the reload must
		// replace the record at index 0.
		data.put("FloorLimit", "000000000200");
		data.put("OnDeviceCVM", "000000007777");
		assertTrue(api.updateAID(data));
		record = api.getAIDDetail().get(0).getStrAidParam();
		assertTrue(record.contains("DF812306000000000200"));
		assertTrue(record.contains("DF812506000000007777"));
	}

	@Test
	public void recordsWrapTheirFieldsInTemplatesBehindDF36() {
		String[] records = { new MAidData().formTLVFormat(), new VAidData().formTLVFormat(),
				new AmexAidData().formTLVFormat(), new JcbAidData().formTLVFormat(),
				new DiscoverAidData().formTLVFormat(), new PureAidData().formTLVFormat(),
				new RupayAidData().formTLVFormat().toUpperCase(), new MirAidData().formTLVFormat() };
		// The JCB and Discover classes default to A000000003 as their 9F06 value.
		String[] defaultAids = { "A0000000041010", "A0000000031010", "A00000002501", "A000000003", "A000000003",
				"D9999999991010", "A0000005241010", "A0000006581010" };
		for (int i = 0; i < records.length; i++) {
			assertRecord(records[i], defaultAids[i]);
		}
		// 7F3081B0 means 176 bytes: 7F00 (2), 81AC (2) and 172 inner bytes. The next two lines
		// follow the same sum, with D4 = 4 + D0 and CF = 4 + CB.
		assertTrue(records[4].startsWith("DF3601007F3081B07F0081AC"));
		assertTrue(records[5].startsWith("DF3601007F3081D47F0081D0"));
		assertTrue(records[6].startsWith("DF3601007F3081CF7F0081CB"));
	}

	@Test
	public void optionalFieldsStayOutWhileNullAndLongRecordsTakeTwoLengthBytes() {
		VAidData visa = new VAidData();
		assertFalse(visa.formTLVFormat().contains("DF5A"));
		assertFalse(visa.formTLVFormat().contains("DF8501"));
		visa.setStrProgramID_DF5A("0102");
		// 400 hex characters are 200 bytes, so DF8501 takes 81C8. With the other defaults and
		// DF5A, the inner fields reach 292 bytes, so 7F00 and 7F30 switch to the 82 form.
		char[] ddol = new char[400];
		Arrays.fill(ddol, '0');
		visa.setStrDefaultDDOL_DF8501(new String(ddol));
		String record = visa.formTLVFormat();
		assertTrue(record.contains("DF5A020102"));
		assertTrue(record.contains("DF850181C8"));
		assertTrue(record.startsWith("DF3601007F3082"));
		assertRecord(record, "A0000000031010");

		AmexAidData amex = new AmexAidData();
		// The DRL fields stay out while null; once set, 3F01 and 3F02 follow each other with
		// one-byte lengths.
		assertFalse(amex.formTLVFormat().contains("3F01"));
		amex.setStrDRLDefault_3F01("01");
		amex.setStrDRLNormal_3F02("02");
		assertTrue(amex.formTLVFormat().contains("3F0101013F020102"));
	}

	@Test
	public void capkRecordHoldsItsFourFieldsWithLongModulusLength() {
		// 496 hex characters are 248 bytes, F8, which is at least 128, so the modulus length is
		// 81F8. RID, index, modulus and exponent come in that order.
		char[] modulus = new char[496];
		Arrays.fill(modulus, 'A');
		CapkData capk = new CapkData();
		capk.setStrRid_9F06("A000000003");
		capk.setStrIndex_DF33("92");
		capk.setStrMode_DF34(new String(modulus));
		capk.setStrExp_DF35("03");
		assertEquals("9F0605A000000003DF330192DF3481F8" + new String(modulus) + "DF350103", capk.formTLVFormat());
	}
}
