package com.fenredor.xgsdk.data.common;

/**
 * Java side of the native xgsdk-dump-collector library, which writes native crash dumps.
 */
public class DumpCollector {
	public native void init(String path);
}
