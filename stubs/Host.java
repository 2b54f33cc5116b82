// Stand-in for the Cocoa application that calls JavaImageLoader.
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSData;

public class Host {
	public static void main(String[] args) throws Exception {
		JavaImageLoader loader = new JavaImageLoader();
		if (args.length < 3) return;
		NSData data = loader.loadWithImageIO(args[0]);
		System.out.println(data != null && loader.saveWithImageIO(new NSImage(data), args[1], args[2]));
	}
}
