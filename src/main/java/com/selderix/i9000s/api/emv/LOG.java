/*
 * Writes each log line to standard output, with a D/, I/ or E/ prefix before the tag; no level is
 * filtered out.
 */
package com.selderix.i9000s.api.emv;

/**
 * 日志输出：每行写到标准输出，库在设备外（普通JVM）也能运行。
 */
public class LOG {
	public static void d(String tag, String msg) {
		System.out.println("D/" + tag + ": " + msg);
	}

	public static void i(String tag, String msg) {
		System.out.println("I/" + tag + ": " + msg);
	}

	public static void e(String tag, String msg) {
		System.out.println("E/" + tag + ": " + msg);
	}
}
