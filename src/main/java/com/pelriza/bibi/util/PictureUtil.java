/*
 * Loads, resizes, caches and displays images. Disk cache paths come from getPicCacheName, which
 * hashes a URL or name into the cache temp directory. fileExist checks those files and refreshes
 * their modification time, and the putPicSelf overloads write a file only when it is absent. The
 * loadPicture overloads look in that cache first and decode from it on the calling thread; on a
 * miss they download on a worker (an AsyncTask, a new Thread, HiPigApp's handlerWorker or
 * threadPool), store the file and pass the result back through a Handler to update an ImageView.
 * Decoders read the image bounds first with inJustDecodeBounds, pick an inSampleSize from them,
 * and often add the result to ImageLoader's memory cache.
 */
package com.pelriza.bibi.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelriza.bibi.common.AppConstants;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.request.NetBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Date;

/**
 * 图片处理工具包
 * 
 */
@SuppressLint("SdCardPath")
public class PictureUtil {

	/**
	 * 照片墙细节图
	 */
	public final static int PICTURE_WALL_DETAILED = 0;

	/**
	 * 照片墙缩略图
	 * 
	 */
	public final static int PICTURE_WALL_THUMBNAIL = 1;

	/**
	 * 列表小图 1/1
	 */
	public final static int PICTURE_LIST = 2;

	/**
	 * 海报图1/1
	 */
	public final static int PICTURE_POSTER = 3;

	/**
	 * 海报列表大图
	 */
	public final static int PICTURE_POSTER_LIST_BIG = 4;

	/**
	 * 海报列表小图
	 * 
	 */
	public final static int PICTURE_POSTER_LIST_SMALL = 5;

	/**
	 * 默认
	 */
	public final static int PICTURE_DEFAULT = 6;

	/**
	 * 微群，微话题发表grid小图
	 */
	public final static int PICTURE_POSTER_GRID_SMALL = 7;

	/**
	 * 微群，微话题发表grid大图
	 */
	public final static int PICTURE_POSTER_GRID_BIG = 8;
	
	/*
	 * 处理前的图片
	 */
	public final static int PICTURE_FORMER = 20;
	
	/*
	 * 处理前的图片
	 */
	public final static int PICTURE_POSTER_FORMER = 10;

	/**
	 * Target sizes for the scale cases of getBitmap(int, String), read from AppConstants when the
	 * class is first loaded; later changes to the screen size are not seen here.
	 */
	private static int pictureWallDetailedWidht = AppConstants.screenWidth;
	private static int pictureWallDetailedHeight = AppConstants.screenHeight;

	/**
	 * One third of the screen in each direction, e.g. a 1080x1920 screen gives 360x640.
	 */
	private static int pictureWallThumbnailWidth = AppConstants.screenWidth / 3;
	private static int pictureWallThumbnailHeight = AppConstants.screenHeight / 3;

	private static int pictureListWidth = AppConstants.screenWidth / 2;

	private static int picturePosterWidth = AppConstants.screenWidth;

	/**
	 * Given in dp and rewritten in place to pixels by init(), so until an instance exists these
	 * hold the raw values.
	 */
	private static int picturePosterListBigWidth = 107;
	private static int picturePosterListBigHeight = 80;

	private static int picturePosterListSmallWidth = 83;
	private static int picturePosterListSmallHeight = 70;

	/**
	 * Unlike the poster list sizes, these are not passed through init() and are used as plain
	 * pixel counts.
	 */
	private static int pictureGridListSmallWidth = 100;
	private static int pictureGridListSmallHeight = 90;

	/**
	 * Shared instance built by getInstance; creating it also runs init, which rewrites the static
	 * poster sizes above.
	 */
	private static PictureUtil pictureUtil = null;

	/**
	 * Items of the choosePhoto dialog; the clicked index (0 album, 1 camera) selects the branch in
	 * its listener.
	 */
	private static String[] option = { "手机相册", "相机拍摄" };

	private Context mContext = null;

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private PictureUtil(Context context) {
		// The context must be stored before init(), which passes it to CommUtil.dip2px.
		mContext = context;
		init();
	}

	/**
	 * 获取实例
	 * 
	 * @param context
	 * @return 单例
	 */
	public static PictureUtil getInstance(Context context) {
		// Only the first call builds the instance; later calls return it and ignore their context
		// argument.
		if (pictureUtil == null) {
			pictureUtil = new PictureUtil(context);
		}
		return pictureUtil;
	}

	private void init() {
		// Overwrites the static dp sizes with their converted values; because they are static, a
		// second run would convert pixel values again, which the single instance from getInstance
		// keeps from happening.
		picturePosterListBigWidth = CommUtil.dip2px(mContext, picturePosterListBigWidth);
		picturePosterListBigHeight = CommUtil.dip2px(mContext, picturePosterListBigHeight);
		picturePosterListSmallWidth = CommUtil.dip2px(mContext, picturePosterListSmallWidth);
		picturePosterListSmallHeight = CommUtil.dip2px(mContext, picturePosterListSmallHeight);
	}

	/**
	 * 按图片类型缩放加载图片
	 * 
	 * @param type
	 *            图片类型
	 * @param path
	 *            图片路径
	 * @return 图片，失败时为null
	 */
	public Bitmap getBitmap(int type, String path) {

		Bitmap bitmap = null;
		try {
			float scale = 1;
			Options options = new Options();
			options.inPreferredConfig = Config.RGB_565;

			options.inPurgeable = true;
			options.inInputShareable = true;
			// First pass fills only outWidth and outHeight; no pixel memory is allocated.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(path, options);

			// Each case divides the source size by the target size with integer division and,
			// where both axes are checked, keeps the larger ratio. E.g. a 2160x3840 image as
			// PICTURE_WALL_THUMBNAIL with targets 360x640 gives 6 and 6, so scale is 6.
			// PICTURE_POSTER_LIST_BIG, PICTURE_DEFAULT and PICTURE_POSTER_GRID_BIG have no case
			// and keep scale 1.
			switch (type) {
			case PICTURE_WALL_DETAILED:
				// Integer division truncates: a 1500-wide image against a 1080 target gives 1, so
				// it is decoded at full width.
				scale = options.outWidth / pictureWallDetailedWidht;
				scale = (scale > (options.outHeight / pictureWallDetailedHeight)) ? scale : (options.outHeight / pictureWallDetailedHeight);
				break;
			case PICTURE_WALL_THUMBNAIL:
				scale = options.outWidth / pictureWallThumbnailWidth;
				scale = (scale > (options.outHeight / pictureWallThumbnailHeight)) ? scale : (options.outHeight / pictureWallThumbnailHeight);
				break;
			case PICTURE_LIST:
				scale = options.outWidth / pictureListWidth;
				break;
			case PICTURE_POSTER:
				scale = options.outWidth / picturePosterWidth;
				break;
			// Width is compared with the poster width and height with the screen height used for
			// detail images.
			case PICTURE_POSTER_FORMER:
				scale = options.outWidth / picturePosterWidth;
				scale = (scale > (options.outHeight / pictureWallDetailedHeight)) ? scale : (options.outHeight / pictureWallDetailedHeight);
				break;
			case PICTURE_POSTER_LIST_SMALL:
				scale = options.outWidth / picturePosterListSmallWidth;
				scale = (scale > (options.outHeight / picturePosterListSmallHeight)) ? scale : (options.outHeight / picturePosterListSmallHeight);
				break;
			case PICTURE_POSTER_GRID_SMALL:
				scale = options.outWidth / pictureGridListSmallWidth;
				scale = (scale > (options.outHeight / pictureGridListSmallHeight)) ? scale : (options.outHeight / pictureGridListSmallHeight);
				break;
			case PICTURE_FORMER:
				// 计算结果未用于缩放
				float formerScale = options.outWidth / pictureGridListSmallWidth;
				break;
				
			}

			// The decoder rounds inSampleSize down to a power of two, so 6 decodes as 4, and a
			// value of 1 or less means full size.
			options.inSampleSize = (int) scale;

			// Very large images are halved even when the type asked for full size; e.g. 3024x4032
			// as PICTURE_DEFAULT gives scale 1, then 2 here.
			if (options.inSampleSize <= 1) {
				if (options.outWidth >= 3000 || options.outHeight >= 3000) {
					options.inSampleSize = 2;
				}
			}

			// Second pass decodes the pixels with the chosen sample size.
			options.inJustDecodeBounds = false;

			options.inInputShareable = true;
			options.inPurgeable = true;
			try {
				bitmap = BitmapFactory.decodeFile(path, options);
				// Cached in ImageLoader's memory cache under the file path passed in, not under
				// the source URL.
				ImageLoader.getInstance().addBitmapToMemoryCache(path, bitmap);
			} catch (OutOfMemoryError error) {
				// Running out of memory while decoding is only logged, and the method returns
				// null.
				ULogger.i("" + error);
			}

		} catch (Exception e) {
			// Any other failure during either pass also ends with a null result.
			bitmap = null;
			ULogger.e(e);
		}
		return bitmap;
	}

