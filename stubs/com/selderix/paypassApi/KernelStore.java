package com.selderix.paypassApi;

import com.selderix.i9000s.api.emv.CAPK;
import com.selderix.i9000s.api.emv.ContactlessAidData;
import com.selderix.i9000s.api.emv.Funs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN, not the terminal's kernel: the in-memory state that PayPassApiJni and MirApiJni share
 * in code (each kernel holds its own instance). It walks the TLV that PayPassApi hands in, keeps
 * tags, AID records and CA keys, and drives the listener the way a tapped card would, so that
 * PayPassApi runs without the device's native kernels.
 */
public class KernelStore {
	private final Map<Integer, byte[]> tags = new HashMap<Integer, byte[]>();
	/** AID (hex) to its record as loaded */
	private final Map<String, byte[]> aids = new LinkedHashMap<String, byte[]>();
	/** RID and index (hex) to {RID, index, modulus, exponent} */
	private final Map<String, String[]> capks = new LinkedHashMap<String, String[]>();
	private PayPassApiJni.JniPayPassListener listener;

	public void setListener(PayPassApiJni.JniPayPassListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the TLV at off: {tag, value offset, value length}. 81 and 82 announce long lengths; 80
	 * is read as 128, the longest body that setTermPara writes with one length byte.
	 */
	private static int[] readTLV(byte[] buf, int off) {
		int tag = buf[off++] & 0xFF;
		if ((tag & 0x1F) == 0x1F) {
			do {
				tag = (tag << 8) | (buf[off] & 0xFF);
			} while ((buf[off++] & 0x80) == 0x80);
		}
		int len = buf[off++] & 0xFF;
		if (len > 0x80) {
			int n = len & 0x7F;
			len = 0;
			while (n-- > 0) {
				len = (len << 8) | (buf[off++] & 0xFF);
			}
		}
		return new int[] { tag, off, len };
	}

	/** The value of tag in buf[off, end), looking inside 7F30 and 7F00 templates; null if absent. */
	private static byte[] find(byte[] buf, int off, int end, int tag) {
		while (off < end) {
			int[] tlv = readTLV(buf, off);
			if (tlv[0] == tag) {
				return Arrays.copyOfRange(buf, tlv[1], tlv[1] + tlv[2]);
			}
			if (tlv[0] == 0x7F30 || tlv[0] == 0x7F00) {
				byte[] value = find(buf, tlv[1], tlv[1] + tlv[2], tag);
				if (value != null) {
					return value;
				}
			}
			off = tlv[1] + tlv[2];
		}
		return null;
	}

	private static String hex(byte[] b) {
		return b == null ? null : Funs.bytesToHexString(b);
	}

	/** Each key's bytes followed by CR LF; returns the count. */
	private static int writeList(Collection<String> keys, byte[] out) {
		int pos = 0;
		for (String key : keys) {
			byte[] b = Funs.StrToHexByte(key);
			System.arraycopy(b, 0, out, pos, b.length);
			out[pos + b.length] = '\r';
			out[pos + b.length + 1] = '\n';
			pos += b.length + 2;
		}
		return keys.size();
	}

	/** Keeps every TLV of buf[off, end) in the tag store, looking inside 7F30 and 7F00 templates. */
	private void keep(byte[] buf, int off, int end) {
		while (off < end) {
			int[] tlv = readTLV(buf, off);
			if (tlv[0] == 0x7F30 || tlv[0] == 0x7F00) {
				keep(buf, tlv[1], tlv[1] + tlv[2]);
			} else {
				tags.put(tlv[0], Arrays.copyOfRange(buf, tlv[1], tlv[1] + tlv[2]));
			}
			off = tlv[1] + tlv[2];
		}
	}

	/** Keeps every TLV of a 7F00 template; -1 for anything else. */
	public int setTermPara(byte[] buf, int len) {
		if (len < 2 || readTLV(buf, 0)[0] != 0x7F00) {
			return -1;
		}
		keep(buf, 0, len);
		return 0;
	}

	/** The stored value's length, 0 when absent. */
	public int getTagValue(int tag, byte[] out) {
		byte[] value = tags.get(tag);
		if (value == null) {
			return 0;
		}
		System.arraycopy(value, 0, out, 0, value.length);
		return value.length;
	}

	/** Keeps the record under the 9F06 found inside it; -1 without 9F06. */
	public int updateAID(byte[] buf, int len) {
		byte[] aid = find(buf, 0, len, 0x9F06);
		if (aid == null) {
			return -1;
		}
		aids.put(hex(aid), Arrays.copyOf(buf, len));
		return 0;
	}

	/** Records back to back, each ending with its 7F30 template. */
	public int updateAIDList(byte[] buf, int len) {
		int start = 0;
		for (int off = 0; off < len; ) {
			int[] tlv = readTLV(buf, off);
			off = tlv[1] + tlv[2];
			if (tlv[0] == 0x7F30) {
				if (updateAID(Arrays.copyOfRange(buf, start, off), off - start) != 0) {
					return -1;
				}
				start = off;
			}
		}
		return 0;
	}

	public int clearAIDs() {
		aids.clear();
		return 0;
	}

	public int getAIDList(byte[] out) {
		return writeList(aids.keySet(), out);
	}

	public List<ContactlessAidData> getAIDDetail() {
		List<ContactlessAidData> list = new ArrayList<ContactlessAidData>();
		for (Map.Entry<String, byte[]> e : aids.entrySet()) {
			list.add(new ContactlessAidData(e.getKey(), hex(e.getValue())));
		}
		return list;
	}

	/** Keeps a key of top-level TLVs under its RID and index; -1 without them. */
	public int updateCAPK(byte[] buf, int len, int ridTag, int indexTag, int modTag, int expTag) {
		String[] key = { hex(find(buf, 0, len, ridTag)), hex(find(buf, 0, len, indexTag)),
				hex(find(buf, 0, len, modTag)), hex(find(buf, 0, len, expTag)) };
		if (key[0] == null || key[1] == null) {
			return -1;
		}
		capks.put(key[0] + key[1], key);
		return 0;
	}

	/** Removes the key that the 9F06 and DF33 TLVs name; -1 when there is none. */
	public int deleteCAPK(byte[] buf, int len) {
		String rid = hex(find(buf, 0, len, 0x9F06));
		String index = hex(find(buf, 0, len, 0xDF33));
		return capks.remove(rid + index) == null ? -1 : 0;
	}

	public int clearCAPKs() {
		capks.clear();
		return 0;
	}

	public int getCAPKList(byte[] out) {
		return writeList(capks.keySet(), out);
	}

	public List<CAPK> getCAPKDetail() {
		List<CAPK> list = new ArrayList<CAPK>();
		for (String[] k : capks.values()) {
			list.add(new CAPK(k[0], k[1], k[2], k[3]));
		}
		return list;
	}

	private static byte[] bcd(int value, int bytes) {
		return Funs.StrToHexByte(String.format("%0" + (bytes * 2) + "d", value));
	}

	/**
	 * With no AID loaded: error 6 and stop. Else the first AID loaded stands for the application the
	 * card selects: its parameters go to the tag store, with the amounts (9F02, 9F03), type (9C),
	 * currency (5F2A) and exponent (5F36), as a tapped card would leave them. Asks for a PIN when
	 * forcePin is 1, then requests online.
	 */
	public void process(int transType, int currCode, int amount, int amountOther, int forcePin, int currExp) {
		if (aids.isEmpty()) {
			listener.onErrorInfor(6, "AID_PARAM_NOT_FIND");
			return;
		}
		byte[] record = aids.values().iterator().next();
		keep(record, 0, record.length);
		tags.put(0x9F02, bcd(amount, 6));
		tags.put(0x9F03, bcd(amountOther, 6));
		tags.put(0x9C, new byte[] { (byte) transType });
		tags.put(0x5F2A, bcd(currCode, 2));
		tags.put(0x5F36, new byte[] { (byte) currExp });
		if (forcePin == 1) {
			listener.requestImportPin(0, 0, String.valueOf(amount));
		}
		listener.onRequestOnline();
	}

	/** Keeps the PIN block as 99. */
	public int importPin(byte[] pin, int len) {
		tags.put(0x99, Arrays.copyOf(pin, len));
		return 0;
	}

	/** Keeps the response code as 8A; approved when res is 1, else declined. */
	public void importOnlineResp(int res, byte[] rc, int rcLen) {
		if (rc != null) {
			tags.put(0x8A, Arrays.copyOf(rc, rcLen));
		}
		listener.onTransResult((byte) (res == 1 ? 1 : 2));
	}

	public void abort() {
		listener.onTransResult((byte) 3);
	}
}
