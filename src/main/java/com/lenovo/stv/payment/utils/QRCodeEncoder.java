/*
 * Renders text as a square QR code bitmap in chosen colors and can overlay a centered logo. The
 * shorter overloads fill in black, white and no logo and all reach the five-argument version,
 * which encodes with the shared HINTS, turns each matrix cell into one pixel and passes the result
 * to addLogoToQRCode.
 */
package com.lenovo.stv.payment.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {
	/**
	 * Static and shared by every call: UTF-8 text, error correction level H, the strongest of the
	 * four, and no quiet-zone margin.
	 */
	public static final Map<EncodeHintType, Object> HINTS = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
	static {
		HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码字符集
		HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置容错级别
		HINTS.put(EncodeHintType.MARGIN, 0);//设置空白边距的宽度
	}
	public static Bitmap syncEncodeQRCode(String content, int width) {
		return syncEncodeQRCode(content, width, Color.BLACK, Color.WHITE, null);
	}

	public static Bitmap syncEncodeQRCode(String content, int width, int color) {
		return syncEncodeQRCode(content, width, color, Color.WHITE, null);
	}

	public static Bitmap syncEncodeQRCode(String content, int width, int color, Bitmap logo) {
		return syncEncodeQRCode(content, width, color, Color.WHITE, logo);
	}

	public static Bitmap syncEncodeQRCode(String content, int width, int color, int background, Bitmap logo) {
		Bitmap bitmap = null;
		try {
			MultiFormatWriter writer = new MultiFormatWriter();
			// Asking for width by width makes the matrix the bitmap's size, so matrix coordinates
			// map one to one onto pixels.
			BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, width, HINTS);
			// Row-major: pixel (x, y) sits at y * width + x, and width 300 needs 90000 ints.
			int[] pixels = new int[width * width];
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						pixels[y * width + x] = color;
					} else {
						pixels[y * width + x] = background;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, width);
			return addLogoToQRCode(bitmap, logo);
		} catch (Exception e) {
		}
		// Any failure, such as encoding empty content, ends here with null.
		return null;
	}

	public static Bitmap addLogoToQRCode(Bitmap src, Bitmap logo) {
		// Without a logo the source bitmap itself is returned, not a copy.
		if (src == null || logo == null) {
			return src;
		}
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		// Scales the logo to a fifth of the code's width: a 300 px code with a 100 px logo gives
		// 0.6, so the logo ends up 60 px wide.
		float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
		Bitmap bitmapRet = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmapRet);
			canvas.drawBitmap(src, 0, 0, null);
			// Scaling around the center keeps a logo that is drawn centered in unscaled
			// coordinates centered; in the example it spans 100 to 200 before scaling and 120 to
			// 180 after.
			canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
			canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			bitmapRet = null;
		}
		return bitmapRet;
	}
}