	/**
	 * 从byte数组中获取图片
	 * 
	 * @param byteStream
	 * @return 图片
	 */
	public static Bitmap getBitmapFromByte(byte[] byteStream) {

		// byteStream must not be null; bytes that are not a decodable image give null.
		return BitmapFactory.decodeByteArray(byteStream, 0, byteStream.length);
	}

	/****************************************************************************************/

	/**
	 * 检查本地缓存
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 存在时返回文件，否则为null
	 */
	public static File fileExist(String filePath) {
		File cacheFile = new File(filePath);
		if (cacheFile.exists()) {
			// Each hit refreshes the modification time, so a file's age reflects its last lookup
			// rather than its creation.
			cacheFile.setLastModified(new Date().getTime());
		} else {
			cacheFile = null;
		}
		return cacheFile;
	}

	/**
	 * Builds decode options that shrink the file toward reqWidth x reqHeight using the larger of
	 * the two ratios, truncated to int. E.g. 4000x3000 toward 800x800 gives 5 and 3.75, so
	 * inSampleSize 5, which the decoder applies as 4. Any zero size, requested or read, leaves
	 * inSampleSize at its default.
	 */
	public final static BitmapFactory.Options getPicOption(String filePath, int reqWidth, int reqHeight) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int oldWidth = options.outWidth;
		int oldHeight = options.outHeight;
		options.inDither = false;
		// ARGB_4444 here, while the byte-array variant prefers RGB_565.
		options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		options.inTargetDensity = 96;
		options.inScaled = true;

		if (oldWidth != 0 && oldHeight != 0 && reqWidth != 0 && reqHeight != 0) {
			float widthRatio = (float) oldWidth / (float) reqWidth;
			float heightRatio = (float) oldHeight / (float) reqHeight;
			options.inSampleSize = (int) (heightRatio > widthRatio ? heightRatio : widthRatio);

		}
		options.inJustDecodeBounds = false;
		return options;
	}

	/**
	 * 压缩并缩放图片
	 * 
	 * @return 缩放后的图片
	 */
	public final static Bitmap getBitmapWithSize(Bitmap bitmap) {
		// The input bitmap is recycled after being compressed, so callers must not use the bitmap
		// they passed in afterward.
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(bitmap.getRowBytes());
		// 格式转换
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteOutputStream);
		bitmap.getHeight();
		bitmap.getWidth();
		bitmap.recycle();

		// 进行尺寸处理
		Bitmap oldBitmap = BitmapFactory.decodeByteArray(byteOutputStream.toByteArray(), 0, byteOutputStream.size(), getPicOption());
		try {
			byteOutputStream.close();
		} catch (IOException e) {
			ULogger.i("PictureUtil.getBitmapWithSize-->IOException");
			ULogger.e(e);
		}
		// zoomPic scales each axis on its own, so the result is exactly 800x800 whatever the
		// source aspect ratio; the JPEG-decoded intermediate is recycled after that.
		bitmap = zoomPic(oldBitmap, 800, 800);
		oldBitmap.recycle();

		return bitmap;
	}
	
/**
 * Round-trips the bitmap through JPEG at quality 70 and returns the decoded copy; the input is
 * recycled, so only the returned bitmap stays usable.
 */
