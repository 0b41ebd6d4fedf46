/*
 * Byte and bitmap helpers that work on whole files or images in memory. The bitmap helpers recycle
 * bitmaps once they have been copied, so a bitmap passed with needRecycle true must not be used
 * afterwards.
 */
package nativeutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;

public class Util {

	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so quality 100 does not change the output; recycling waits until the
		// bytes have been written.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * The file's bytes from offset on, len of them or, with len -1, all to the end; null when the
	 * file can't be read.
	 */
	public static byte[] readFromFile(String path, int offset, int len) {
		try {
			RandomAccessFile in = new RandomAccessFile(path, "r");
			try {
				if (len == -1) {
					// For a 10-byte file and offset 4, len becomes 6. A range past the end makes
					// readFully throw, and the result is null.
					len = (int) (in.length() - offset);
				}
				byte[] b = new byte[len];
				in.seek(offset);
				in.readFully(b);
				return b;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The image scaled to fit width x height, or with crop to fill it and cut off what lies
	 * outside; null when it can't be decoded.
	 */
	public static Bitmap extractThumbNail(String path, int height, int width, boolean crop) {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		if (bmp == null) {
			return null;
		}
		// For a 400x200 image into width 100 and height 100: sx is 0.25 and sy is 0.5. Fitting
		// uses 0.25 and gives 100x50; cropping uses 0.5, gives 200x100, then cuts 50 from each
		// side to reach 100x100.
		float sx = (float) width / bmp.getWidth(), sy = (float) height / bmp.getHeight();
		float scale = crop ? Math.max(sx, sy) : Math.min(sx, sy);
		// Math.max keeps each side at least 1 pixel when the scale is tiny.
		Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
				Math.max(1, Math.round(bmp.getHeight() * scale)), true);
		// createScaledBitmap can return its input when the size is unchanged, and recycling it
		// then would destroy the result; the same holds for createBitmap below.
		if (scaled != bmp) {
			bmp.recycle();
		}
		if (!crop) {
			return scaled;
		}
		Bitmap cropped = Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2,
				(scaled.getHeight() - height) / 2, width, height);
		if (cropped != scaled) {
			scaled.recycle();
		}
		return cropped;
	}
}
