/*
 * Drives Share's WeChat sharing against the WXAPIFactory stub and Robolectric's package manager
 * shadow. It checks the result codes when WeChat is absent, too old or new enough, and then the
 * requests the stub logs under the WXAPI tag. The images are real PNG files written to the
 * activity's files directory. NATIVE graphics mode lets Bitmap compression produce real bytes, so
 * file and thumb sizes can be compared.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import nativeutils.Util;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
	/**
	 * JUnit builds a fresh instance for each test, so each test gets its own resumed activity and
	 * package manager state.
	 */
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void sharesTextImageAndAppMessageOnlyWithASupportingWeChat() throws Exception {
		Share.init(activity);
		// No package is installed yet, so the stub reports WeChat as absent, and shareText answers
		// 2.
		assertEquals(2, Share.shareText(WeChatShare.TO_FRIEND, "hello"));
		// The stub returns versionCode as the supported API level. This one is enough for text to
		// a friend (0) but not for the moment scene (3), and one more (0x21020001) passes for
		// moments.
		installWeChat(0x21020000);
		assertEquals(0, Share.shareText(WeChatShare.TO_FRIEND, "hello"));
		assertEquals(3, Share.shareText(WeChatShare.TO_MOMENT, "hello"));
		installWeChat(0x21020001);
		// Even with a supporting WeChat, a path that does not exist gives 4.
		assertEquals(4, Share.shareImage(WeChatShare.TO_MOMENT, "/no/such/image.png"));

		File image = new File(activity.getFilesDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		File notAnImage = new File(activity.getFilesDir(), "notes.png");
		// An empty file with a .png name cannot be decoded as an image, and it also gives 4.
		new FileOutputStream(notAnImage).close();
		assertEquals(4, Share.shareImage(WeChatShare.TO_MOMENT, notAnImage.getPath()));
		assertEquals(0, Share.shareImage(WeChatShare.TO_MOMENT, image.getPath()));
		assertEquals(0, Share.shareApp(WeChatShare.TO_FRIEND, image.getPath(), "title", "desc", "ext"));

		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("WXAPI");
		// Exactly three entries: the three calls that returned 0, in order, so none of the failing
		// calls reached sendReq.
		assertEquals(3, sent.size());
		// TO_FRIEND maps to scene 0, and the transaction is a type prefix followed by digits.
		assertTrue(sent.get(0).msg.matches("sendReq transaction=text\\d+ scene=0 type=WXTextObject text=hello .*"));
		String imageSent = sent.get(1).msg;
		// The expected thumb size is the byte count of a blank 200x200 bitmap after
		// Util.bmpToByteArray. It matches only because the shared 800x600 image is blank too.
		assertTrue(imageSent, imageSent.matches("sendReq transaction=img\\d+ scene=1 type=WXImageObject "
				+ "imagePath=.*/shareImg.jpg .* thumb=" + Util.bmpToByteArray(Bitmap.createBitmap(200, 200,
				Bitmap.Config.ARGB_8888), true).length + " bytes"));
		// Pulls the imagePath out of the log line and checks that the shareImg.jpg copy has the
		// same length as the original PNG.
		assertTrue(new File(imageSent.replaceAll(".*imagePath=(\\S+) .*", "$1")).length() == image.length());
		// fileData is the whole image file read from the given path, so its byte count equals
		// image.length(). The thumb must be non-empty.
		assertTrue(sent.get(2).msg, sent.get(2).msg.matches("sendReq transaction=appdata\\d+ scene=0 type=WXAppExtendObject "
				+ "extInfo=ext fileData=" + image.length() + " bytes title=title description=desc thumb=[1-9]\\d* bytes"));
	}

	/**
	 * The package manager shadow keys packages by name, so a second install replaces the earlier
	 * WeChat version.
	 */
	private void installWeChat(int versionCode) {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.versionCode = versionCode;
		shadowOf(activity.getPackageManager()).installPackage(weChat);
	}
}
