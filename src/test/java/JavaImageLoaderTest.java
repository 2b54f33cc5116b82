/*
 * Tests JavaImageLoader against ImageIO. The load helper fills a fixed 3x2 image, writes it to a
 * temporary BMP and loads it, so the result should be PNG bytes. assertImage checks a format
 * signature and that decoding gives the same pixels. Saving must re-encode in the named format,
 * and bad paths, format names or a null image must give null or false.
 */
import static org.junit.Assert.*;

import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSData;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JavaImageLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final JavaImageLoader loader = new JavaImageLoader();
	private final BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);

	private NSData load() throws IOException {
		// Pixel i goes to column i%3, row i/3; for example, i=4 lands at (1,1).
		for (int i = 0; i < 6; i++) image.setRGB(i % 3, i / 3, 0x4080C0 * i);
		File in = tmp.newFile("in.bmp");
		ImageIO.write(image, "bmp", in);
		return loader.loadWithImageIO(in.getPath());
	}

	private void assertImage(byte[] bytes, String magic) throws IOException {
		// PNG carries "PNG" in bytes 1 to 3, and BMP starts with "BM".
		assertTrue(new String(bytes, 0, 4).contains(magic));
		BufferedImage got = ImageIO.read(new ByteArrayInputStream(bytes));
		assertEquals(3, got.getWidth());
		assertArrayEquals(image.getRGB(0, 0, 3, 2, null, 0, 3), got.getRGB(0, 0, 3, 2, null, 0, 3));
	}

	@Test
	public void listsFormats() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// A fresh loader is built here because the field's loader printed before output was
		// redirected.
		System.setOut(new PrintStream(printed));
		new JavaImageLoader();
		System.setOut(out);
		// (?s) lets the dot cross line breaks.
		assertTrue(printed.toString().matches("(?s).*Writer names:.*\tpng\n.*\timage/png\n.*"));
	}

	@Test
	public void loadGivesPng() throws IOException {
		NSData data = load();
		assertImage(data.bytes(0, data.length()), "PNG");
	}

	@Test
	public void saveWritesFormat() throws IOException {
		File out = new File(tmp.getRoot(), "out.bmp");
		assertTrue(loader.saveWithImageIO(new NSImage(load()), out.getPath(), "bmp"));
		assertImage(Files.readAllBytes(out.toPath()), "BM");
	}

	@Test
	public void failures() throws IOException {
		assertNull(loader.loadWithImageIO(tmp.getRoot() + "/missing.bmp"));
		assertFalse(loader.saveWithImageIO(new NSImage(load()), tmp.getRoot() + "/out.x", "nosuch"));
		assertFalse(loader.saveWithImageIO(null, "x", "png"));
	}
}
