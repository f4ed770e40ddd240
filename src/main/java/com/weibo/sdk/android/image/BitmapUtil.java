package com.weibo.sdk.android.image;

import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用于计算图片的大小与解析度是否在要求的范围之内
 * <br>isWithinSizeLimit(Rect rect) 测试方法
 * <br>calculateInSampleSize 计算图片拉伸比
 */
public final class BitmapUtil {

	//单张图片最大占用内存(byte)
	private static final int IMAGE_MAX_BITMAP = 5*1024*1024;
	
	/**
	 * 测试该图片宽高情况下，按每像素2字节计算，所占用的内存是否在限制之内
	 * @param rect 该图片的宽高
	 * @return boolean
	 */
	public static boolean isWithinSizeLimit(Rect rect) {
		// Counted at 2 bytes per pixel in int arithmetic. For example, 1600x1600 needs 5,120,000
		// bytes, which is under the 5,242,880-byte limit.
		return rect.width() * rect.height() * 2 <= IMAGE_MAX_BITMAP;
	}
	
	/**
	 * 计算图片拉伸比
	 * @param rect 该图片的宽高
	 * @return 图片应拉伸的倍数
	 */
	public static int calcSampleSize(Rect rect) {
		// Done in double so large sizes cannot overflow. For example, 4000x3000 gives 24,000,000 /
		// 5,242,880 ≈ 4.58, which truncates to 4. The result is never below 1.
		double size = (double)rect.width() * (double)rect.height() * 2.0 / (double)IMAGE_MAX_BITMAP;
		return size >= 1.0 ? (int)size :1;
	}
	
	/**
	 * 计算图片拉伸比
	 * @param outWidth 图片宽度
	 * @param outHeight 图片高度
	 * @param reqWidth 要求宽度
	 * @param reqHeight 要求高度
	 * @return 图片拉伸比，宽高为0时返回1
	 */
	public static int calculateInSampleSize(int outWidth, int 
			outHeight, int reqWidth, int reqHeight) {
		if(0 == outHeight || 0 == outWidth || 0 == reqHeight || 0 == reqWidth){
			return 1;
		}
		// Integer division, tried with the requested size in both orientations, keeping the
		// smaller result. For example, out 4000x3000 and req 400x300 give max(10,10)=10 and
		// max(13,7)=13, so it returns 10.
		int inSampleSize1 = Math.max(outWidth/reqWidth, outHeight/reqHeight);
		int inSampleSize2 = Math.max(outWidth/reqHeight, outHeight/reqWidth);
		
		return Math.min(inSampleSize1, inSampleSize2);
	}
	
	public static boolean isImage(byte[] bytes){
		return isImage(new ByteArrayInputStream(bytes));
	}
	
	/**
	 * Decodes bounds only, so no pixel memory is used. A non-null stream is always closed. Returns
	 * true only when both dimensions are positive; null gives false.
	 */
	public static boolean isImage(InputStream is){
		if(is != null){
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is instanceof BufferedInputStream ? is : new BufferedInputStream(is), null, opt);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return opt.outHeight > 0 && opt.outWidth > 0;
		}
		return false;
	}
	
	/**
	 * A missing file gives false.
	 */
	public static boolean isImage(String pathName){
		try {
			return BitmapUtil.isImage(new FileInputStream(pathName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
}
