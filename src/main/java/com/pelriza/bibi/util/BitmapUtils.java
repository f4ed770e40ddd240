/*
 * Image helpers for rotation, rounding, sizing and compression. Rotation and compression decode an
 * image, rewrite a file and put the resulting bitmap into ImageLoader's memory cache under the
 * image path. comp chooses a JPEG quality and sample size, then hands the decoded bitmap to
 * compressImage. compressImage recompresses it as JPEG until it is at most 50 KB, decodes that and
 * writes it as PNG under a month-named folder. Layout helpers size views from
 * KScreen.screenSize.x.
 */
package com.pelriza.bibi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class BitmapUtils {
	/**
	 * Any orientation other than the three plain rotations, including a missing tag or a read
	 * failure, gives 0.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return degree;
	}
	
	public static String rotateBitmapByDegree(int degree, String bitPath) {//bitPath位图本地路径
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap returnBm = null;
		int error = 0;
		boolean isdone = true;
		// Decoding starts at a sample size of 2 and grows by one after each OutOfMemoryError, so
		// the attempts use 2, 3 and 4 before giving up.
		int i = 2;
		while (isdone) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = i++;
				returnBm = BitmapFactory.decodeFile(bitPath, options);
				isdone = false;
			} catch (OutOfMemoryError e) {
				ULogger.e("BitmapUtils rotateBitmapByDegree OOM");
				if (++error == 3) { // 连续三次OOM后放弃
					isdone = false;
				}
			} 
		}
		// Three OutOfMemoryErrors, or a file that can't be decoded, leave returnBm null and the
		// method returns null.
		if (returnBm == null) {
			return null;
		}
		try {
			// If rotating runs out of memory, returnBm still holds the unrotated, subsampled
			// bitmap, and that is what gets written.
			returnBm = Bitmap.createBitmap(returnBm, 0, 0, returnBm.getWidth(), returnBm.getHeight(), matrix, true);
			ImageLoader.getInstance().addBitmapToMemoryCache(bitPath, returnBm);
		} catch (OutOfMemoryError e) {
			ULogger.e("BitmapUtils rotateBitmapByDegree OOM");
		} 
		/**
		 * 将图片放到硬盘中去
		 */
		File saveFile = new File(bitPath);
		// The image at bitPath is deleted and rewritten in place, so the returned path is
		// unchanged; it is returned even if writing fails.
		if (saveFile.exists()) {
			saveFile.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(saveFile);
			// PNG is lossless, so the quality 0 here is ignored.
			returnBm.compress(Bitmap.CompressFormat.PNG, 0, fos);
			fos.flush();
			fos.close();
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (returnBm != null) {
			ImageLoader.getInstance().addBitmapToMemoryCache(bitPath, returnBm);
			System.gc();
		}
		return bitPath;
	}

	/**
	 * 把圆角效果添加到Bitmap上
	 * <p>
	 * 方法说明：
	 * 
	 * @param src
	 * @return
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap src) {

		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();

		final Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());

		final RectF rectF = new RectF(rect);

		// A corner radius of half the width turns a square source into a circle; width/2 is
		// integer division.
		float roundPx = src.getWidth() / 2;// 头像圆角度
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps source pixels only where the rounded rectangle was painted, leaving the
		// corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		// Every call caches under the same fixed key "bitmap".
		ImageLoader.getInstance().addBitmapToMemoryCache("bitmap", output);
		return output;
	}

	/**
	 * Example with screenSize.x 1080: a 1000×500 logo narrows to 540×270, and a 200×300 logo is
	 * under 270 wide so it doubles to 400×600. A failure such as a null logo leaves the default
	 * half-width square.
	 */
	public static ViewGroup.LayoutParams BitmapHightAndWidth(Bitmap logo) {
		ViewGroup.LayoutParams llp = new FrameLayout.LayoutParams(
				KScreen.screenSize.x / 2, KScreen.screenSize.x / 2);
		try {
			int h = logo.getHeight();
			int w = logo.getWidth();

			if (w > KScreen.screenSize.x / 2) {
				h = h * (KScreen.screenSize.x / 2) / w;
				w = KScreen.screenSize.x / 2;
			}
			if (w < KScreen.screenSize.x / 4) {
				w = w * 2;
				h = h * 2;
			}

			llp.height = h;
			llp.width = w;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return llp;
	}

	public static String compressImage(Bitmap image, String iamgePath) { // 图片压缩但Bitmap依然在内存中
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Bitmap nbit = null;
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		try {
			// The first pass repeats quality 100, then each pass lowers it by 10. A quality below
			// 0 makes compress throw; the empty catch swallows it, leaving nbit null.
			while (baos.toByteArray().length / 1024 > 50) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				options -= 10;// 每次都减少10
			}

			nbit = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
			ImageLoader.getInstance().addBitmapToMemoryCache(iamgePath, nbit);
		} catch (Exception e) {

		}

		String path = FileCenter.getRootFileDir();
		Calendar c = Calendar.getInstance();

		// Calendar.MONTH is zero-based, so January writes to "M0".
		path += "M" + c.get(Calendar.MONTH);

		File mydir = new File(path);
		mydir.mkdirs();
		// iamgePath must contain "/", since the file name is taken from its last slash onward,
		// slash included.
		String needPath = path + iamgePath.substring(iamgePath.lastIndexOf("/"));

		/**
		 * 将图片放到硬盘中去
		 */
		File saveFile = new File(needPath);
		if (saveFile.exists()) {
			saveFile.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(saveFile);
			// A null nbit throws here and is caught, yet needPath is still returned.
			nbit.compress(Bitmap.CompressFormat.PNG, 0, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}

		return needPath;
	}

	/**
	 * 压缩图片并保存
	 * 
	 * @param image
	 * @return
	 */
	public static String comp(Bitmap image, final String localurl, int quality) {// 压缩图片不在内存中只是保存在缓存中
		if (image == null) {
			return localurl;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = quality;
		Bitmap bitmap;
		try {
			
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// Integer division drops partial kilobytes before the size checks.
			double sizeInK = baos.toByteArray().length / 1024;

			// Above 2048 KB the first branch always applies, so the quality becomes 30; from 1025
			// to 2048 KB it becomes 50.
			if (sizeInK > 1024) {
				if (sizeInK > 2 * 1024) {
					options = 30;
				} else if (sizeInK > 3 * 1024) {
					options = 20;
				} else if (sizeInK > 4 * 1024) {
					options = 10;
				} else {
					options = 50;
				}
				baos.reset();// 重置baos即清空baos
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}

			// 把压缩后的数据baos存放到ByteArrayInputStream中
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(isBm, null, opt);
			opt.inJustDecodeBounds = false;
			int w = opt.outWidth;
			int h = opt.outHeight;
			float hh = 800f; // 这里设置高度为800f
			float ww = 480f;// 这里设置宽度为480f
			int be = 1;// be=1表示不缩放
			// The sample size divides the longer side by 480 for landscape or by 800 for portrait;
			// square images are not scaled. Example: 1920×1080 gives 1920/480 = 4.
			if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
				be = (int) (opt.outWidth / ww);
			} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
				be = (int) (opt.outHeight / hh);
			}
			if (be <= 0)
				be = 1;
			opt.inSampleSize = be;// 设置缩放比例
			// .decodeStream接口创建新的图片，而不是把旧的修改了。

			bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, opt);
			// decodeStream方法用于创建一个图片，生成新的图片将返回给bitmap

			ImageLoader.getInstance().addBitmapToMemoryCache(localurl, bitmap);

			if (bitmap == null) {
				return localurl;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception or OutOfMemoryError retries the whole method at quality 50.
			return comp(image, localurl, 50);
		} catch (OutOfMemoryError e) {
			return comp(image, localurl, 50);
		}
		return compressImage(bitmap, localurl);
	}

	/**
	 * 判断图片的宽和高是否都不小于292像素
	 * 
	 * @param bigmap
	 * @return
	 */
	public static boolean IsBigBigmap(String bigmap) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(bigmap, opt);
		int w = opt.outWidth;
		int h = opt.outHeight;
		// True only when both sides are at least 292. If w>h the first test passes and h must
		// reach 292, and the mirror case holds when h>w.
		return (w > h || w >= 292) && (h > w || h >= 292);
	}

	/**
	 * 将图片显示的宽和高设置为固定的比例
	 * 
	 * @param iwidth
	 *            图片显示的宽
	 * @param ratio
	 *            长和宽的比例，4为1:4
	 * @return 返回根据宽和长的比例计算出来的高的参数布局
	 */
	public static ViewGroup.LayoutParams setImageWightToHeight(int iwidth,
			int ratio) {
		ViewGroup.LayoutParams params;
		if (iwidth > 0) {
			// Height is width divided by ratio in integers, so 1080 with ratio 4 gives 270, and
			// ratio 0 throws ArithmeticException. A non-positive width falls back to the screen
			// width.
			params = new LinearLayout.LayoutParams(iwidth, iwidth / ratio);
		} else {
			params = new LinearLayout.LayoutParams(KScreen.screenSize.x,
					KScreen.screenSize.x / ratio);
		}

		ULogger.e(params.width + "    " + params.height);
		return params;
	}

}
