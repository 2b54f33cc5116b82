/*
 * Bridges Cocoa images and Java ImageIO through in-memory byte buffers. Constructing an instance
 * prints the ImageIO reader and writer format names and MIME types. Saving takes an NSImage's TIFF
 * bytes, decodes them with ImageIO and writes them to a file in the requested format. Loading
 * decodes a file with ImageIO and re-encodes it as PNG inside NSData. Each method prints the
 * exception message and returns false or null on failure.
 */
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

public class JavaImageLoader {

	private static void printlist(String[] names, String title) {
		System.out.println(title);
		int n = names.length;
		for (int i=0; i<n; i++) {
			System.out.println("\t"+names[i]);
		}
	}
	
	public JavaImageLoader() {
		System.out.println("==================================");
		System.out.println("Initializing java Image loader. List of supported formats");
		System.out.println("==================================");
		String[] readerNames = ImageIO.getReaderFormatNames();
		printlist(readerNames, "Reader names:");
		String[] readerMimes = ImageIO.getReaderMIMETypes();
		printlist(readerMimes, "Reader MIME types:");
		String[] writerNames = ImageIO.getWriterFormatNames();
		printlist(writerNames, "Writer names:");
		String[] writerMimes = ImageIO.getWriterMIMETypes();
		printlist(writerMimes, "Writer MIME types:");
	}
	
	public boolean saveWithImageIO(NSImage nsimage, String path, String format) {
		try {
			NSData tiffData = nsimage.TIFFRepresentation();
			// The range from 0 to length copies the whole TIFF representation into a Java array.
			byte[] data = tiffData.bytes(0,tiffData.length());
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			// Returns null if no reader recognises the TIFF data; write then throws, and the catch
			// returns false.
			BufferedImage bim = ImageIO.read(bis);
			bis.close();
			// Returns false when no writer is registered for the format name.
			return ImageIO.write(bim, format, new File(path));
			
		} catch (Exception e) {
			System.out.println("Crash in saveWithImageIO:"+e.getMessage());
			return false;
		}
	}
	
	public NSData loadWithImageIO(String s) {
		try {
			System.out.println("Should load image: from java"+s);
			File f = new File(s);
			BufferedImage bPic = ImageIO.read(f);
			// A null image means no registered reader recognised the file.
			if (bPic==null) return null;
			System.out.println("Java loaded pic OK:"+bPic.getWidth(null)+"x"+bPic.getHeight(null));
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			System.out.println("Will convert to PNG representation to create NSImage... (VERY SLOW, but so easy to code.)");

			ImageIO.write(bPic, "png", bOut);
			System.out.println("Size of (re)PNG rep:"+bOut.size());
			NSData d = new NSData(bOut.toByteArray());

			return d;
		} catch (Exception e) {
			System.out.println("Crash in java load image:"+e.getMessage());
			return null;
		}

	}
}
