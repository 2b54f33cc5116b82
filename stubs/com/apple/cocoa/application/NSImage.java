// Stand-in for the Cocoa-Java bridge's NSImage: an image made from encoded data.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSData;

import java.io.*;

import javax.imageio.ImageIO;

public class NSImage {
	private final NSData data;

	public NSImage(NSData data) {
		this.data = data;
	}

	public NSData TIFFRepresentation() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(ImageIO.read(new ByteArrayInputStream(data.bytes(0, data.length()))), "tiff", out);
		return new NSData(out.toByteArray());
	}
}