public final static Bitmap  recompressBitmap(Bitmap bitmap) {
		
	
 	 ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(bitmap.getRowBytes());
		 //格式转换  
		 bitmap.compress(CompressFormat.JPEG, 70, byteOutputStream);
	    bitmap.recycle();
		return BitmapFactory.decodeByteArray(byteOutputStream.toByteArray(), 0, byteOutputStream.size());
	}

	/**
	 * 尺寸处理
	 * 
	 * @param byteArray
	 * @param reqWidth
	 * @param reqHeight
	 * @return 解码参数
	 */
	public final static Options getPicOption(byte[] byteArray, int reqWidth, int reqHeight) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		// Same ratio rule as the file variant, with bounds read from the byte array. E.g.
		// 1200x1600 toward 400x400 gives ratios 3 and 4, so inSampleSize 4.
		BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
		// 获取高宽
		int oldWidth = options.outWidth;
		int oldHeight = options.outHeight;
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inTargetDensity = 96;
		options.inScaled = true;
		if (oldWidth != 0 && oldHeight != 0 && reqWidth != 0 && reqHeight != 0) {
			float widthRatio = (float) oldWidth / (float) reqWidth;
			float heightRatio = (float) oldHeight / (float) reqHeight;
			options.inSampleSize = (int) (heightRatio > widthRatio ? heightRatio : widthRatio);

		}
		options.inJustDecodeBounds = false;
		return options;
	}

	/**
	 * 处理并且保存图片
	 * 
	 * @param bitmap
	 */
	public final static void handleAndSaveBmp(Bitmap bitmap) {
		// Stretched to 800x800 first, then encoded as JPEG at full quality and decoded again with
		// the default options before being saved.
		bitmap = zoomPic(bitmap, 800, 800);
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		// 格式转换
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);
		Bitmap oldBitmap = BitmapFactory.decodeByteArray(byteOutputStream.toByteArray(), 0, byteOutputStream.size(), getPicOption());
		// 保存
		StringBuffer stringBuffer = new StringBuffer("/sdcard/hipigoImage/");
		stringBuffer.append("sen_");
		// The name part is SystemClock.currentThreadTimeMillis, the calling thread's running time
		// in milliseconds; putPicSelf leaves any existing file with the same name untouched.
		stringBuffer.append(SystemClock.currentThreadTimeMillis());
		stringBuffer.append(".jpg");
		putPicSelf(oldBitmap, stringBuffer.toString());
	}

	/**
	 * 默认解码参数
	 * 
	 * @return 解码参数
	 */
	public final static Options getPicOption() {
		// Defaults for re-decoding compressed bytes: RGB_565 without dithering, purgeable input,
		// and no sample size set.
		Options options = new Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTargetDensity = 60;
		options.inScaled = true;
		return options;
	}

	/**
	 * Saves the full image under the cache name of path and a reduced copy under the cache name of
	 * the sized name, returning the reduced copy.
	 */
	public static Bitmap putPicWithBytes(byte[] byteStream, String path, int width, int height) {
		Options opts = new Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(byteStream, 0, byteStream.length, opts);

		int reqWidth = opts.outWidth;
		int reqHeight = opts.outHeight;

		// An outWidth or outHeight of -1 means the bounds pass could not read the header; the
		// bytes are then decoded plainly and handed to putPicWithBitmap, which returns null if
		// that decode fails too.
		if (reqWidth == -1 || reqHeight == -1) {
			return putPicWithBitmap(BitmapFactory.decodeByteArray(byteStream, 0, byteStream.length), path, width, height);
		}

		opts.inJustDecodeBounds = false;
		int scale;
		Bitmap smallBitmap;

		// 原始图片
		smallBitmap = BitmapFactory.decodeByteArray(byteStream, 0, byteStream.length, opts);
		// The full-size decode is written before the reduced one; each write is skipped when its
		// file already exists.
		putPicSelf(smallBitmap, getPicCacheName(path));

		// 指定大小图片
		scale = (int) PictureUtil.reckonThumbnail(reqWidth, reqHeight, width, height);
		opts.inSampleSize = scale;
		smallBitmap = BitmapFactory.decodeByteArray(byteStream, 0, byteStream.length, opts);
		putPicSelf(smallBitmap, getPicCacheName(getPicNameWithSize(path, width, height)));

		return smallBitmap;
	}

	/**
	 * 更据bitmap创建图片缓存
	 * 
	 * @param oldBitmap
	 * @param path
	 */
	public static Bitmap putPicWithBitmap(Bitmap oldBitmap, String path, int width, int height) {
		Bitmap zoomBitmap = null;
		if (oldBitmap != null) {
			int reqWidth = oldBitmap.getWidth();
			int reqHeight = oldBitmap.getHeight();

			// E.g. 1000x500 into 200x200 gives scale 5, so the copy is 200x100 and keeps the
			// aspect ratio; an image already smaller than the target keeps its size because the
			// scale is at least 1.
			float scale = PictureUtil.reckonThumbnail(reqWidth, reqHeight, width, height);
			putPicSelf(oldBitmap, getPicCacheName(path));
			zoomBitmap = zoomPic(oldBitmap, reqWidth / scale, reqHeight / scale);
			// 指定大小图片

			putPicSelf(zoomBitmap, getPicCacheName(getPicNameWithSize(path, width, height)));

		}

		// Null when oldBitmap is null, and nothing is written in that case.
		return zoomBitmap;
	}

	/**
	 * 存放指定宽、高的图片
	 * 
	 * @param oldBitmap
	 * @param path
	 */
	public static Bitmap putPicWithScale(Bitmap oldBitmap, String path, int width, int height) {
		// Writes the bitmap from getPicWithScale, exactly width x height, under the cache name of
		// path.
		Bitmap newBitmap = getPicWithScale(oldBitmap, width, height);
		putPicSelf(newBitmap, getPicCacheName(path));
		return newBitmap;
	}

	public static Bitmap getPicWithScale(Bitmap oldBitmap, int width, int height) {
		Bitmap newBitmap = null;
		// ARGB_4444 bitmap of the requested size; width and height must both be positive or
		// createBitmap throws.
		newBitmap = Bitmap.createBitmap(width, height, Config.ARGB_4444);
		return newBitmap;
	}

	/**
	 * 获取图片缓存文件名
	 * 
	 * @param path
	 * @param width
	 * @param height
	 * @return 指定大小图片的名称
	 */
	public static String getPicNameWithSize(String path, int width, int height) {
		// 获取
		String resultStr = path.substring(0, path.indexOf('_') == -1 ? (path.indexOf(".jpg") == -1 ? path.length() : path.indexOf(".jpg")) : path.indexOf('_'));
		// 指定大小图片
		return NetBuilder.buildImageName(resultStr, width, height);
	}

	/**
	 * 大图
	 * 
	 * @param path
	 * @return 大图地址
	 */
	public static String getBigPicUrl(String path) {
		String fullUrl = null;
		// A null path gives a null result.
		if (path == null) {
			return fullUrl;
		}
		// The base name ends at the first '_' if there is one, else at the first ".jpg", else at
		// the end; e.g. "a/b_200x200.jpg" and "a/b" both become "a/b.jpg". An underscore earlier
		// in the path, such as in a folder name, cuts there instead.
		String name = path.substring(0, path.indexOf('_') == -1 ? (path.indexOf(".jpg") == -1 ? path.length() : path.indexOf(".jpg")) : path.indexOf('_'));
		fullUrl = new StringBuilder(name).append(".jpg").toString();
		return fullUrl;
	}

	/**
	 * 缓存图片
	 */
	public static void putPicSelf(InputStream inStream, String path) {
		if (inStream != null) {
			OutputStream outputStream = null;
			try {
				// 本地不存在此缓存文件
				File cacheFile = fileExist(path);

				// An existing file is kept as is and the stream is left unread. A copy that fails
				// part way deletes the partial file, so it is fetched again later.
				if (cacheFile == null) {
					cacheFile = new File(path);
					// The file is created before any byte is copied, so a reader checking
					// fileExist during the copy can see an incomplete file.
					cacheFile.createNewFile();
					outputStream = new FileOutputStream(cacheFile);
					// 写入图片内容到缓存文件
					try {
						// A one-byte buffer means one read and one write call per byte of the
						// image.
						byte buffer[] = new byte[1];
						int result = 0;
						while ((result = inStream.read(buffer)) != -1) {
							outputStream.write(buffer, 0, result);
						}
						outputStream.flush();
					} catch (Exception e) {
						e.printStackTrace();
						cacheFile.delete();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				// Only the output stream is closed here; the input stream stays open for the
				// caller to close.
				if (outputStream != null) {
					try {
						outputStream.close();
						outputStream = null;
					} catch (Exception e) {
						e.printStackTrace();
						ULogger.e(e);
					}
				}
			}

		} else {
			// A null stream is only logged; no file is created.
			ULogger.i("PictureUtil.putPic-->图片内容为空");
		}
	}

	/**
	 * 图片缓存
	 */
	public static void putPicSelf(Bitmap bitmap, String path) {
		if (bitmap != null) {
			OutputStream outputStream = null;
			try {

				// 本地不存在此缓存文件
				File cacheFile = fileExist(path);
				if (cacheFile == null) {
					cacheFile = new File(path);

					cacheFile.createNewFile();
					outputStream = new FileOutputStream(cacheFile);
					try {
						// Always JPEG at quality 100 whatever the file name; a failure while
						// compressing is logged and the file created above is kept.
						bitmap.compress(CompressFormat.JPEG, 100, outputStream);
						outputStream.flush();
					} catch (Exception e) {
						ULogger.e("缓存路径：" + path + "\n" + e);
					}
				}

			} catch (Exception e) {
				ULogger.e("缓存路径：" + path + "\n" + e);

			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
						outputStream = null;
					} catch (Exception e) {
						ULogger.e(e);
					}
				}
			}

		} else {
			ULogger.i("PictureUtil.putPic-->图片内容为空");
		}
	}

	/**
	 * Renders the drawable at its intrinsic size into a new bitmap, using ARGB_8888 unless the
	 * drawable reports itself opaque. Drawables without an intrinsic size report -1, which
	 * createBitmap rejects.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;

	}

	/**
	 * 获取的本地缓存照片名称
	 * 
	 * @param url
	 * @return 缓存路径，出错时为空串
	 */
	public static String getPicCacheName(String url) {
		// 获取文件名称
		StringBuffer stringBuffer = new StringBuffer();
	
		try {
			
			stringBuffer.append(FileUtil.getCacheTempDir());
			// The name is the MD5 of the whole url from DataUtil.encodeMD5 plus ".j", so the same
			// url always maps to the same file and each size variant needs its own url.
			stringBuffer.append(DataUtil.encodeMD5(url)).append(".j");

		} catch (Exception e) {
			ULogger.e(""+e);
			// On failure everything appended so far is dropped, so no partial path is returned.
			stringBuffer.delete(0, stringBuffer.length());
		}
		return stringBuffer.toString();
	}

	/*****************************************************************************************************************************/
	/**
	 * 获取照片墙缩略图
	 * 
	 * @param url
	 * @return 缓存中的图片，无缓存时为null
	 */
	public static Bitmap getBitmapPhotoWallThumbnail(String url) {
		Bitmap bitmapResult = null;
		if (url != null) {
			File cacheFile = fileExist(getPicCacheName(url));
			if (cacheFile != null) {
				Options options = new Options();
				options.inPreferredConfig = Config.RGB_565;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
				// 尺寸较小时直接解码
				if (options.outWidth < 280 && options.outHeight < 300) {
					options.inJustDecodeBounds = false;
					bitmapResult = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
				} else {
					bitmapResult = ImageDispose.getBitmapFromFile(cacheFile, 280, 300);
				}

				if (bitmapResult == null) {
					ULogger.i("PictureUtil.getBitmapPhotoWallDeatil-->加载本地缓存失败");
				}
			} else {
				ULogger.i("PictureUtil.getBitmapPhotoWallDeatil-->本地无缓存");
			}
		}
		return bitmapResult;
	}

	/**
	 * 获取照片墙细节图
	 * 
	 * @param url
	 * @return 缓存中的图片，无缓存时为null
	 */
	public static Bitmap getBitmapPhotoWallDeatil(String url) {
		Bitmap bitmapResult = null;
		if (url != null) {
			File cacheFile = fileExist(getPicCacheName(url));
			if (cacheFile != null) {
				Options opt = new Options();
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), opt);
				// 宽高尺寸小与屏幕尺寸
				if (opt.outWidth < AppConstants.screenWidth && opt.outHeight < AppConstants.screenHeight) {
					opt.inJustDecodeBounds = false;
					bitmapResult = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), opt);
				} else {
					bitmapResult = ImageDispose.getBitmapFromFile(cacheFile, AppConstants.screenWidth, AppConstants.screenHeight);
				}

				if (bitmapResult == null) {
					ULogger.i("PictureUtil.getBitmapPhotoWallDeatil-->加载本地缓存失败");
				}
			} else {
				ULogger.i("PictureUtil.getBitmapPhotoWallDeatil-->本地无缓存");
			}
		}
		return bitmapResult;
	}

	/**
	 * 获取图片
	 * 
	 * @param url
	 * @return 缓存中的图片，无缓存时为null
	 */
	public static Bitmap getBitmap(String url) {
		Bitmap bitmapResult = null;
		if (url != null) {
			// Only the disk cache is consulted; no download happens here, so a missing file gives
			// null.
			String path = getPicCacheName(url);
			File cacheFile = fileExist(path);

			if (cacheFile != null) {
				Options opt = new Options();
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;

				// Decoded at full size; no sample size is applied.
				bitmapResult = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), opt);
				if (bitmapResult == null) {
					ULogger.i("PictureUtil.getBitmap-->加载本地缓存失败");
				}

			} else {
				ULogger.i("PictureUtil.getBitmap-->本地无缓存");
			}
		}

		return bitmapResult;
	}

	/**
	 * 获取指定大小图片
	 * 
	 * @param path
	 * @param width
	 * @param height
	 * @return 图片，无缓存时为null
	 */
	public static Bitmap getBitmapToSize(String path, int width, int height) {
		Bitmap bitmap = null;
		if (path != null) {
			// First looks for the sized copy written by putPicWithBitmap, then falls back to the
			// full-size cache of path, sub-sampling it with getPicOption and writing a sized copy.
			String finalName = getPicNameWithSize(path, width, height);
			String cacheName = getPicCacheName(finalName);
			File cacheFile = fileExist(cacheName);
			if (cacheFile != null) {
				bitmap = BitmapFactory.decodeFile(cacheName);
			} else {
				// 获取原始文件
				String originName = getPicCacheName(path);
				cacheFile = fileExist(originName);
				if (cacheFile != null) {
					Options options = getPicOption(originName, width, height);
					Bitmap originBitmap = BitmapFactory.decodeFile(originName, options);
					// putPicWithBitmap also writes originBitmap under path's cache name, but
					// putPicSelf skips that file because it already exists.
					bitmap = putPicWithBitmap(originBitmap, path, width, height);
				}
			}
		}
		return bitmap;
	}

	/**
	 * 计算缩放尺寸
	 * 
	 * @param currentWidth
	 * @param currentHeight
	 * @param scaleWidth
	 * @param scaleHeight
	 * @return 缩放比例，不小于1
	 */
	public static float reckonThumbnail(int currentWidth, int currentHeight, int scaleWidth, int scaleHeight) {
		float scale;
		// E.g. 1200x900 into 400x400 gives 3 and 2.25, so 3; 300x200 into 400x400 gives 0.75 and
		// 0.5, raised to 1. A zero target size with a nonzero current size gives Infinity.
		float widthScale = (float) currentWidth * 1.0f / (float) scaleWidth;
		float heightScale = (float) currentHeight * 1.0f / (float) scaleHeight;
		if (widthScale > heightScale) {
			scale = widthScale < 1 ? 1f : widthScale;
		} else {
			scale = heightScale < 1 ? 1f : heightScale;
		}

		return scale;
	}

	/*****************************************************************************************************************/

	public static Bitmap getResIcon(Resources r, int resId) {

		// Any drawable that is not a BitmapDrawable, such as a shape, yields null.
		Drawable drawable = r.getDrawable(resId);
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable)
			bitmap = ((BitmapDrawable) drawable).getBitmap();

		return bitmap;

	}

	/**
	 * 缩放图片
	 * 
	 * @param oldBitmap
	 * @param newWidth
	 * @param newHeight
	 * @return 缩放后的图片
	 */
	public static Bitmap zoomPic(Bitmap oldBitmap, float newWidth, float newHeight) {
		// 得到图片的宽，高
		int width = oldBitmap.getWidth();
		int height = oldBitmap.getHeight();
		// 缩放图片
		Matrix matrix = new Matrix();
		// Each axis scales on its own, so the aspect ratio follows the requested size; e.g.
		// 400x300 to 800x800 scales by 2 and about 2.67.
		matrix.postScale(newWidth / width, newHeight / height);
		// 得到新的图片
		Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, width, height, matrix, true);
		return newBitmap;
	}

	/**
	 * 加载默認图片
	 * 
	 * @param img
	 *            　Imageview
	 * @param r
	 *            默认图片id
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 */
	public static void loadDefaultPic(ImageView img, int r, int width, int height) {

		Bitmap b = BitmapFactory.decodeResource(HiPigApp.instance.getResources(), r);
		int w = width;
		// w equals width, so h comes out equal to height and the bitmap is drawn at exactly width
		// x height.
		int h = (int) (((float) w / (float) width) * height);

		Bitmap resizeBitmap = zoomPic(b, w, h);
		img.setImageBitmap(resizeBitmap);

	}

	/**
	 * 加载默認的派对图片
	 * 
	 * @param img
	 * @param res
	 * @param width
	 * @param height
	 */
	public static void loadPartyDefault(ImageView img, int res, int width, int height) {
		Drawable dr = HiPigApp.instance.getResources().getDrawable(res);

		// Square requests on displays wider than 540 pixels become 150x150; other sizes are used
		// as given.
		if (width == height) {// 按比例
			DisplayMetrics densityMetrics = HiPigApp.instance.getDisplayMetrics();
			if (densityMetrics.widthPixels > 540) {
				width = 150;
				height = 150;
			}

		}
		// The cast assumes the resource is a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		Bitmap b = ((BitmapDrawable) dr).getBitmap();
		int w = width;
		int h = (int) (((float) w / (float) width) * height);
		Bitmap resizeBitmap = zoomPic(b, w, h);
		img.setImageBitmap(resizeBitmap);

	}

	/**
	 * 加载图片
	 * 
	 * @param context
	 * @param parentView
	 *            显示图片的控件
	 * @param url
	 *            图片地址
	 * @param type
	 *            尺寸类型
	 */
	static public void loadPicture(final Context context, final ImageView parentView, final String url, final int type) {
		
		// The view's tag is read now and compared again before the image is set, so a view whose
		// tag has changed is left alone. Tags starting with "fav" get rounded corners and "map"
		// resizes the view to the bitmap; a non-String tag fails this cast.
		String temp = (String) parentView.getTag();
		if (temp != null && temp.startsWith("map")) {
			ULogger.d("" + temp);
		}

		// 合法checkurl
		if (url == null || url.equals("null") || url.equals("")) {
			return;
		}
		// 处理url
		String fileUrl;
		// Poster types map to a variant url through StringUtils.getImgUrl, each with its own cache
		// entry; other types use the url as given.
		switch (type) {
		case PICTURE_POSTER_LIST_BIG:
			fileUrl = StringUtils.getImgUrl(url, 2);
			ULogger.i(type + "更改后的图片路径:" + fileUrl);
			break;
		case PICTURE_POSTER_LIST_SMALL:
			fileUrl = StringUtils.getImgUrl(url, 0);
			break;
		case PICTURE_POSTER_GRID_SMALL:
			fileUrl = StringUtils.getImgUrl(url, 1);
			break;
		case PICTURE_FORMER:
			fileUrl = StringUtils.getImgUrl(url, 3);
			break;	
		case PICTURE_LIST:
		case PICTURE_POSTER:
		default:
			fileUrl = url;
			break;
		}

		// 本地是否有缓存
		String realCacheName = getPicCacheName(fileUrl);
		if (PictureUtil.fileExist(realCacheName) != null) {// 缓存存在
			// The cache file path, not the url, is passed to getBitmap(int, String), which decodes
			// it at the size for type.
			Bitmap bitmap = PictureUtil.getInstance(context).getBitmap(type, realCacheName);
			if (bitmap == null) {
				ULogger.i("PictureUtil.loadPicture-->加载本地图片失败");
			}

			// Without a tag the image is never set, though the bitmap is still added to the memory
			// cache.
			if (temp != null && parentView.getTag().equals(temp)) {
				if (temp.startsWith("fav") && bitmap != null) {
					try {
						bitmap = BitmapUtils.getRoundedCornerBitmap(bitmap);
						if (bitmap != null) {
							parentView.setImageBitmap(bitmap);
						}
					} catch (Exception | OutOfMemoryError e) {
					}
				} else {
					try {
						if (temp.startsWith("map")) {
							parentView.setLayoutParams(BitmapUtils.BitmapHightAndWidth(bitmap));
						}
						parentView.setImageBitmap(bitmap);
					} catch (OutOfMemoryError | Exception e) {
					}
				}
			}
			// Memory key here is the cache file path, while the download task stores its bitmap
			// under fileUrl.
			ImageLoader.getInstance().addBitmapToMemoryCache(realCacheName, bitmap);

		} else {// 缓存不存在
			// On a miss the download runs in downBitmapTask, and this Handler, bound to the
			// calling thread's Looper, decodes the stored file for type and applies the same tag
			// checks; the caller therefore needs a Looper, such as the UI thread.
			PictureUtil.downBitmapTask downBitmaptask = new PictureUtil.downBitmapTask(new Handler() {
				public void handleMessage(Message msg) {
					Bitmap bitmap = null;
					if (msg != null) {

						String cacheName = (String) msg.obj;
						bitmap = PictureUtil.getInstance(context).getBitmap(type, cacheName);
						if (bitmap == null) {
							ULogger.i("PictureUtil.loadPicture-->从网络上获取图片失败");
						} 
					}

					if (parentView != null) {
					
						// temp is the tag captured at call time; a different tag now means the
						// view shows another item, so nothing is set.
						if (temp != null && parentView.getTag().equals(temp)) {
							
							Bitmap map = null;
							if (temp.startsWith("fav")&&bitmap!=null) {
								
								try{
									
									map =  BitmapUtils.getRoundedCornerBitmap(bitmap);
									
						
								  if(map!=null){
									parentView.setImageBitmap(map);
								    }
								}catch(Exception | OutOfMemoryError e){
							     
								}
								
							}else{
								try{
									if(temp.startsWith("map")){
										parentView.setLayoutParams(BitmapUtils.BitmapHightAndWidth(bitmap));
									}
										
								 parentView.setImageBitmap(bitmap);
								 
								}catch(OutOfMemoryError| Exception e){
									
								}
							
							}
							
						}
						
						
					}
				
					
					if (bitmap != null) {
						ImageLoader.getInstance().addBitmapToMemoryCache(getPicCacheName(fileUrl), bitmap);
					}
				}
			});
			try {
				// Each call creates its own task, since an AsyncTask may only be executed once.
				downBitmaptask.execute(fileUrl);
			} catch (Exception e) {
				ULogger.e(""+e);
			}catch(OutOfMemoryError e){
				ULogger.e(e);
			}
		}

	}

	public  static int dp2px(Context ctx, int dp) {
	
		// Adding 0.5 before truncating rounds to the nearest pixel; e.g. 10 dp at density 1.5
		// gives 15.
		return (int) (ctx.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * Downloads one url in the background and reports the cache path to the Handler from
	 * onPostExecute on the UI thread; a failure sends nothing, so the view keeps its current
	 * image.
	 */
	private static class downBitmapTask extends AsyncTask<String, Integer, String> {

		private Handler mHander = null;

		private downBitmapTask(Handler hander) {
			mHander = hander;
		}

		@Override
		protected String doInBackground(String... params) {
			String fileUrl = params[0];
			ULogger.d("down picture :" + fileUrl);

			String realCacheName = PictureUtil.getPicCacheName(fileUrl);
			try {
				// The url is expanded with NetBuilder.toFullUrl, decoded straight from the stream,
				// then re-encoded to the cache file as JPEG by putPicSelf.
				URL url = new URL(NetBuilder.toFullUrl(fileUrl));
				Bitmap newBitmap = null;
				if (url != null) {
					try {
						newBitmap = BitmapFactory.decodeStream(url.openStream());
					}catch(OutOfMemoryError err){
						ULogger.e(err);
					}
				}
				if (newBitmap != null) {
					PictureUtil.putPicSelf(newBitmap, realCacheName);
					// Memory key is fileUrl here, while loadPicture's Handler later adds its
					// re-decoded bitmap under the cache path.
					ImageLoader.getInstance().addBitmapToMemoryCache(fileUrl, newBitmap);
					return realCacheName;
				} else {
					ULogger.i("PictureUtil.loadPicture.new Runnable() {...}.run-->图片下载失败");
				}

			} catch (Exception e) {
				 
				e.printStackTrace();
			}
			// A null result makes onPostExecute skip the callback.
			return null;
		}

		@Override
		protected void onPostExecute(String cacheName) {
			super.onPostExecute(cacheName);

			if (cacheName != null && cacheName.length() > 0) {
				Message msg = new Message();
				msg.obj = cacheName;
				mHander.sendMessage(msg);
			}

		}

	}

	/**
	 * 获取照片
	 * 
	 * @param picImage
	 * @param cacherName
	 * @param width
	 * @param height
	 */
	static public void loadPicture(ImageView picImage, String cacherName, int width, int height) {
		if (cacherName == null) {
			return;
		}

		// 本地是否有缓存
		String realCacheName = getPicCacheName(cacherName);
		if (PictureUtil.fileExist(realCacheName) != null) {
			// Decoded on the calling thread through ImageDispose, bounded by width x height.
			Bitmap bitmap = ImageDispose.getBitmapFromFile(PictureUtil.fileExist(realCacheName), width, height);
			if (bitmap == null) {
				ULogger.i("PictureUtil.loadPicture-->加载本地图片失败");
			}
			picImage.setImageBitmap(bitmap);
		} else {
			// Bound to the calling thread's Looper; the worker thread posts the decoded bitmap to
			// it.
			Handler callBack = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (msg != null && msg.obj != null) {
						picImage.setImageBitmap((Bitmap) msg.obj);
					}
				}
			};
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						// 下载并放入缓存
						URL urlTemp = new URL(NetBuilder.toFullUrl(cacherName));
						InputStream inStream = urlTemp.openStream();
						// The raw bytes are stored as downloaded and then decoded from the file;
						// if the file already existed, the stream is closed unread.
						putPicSelf(inStream, realCacheName);
						inStream.close();

						File cacheFile = PictureUtil.fileExist(realCacheName);
						if (cacheFile != null) {
							Message msg = new Message();
							msg.obj = ImageDispose.getBitmapFromFile(cacheFile, width, height);
							callBack.sendMessage(msg);
						} else {
							ULogger.i("PictureUtil.loadPicture.new Runnable() {...}.run-->图片下载失败");
						}
					} catch (Exception e) {
						ULogger.e(e);
					}
				}
			};
			// Each cache miss starts its own thread, so two misses for the same name download
			// twice and the second write is skipped by putPicSelf.
			new Thread(runnable).start();
		}

	}

	/**
	 * 获取图片
	 * 
	 * @param picImage
	 *            显示图片的控件
	 * @param imageCacher
	 *            缓存key
	 * @param parent
	 *            父控件，下载完成后按key查找图片控件
	 */
	static public void loadPicture(ImageView picImage, String imageCacher, View parent) {

		String path = imageCacher;
		String realCacheName = getPicCacheName(path);
		if (PictureUtil.fileExist(realCacheName) != null) {// 存在本地cache.
			Bitmap bitmap = PictureUtil.getBitmap(path);
			if (bitmap != null) {
				picImage.setImageBitmap(bitmap);
			} else {
				ULogger.i("PictureUtil.loadPicture-->本地缓存加载失败");
			}
		} else {
			Handler callBack = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					if (parent != null && msg != null && msg.obj != null) {
						// The image goes to whatever view under parent carries path as its tag,
						// not necessarily picImage, so recycled rows whose tag changed are left
						// alone.
						ImageView image = (ImageView) parent.findViewWithTag(path);
						if (image != null) {
							image.setImageBitmap((Bitmap) msg.obj);
						}
					}
				}
			};
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						// 下载并放入缓存
						URL urlTemp = new URL(NetBuilder.toFullUrl(path));
						InputStream inStream = urlTemp.openStream();
						putPicSelf(inStream, realCacheName);
						inStream.close();

						Bitmap bitmap = BitmapFactory.decodeFile(realCacheName);
						if (bitmap != null) {
							Message msg = new Message();
							msg.obj = bitmap;
							callBack.sendMessage(msg);
						} else {
							ULogger.i("PictureUtil.loadPicture.new Runnable() {...}.run-->图片下载失败");
						}
					} catch (Exception e) {
						ULogger.e(e);
					}
				}
			};
			// Queued on HiPigApp.instance.handlerWorker rather than a new thread.
			HiPigApp.instance.handlerWorker.post(runnable);
		}
	}

	/**
	 * 获取圆角图标
	 * 
	 * @param picImage
	 * @param url
	 * @param parent
	 */
	public static void loadPictureIcon(ImageView picImage, String url, View parent) {

		String path = url;
		String realCacheName = getPicCacheName(path);
		// Corner radius passed to DataUtil.getRoundedCornerBitmap in both the cached and the
		// downloaded branch.
		float roundPx = 20;
		if (PictureUtil.fileExist(realCacheName) != null) {// 存在本地cache.
			
			Bitmap bitmap = PictureUtil.getBitmap(path);
			if(bitmap !=null){
				bitmap = DataUtil.getRoundedCornerBitmap(bitmap,roundPx);
				picImage.setImageBitmap(bitmap);
			}else{// bitmap == null
				ULogger.i("PictureUtil.loadPicture-->本地缓存加载失败");
			}
		} else { 
			Handler callBack = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					if (parent != null && msg != null && msg.obj != null) {
						ImageView image = (ImageView) parent.findViewWithTag(path);
						if (image != null) {
							image.setImageBitmap(DataUtil.getRoundedCornerBitmap((Bitmap) msg.obj, roundPx));
						}
					}
				}
			};
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						// 下载并放入缓存
						URL urlTemp = new URL(NetBuilder.toFullUrl(path));
						InputStream inStream = urlTemp.openStream();
						putPicSelf(inStream, realCacheName);
						inStream.close();

						Bitmap bitmap = BitmapFactory.decodeFile(realCacheName);
						if (bitmap != null) {
							Message msg = new Message();
							msg.obj = bitmap;
							callBack.sendMessage(msg);
						} else {
							ULogger.i("PictureUtil.loadPicture.new Runnable() {...}.run-->图片下载失败");
						}
					} catch (Exception e) {
						ULogger.e(e);
					}
				}
			};
			HiPigApp.instance.handlerWorker.post(runnable);
		}
	}

	/**
	 * 加载指定大小的图片，本地无缓存时从网络下载
	 * 
	 * @param picImage
	 * @param imageCacher
	 * @param parent
	 * @param width
	 * @param height
	 */
	public static void loadPicture(ImageView picImage, String imageCacher, View parent, int width, int height) {
		// Existence is tested on the sized name, while the cached branch decodes the full-size
		// file of imageCacher via getBitmap(String).
		String path = PictureUtil.getPicNameWithSize(imageCacher, width, height);
		String realCacheName = getPicCacheName(path);
		
		if (PictureUtil.fileExist(realCacheName) != null) {// 存在本地cache.
			Bitmap bitmap = PictureUtil.getBitmap(imageCacher);
			if (bitmap == null) {
				ULogger.i("PictureUtil.loadPicture-->加载本地图片失败");
			}
			picImage.setImageBitmap(bitmap);
			
		} else {// 缓存不存在
			Handler callBack = new Handler() {

				@Override
				public void handleMessage(Message msg) {// 图片
					if (parent != null && msg != null && msg.obj != null) {
						ImageView image = (ImageView) parent.findViewWithTag(imageCacher);
						if (image != null) {
							image.setImageBitmap((Bitmap) msg.obj);
						}
					}
				}
			};
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						// 下载原图，并缓存原图与指定大小图片
						URL urlTemp = new URL(NetBuilder.toFullUrl(imageCacher));
						InputStream inStream = urlTemp.openStream();
						Bitmap original = BitmapFactory.decodeStream(inStream);
						inStream.close();
						// putPicWithBitmap writes both the full image and the width x height copy;
						// the sized file is then read back for display.
						putPicWithBitmap(original, imageCacher, width, height);

						Bitmap bitmap = BitmapFactory.decodeFile(getPicCacheName(path));
						if (bitmap != null) {
							Message msg = new Message();
							msg.obj = bitmap;
							callBack.sendMessage(msg);
						} else {
							ULogger.i("PictureUtil.loadPicture.new Runnable() {...}.run-->图片下载失败");
						}
					} catch (Exception e) {
						ULogger.e(e);
					}
				}
			};
			// Runs on HiPigApp.threadPool.
			HiPigApp.threadPool.execute(runnable);
		}

	}

	/**
	 * 加载图片，下载完成后刷新列表
	 * 
	 * @param picImage
	 * @param imageCacher
	 * @param parent
	 * @param adapter
	 */
	public static void loadPicture(ImageView picImage, String imageCacher, View parent, BaseAdapter adapter) {
		String path = imageCacher;
		String realCacheName = getPicCacheName(path);
		
		if (PictureUtil.fileExist(realCacheName) != null) {// 存在本地cache.
			Bitmap bitmap = PictureUtil.getBitmap(path);
			if (bitmap != null) {
				picImage.setImageBitmap(bitmap);
			} else {
				ULogger.i("PictureUtil.loadPicture-->本地缓存加载失败");
			}
		} else {// 缓存不存在
			Handler callBack = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					if (parent != null && msg != null && msg.obj != null) {
						ImageView image = (ImageView) parent.findViewWithTag(imageCacher);
						if (image != null) {
							image.setImageBitmap((Bitmap) msg.obj);
						}
					}
					// notifyDataSetChanged runs for every message that arrives, even when no view
					// with the tag is found.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			};
			Runnable runnable = new Runnable() {
				public void run() {
					try {
						// 下载并放入缓存
						URL urlTemp = new URL(NetBuilder.toFullUrl(path));
						InputStream inStream = urlTemp.openStream();
						putPicSelf(inStream, realCacheName);
						inStream.close();

						Bitmap bitmap = BitmapFactory.decodeFile(realCacheName);
						if (bitmap != null) {
							Message msg = new Message();
							msg.obj = bitmap;
							callBack.sendMessage(msg);
						} else {
							ULogger.i("PictureUtil.loadPicture.new Runnable() {...}.run-->图片下载失败");
						}
					} catch (Exception e) {
						ULogger.e(e);
					}
				}
			};
			HiPigApp.threadPool.execute(runnable);
		}

	}

	/**
	 * 处理图片，宽高按同一比例缩放
	 * 
	 * @param bitmap
	 * @param w
	 * @param h
	 * @return 缩放后的图片
	 */
	public static Bitmap getBitmap(Bitmap bitmap, int w, int h) {

		// 得到图片的宽，高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 缩放图片
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);
		// Both axes use w/width, so the aspect ratio is kept and h has no effect; e.g. 400x300
		// with w 200 gives 200x150.
		matrix.postScale(scaleWidth, scaleWidth);

		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		return newBitmap;
	}

	/**
	 * Drawable转Bitmap
	 * 
	 * @param drawable
	 * @return 图片
	 */
	public static Bitmap scaleDrawable(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// Same rendering as drawableToBitmap; the output keeps the drawable's intrinsic size.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 处理Drawable
	 * 
	 * @param drawable
	 * @param w
	 * @param h
	 * @return 缩放后的Drawable
	 */
	public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// The drawable is first rendered at its intrinsic size, then stretched to w x h axis by
		// axis.
		Bitmap oldbmp = drawableToBitmap(drawable);
		Matrix matrix = new Matrix();
		float sx = ((float) w / width);
		float sy = ((float) h / height);
		matrix.postScale(sx, sy);
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
		// Built without Resources, so the drawable uses the default density.
		return new BitmapDrawable(newbmp);
	}

	/**
	 * 设置View尺寸
	 * 
	 * @param view
	 * @param width
	 * @param height
	 */
	public static void setViewWidthHeight(Context context, View view, int width, int height) {
		// 屏幕尺寸未初始化时先获取
		if (AppConstants.screenSizes == null) {
			DataUtil.getWithHeigh(context);
		}
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// width is given against a 480-pixel-wide layout and scaled to the real screen width, and
		// height keeps the width:height ratio; e.g. screen 1080, width 240, height 120 gives 540
		// then 270. width must be nonzero.
		layoutParams.width = AppConstants.screenSizes[0] * width / 480;
		layoutParams.height = layoutParams.width * height / width;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Like zoomPic but with double sizes; each axis scales independently.
	 */
	public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / width, (float) newHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
	}

	/**
	 * 选择照片
	 * 
	 * @param context
	 * @param photoPickDialog
	 */
	public static void choosePhoto(final Activity context, AlertDialog photoPickDialog) {
		// photoPickDialog is a parameter, so a dialog built here is shown but not returned;
		// callers that pass null get a new dialog on each call.
		if (photoPickDialog == null) {

			photoPickDialog = new AlertDialog.Builder(context).setTitle("图片来自...").setItems(option, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					Intent intent;
					Bundle b;
					switch (which) {
					case 0:
						intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						b = new Bundle();
						b.putString("headOrPos", "picture");
						intent.putExtras(b);
						// The result reaches the activity's onActivityResult with request code
						// PublicConstantCode.OPT_SD.
						context.startActivityForResult(intent, PublicConstantCode.OPT_SD);
						break;
					case 1:
						/**
						 * 拍摄的照片直接保存到SDcard中，需提前设置好保存路径
						 */
						intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						String sdCard = null;

						sdCard = Environment.getExternalStorageState();

						// Without mounted external storage no output file is set, and the camera
						// app returns its own result in the intent instead.
						if (Environment.MEDIA_MOUNTED.equals(sdCard)) {

							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), AppConstants.TEMP_PHOTE_NAME)));

						}
						context.startActivityForResult(intent, PublicConstantCode.OPT_CAMERA);
						break;
					default:
						break;
					}

				}
			}).create();
		}
		photoPickDialog.show();

	}



	/*
	 * 读取路径中的图片
	 */

	public static Bitmap getLoacalBitmap(String url) {
		FileInputStream fis;
		Bitmap bitmap = null;
		try {
			// A missing file gives null, and so does a file that decodeStream cannot read as an
			// image.
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * 按尺寸取得缩放后的本地图片
	 * 
	 * @param url
	 * @param sizeSingle
	 * @return 图片
	 */
	public static Bitmap getLoacalBitmap(String url, int sizeSingle) {
		Bitmap bitmap = null;
		
		// 获取这个图片的宽和高
		Options options = new Options();
		options.inJustDecodeBounds = true; // 此处置为true是为了只获取bitmap宽高，而不加载到内存
		bitmap = BitmapFactory.decodeFile(url, options);

		float width = options.outWidth;
		float height = options.outHeight;
		options.inJustDecodeBounds = false;// //此处置为false是为了允许bitmap加载到内存
		options.inSampleSize = sizeSingle;
		
		// E.g. 2000x1000 gives 2, 3000x800 gives 4, 3000x2000 gives 2 because the height band is
		// tested first, 200x800 gives 1, and 1000x1000 or 1500x1500 keep sizeSingle.
		if (width < 300 || height < 300) {
			options.inSampleSize = 1;
		} else {
			if (width > 1500 && width < 2500 || (height > 1500 && height < 2500)) {
				options.inSampleSize = 2;
			} else if (width >= 2500 || height >= 2500) {
				options.inSampleSize = 4;
			}
		}
	
		try {

			bitmap = BitmapFactory.decodeFile(url, options);
			// Cached under url alone, whatever sample size was used.
			ImageLoader.getInstance().addBitmapToMemoryCache(url, bitmap);
		} catch (Exception e) {
		
			e.printStackTrace();
		}catch(OutOfMemoryError e){
			
			e.printStackTrace();
		}

		return bitmap;

	}

	/**
	 * 获取小尺寸图片
	 * 
	 * @param url
	 * @param sizeSingle
	 * @return 图片
	 */
	public static Bitmap getLoacalBitmapSmoll(String url, int sizeSingle) {
		Bitmap bitmap = null;
		
		// 获取这个图片的宽和高
		Options options = new Options();
		options.inJustDecodeBounds = true; // 此处置为true是为了只获取bitmap宽高，而不加载到内存
		bitmap = BitmapFactory.decodeFile(url, options);

		float width = options.outWidth;
		float height = options.outHeight;
		options.inJustDecodeBounds = false;// //此处置为false是为了允许bitmap加载到内存
		options.inSampleSize = sizeSingle;
		if (width < 300 || height < 300) {
			options.inSampleSize = 1;
		} else {
			if (width > 1500 && width < 2500 || (height > 1500 && height < 2500)) {
				options.inSampleSize = 2;
			} else if (width >= 2500 || height >= 2500) {
				options.inSampleSize = 4;
			}
		}
		// The sample size actually used is set here: 8 when sizeSingle is 10 and both sides exceed
		// 500, otherwise 1.
		if (width > 500 && height > 500 && sizeSingle == 10) {// 如果大于500
			options.inSampleSize = 8;

		} else {
			options.inSampleSize = 1;

		}
		try {

			bitmap = BitmapFactory.decodeFile(url, options);
			// The memory key appends the sample size to url, e.g. url plus "8".
			ImageLoader.getInstance().addBitmapToMemoryCache(url + options.inSampleSize, bitmap);
			
			// Bitmaps still 500 or more pixels wide are center-cropped and scaled to 150x150; the
			// memory cache keeps the uncropped decode.
			if(bitmap.getWidth() >=500)
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 150, 150, 0);
			
		} catch (Exception e) {
		
			e.printStackTrace();
		}catch(OutOfMemoryError e){
			
			e.printStackTrace();
		}

		return bitmap;

	}

	/**
	 * 获取某个图像中最大正方形区域的等比缩放图像，宽高都大于preferSide时才处理
	 * 
	 * @param url
	 *            内存缓存key
	 * @param bitmap
	 *            原图
	 * @param preferSide
	 *            想要的边长
	 * @return 等比缩放图像，不需处理时返回原图，若出错则返回null
	 */
	public static Bitmap centerSquareScaleBitmap(String url,Bitmap bitmap, int preferSide) {
		// A null bitmap or non-positive side gives null; a bitmap not larger than preferSide on
		// both sides is returned unchanged and not cached.
		if (bitmap == null || preferSide <= 0) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Scales so the short side equals preferSide, then crops the center square; e.g. 800x600
		// with preferSide 300 gives scaledLongSide 800*300/600 = 400, so 400x300, xOffset 50,
		// yOffset 0.
		if(width>preferSide && height>preferSide){
			int longSide = Math.max(width, height);
			int shortSide = Math.min(width, height);
			int scaledLongSide = longSide * preferSide / shortSide;
			int scaledWidth = width > height ? scaledLongSide : preferSide;
			int scaleedHeight = width > height ? preferSide : scaledLongSide;

			Bitmap scaledBitmap;
			try {
				scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaleedHeight, true);
			} catch (Exception | OutOfMemoryError e) {
				// Running out of memory or any other failure while scaling gives null.
				return null;
			}

			int xOffset = (scaledWidth - preferSide) / 2;
			int yOffset = (scaleedHeight - preferSide) / 2;
			try {
				
				bitmap = Bitmap.createBitmap(scaledBitmap, xOffset, yOffset, preferSide, preferSide);
				ImageLoader.getInstance().addBitmapToMemoryCache(url, bitmap);
				// Only the scaled intermediate is recycled; the caller's original bitmap is left
				// alone.
				scaledBitmap.recycle();
			} catch (Exception e) {
				bitmap = null;
			
			}catch(OutOfMemoryError error){
			     bitmap=null;
			}
		}

		return bitmap;
	}
	

}
