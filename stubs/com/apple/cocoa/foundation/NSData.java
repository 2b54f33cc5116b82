// Stand-in for the Cocoa-Java bridge's NSData: holds bytes.
package com.apple.cocoa.foundation;

import java.util.Arrays;

public class NSData {
	private final byte[] data;

	public NSData(byte[] data) {
		this.data = data;
	}

	public int length() {
		return data.length;
	}

	public byte[] bytes(int location, int length) {
		return Arrays.copyOfRange(data, location, location + length);
	}
}
