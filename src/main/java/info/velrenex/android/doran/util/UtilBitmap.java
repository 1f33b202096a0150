/*
 * Decodes, scales, crops, rotates, layers, masks and saves Android bitmaps, and adds a few
 * display, storage, file-list and activity-launch helpers. Extension checks through isBitmapFile
 * gate every file-based decoder, which then reads the image bounds first and decodes a subsampled
 * copy second. The resize overloads funnel into resizeBitmap(Bitmap, int, int), which does the
 * canvas drawing. No state is shared between calls; every method is static except the inner
 * BitmapInfo holder.
 */
package info.velrenex.android.doran.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility for Bitmap.<br />
 */
public class UtilBitmap {
    // *****************************************************************
    // * 定数                                                          *
    // *****************************************************************
    public static final String[] SUPPORT_FILE = {".jpg", ".jpeg", ".jpe", ".bmp", ".png", ".gif"};

    // *****************************************************************
    // * メソッド（public）                                            *
    // *****************************************************************
    /**
     * Check to this class supports file type.
     * @param file check file.
     * @return true/false{@link Boolean}
     */
    public static boolean isBitmapFile(String file) {
        boolean ret = false;
        if (file != null) {
            // Lowercasing makes the suffix test case-insensitive, so "Photo.JPG" matches ".jpg"; a
            // bare "gif" does not, because each entry includes the dot.
            file = file.toLowerCase();
            for (int i = 0; i < SUPPORT_FILE.length; i++) {
                if (file.endsWith(SUPPORT_FILE[i])) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    public static void recycle(Bitmap bmp) {
        if (bmp != null) {
            bmp.recycle();
        }
    }

    /**
     * Null elements are skipped by the single-bitmap overload, so partly filled arrays are fine.
     */
    public static void recycle(Bitmap[] bmp) {
        if (bmp != null) {
            for (int i = 0; i < bmp.length; i++) {
                recycle(bmp[i]);
            }
        }
    }

    /**
     * Each row goes through the one-dimensional overload, so null rows and null cells are both
     * skipped.
     */
    public static void recycle(Bitmap[][] bmp) {
        if (bmp != null) {
            for (int i = 0; i < bmp.length; i++) {
                recycle(bmp[i]);
            }
        }
    }

    public static Bitmap getBitmap(Bitmap bmp, int width, int height) {
        Bitmap ret;
        // Gets the scale each axis needs. If they differ, the source rectangle is cropped around
        // its centre to the target's aspect ratio, then drawn stretched over the whole target.
        float x = (float) width / bmp.getWidth();
        float y = (float) height / bmp.getHeight();
        if (x == y) {
            ret = resizeBitmap(bmp, width, height);
        } else {
            ret = Bitmap.createBitmap(width, height, bmp.getConfig());
            Rect rect;
            if (x > y) {
                // Width is the tighter axis here. For example, 200x400 into 100x100 gives x=0.5
                // and y=0.25, so h=200 and rows 100 to 300 are kept.
                int h = (int) (height / x);
                rect = new Rect(0, (bmp.getHeight() - h) / 2, bmp.getWidth(), (bmp.getHeight() - h) / 2 + h
                        );
            } else {
                // For example, 400x200 into 100x100 gives x=0.25 and y=0.5, so w=200 and columns
                // 100 to 300 are kept, then drawn down to 100x100.
                int w = (int) (width / y);
                rect = new Rect((bmp.getWidth() - w) / 2, 0, (bmp.getWidth() - w) / 2 + w, bmp.getHeight());
            }
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            Canvas canvas = new Canvas(ret);
            canvas.drawBitmap(bmp, rect, new RectF(0, 0, width, height), paint);
        }
        return ret;
    }

    public static Bitmap resizeBitmap(Context context, int id, float resize) {
        return resizeBitmap(getBitmap(context, id), resize);
    }

    public static Bitmap resizeBitmap(Bitmap bmp, float resize) {
        Bitmap bitmap;
        // A factor of exactly 1 returns the same instance, not a copy, so recycling the result
        // also recycles the input.
        if (resize == 1) {
            bitmap = bmp;
        } else {
            // Sizes are truncated. A 300x201 image at 0.5 becomes 150x100.
            int width = (int) (bmp.getWidth() * resize);
            int height = (int) (bmp.getHeight() * resize);
            bitmap = resizeBitmap(bmp, width, height);
        }
        return bitmap;
    }

    public static Bitmap resizeBitmap(Bitmap bmp, int width, int height) {
        Bitmap img;
        // An unchanged size returns the input itself, so a caller must not recycle the source and
        // keep using the result.
        if ((width == bmp.getWidth()) && (height == bmp.getHeight())) {
            img = bmp;
        } else {
            Bitmap.Config config = bmp.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // サイズ自動計算
            if (width == 0) {
                width = bmp.getWidth() * height / bmp.getHeight();
            }
            if (height == 0) {
                height = bmp.getHeight() * width / bmp.getWidth();
            }
            img = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(img);
            Paint paint = new Paint();
            paint.setFilterBitmap(true); // 高画質
            paint.setAntiAlias(true); // アンチエイリアス
            canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), new RectF(0, 0, width, height), paint
                    );
        }
        return img;
    }

    /**
     * Returns a new array of the same length, but elements whose size already matches are the
     * original instances.
     */
    public static Bitmap[] resizeBitmap(Bitmap[] bmp, int width, int height) {
        Bitmap[] ret = new Bitmap[bmp.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = resizeBitmap(bmp[i], width, height);
        }
        return ret;
    }

    public static Bitmap getBitmapRotate(Bitmap bmp, float angle) {
        // set rotate.
        Matrix matrix = new Matrix();
        // Rotating about the centre with filtering on gives a new bitmap whose bounds fit the
        // rotated image.
        matrix.postRotate(angle, bmp.getWidth() / 2, bmp.getHeight() / 2);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    public static Bitmap getBitmap(Bitmap bmp, Bitmap rap) {
        return getBitmap(bmp, new Bitmap[] { rap });
    }

    public static Bitmap getBitmap(Bitmap bmp, Bitmap[] rap) {
        // The result copies the base bitmap's size and config. Overlays are passed to UtilDraw in
        // array order at offset 0,0, so later overlays are drawn over earlier ones.
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas canvas = new Canvas(ret);
        UtilDraw.drawBitmap(canvas, bmp);
        for (int i = 0; i < rap.length; i++) {
            UtilDraw.drawBitmap(canvas, rap[i], 0, 0);
        }
        return ret;
    }

    public static Bitmap getBitmap(Context context, int id) {
        // Resource id 0 yields null instead of attempting a decode.
        return id != 0 ? BitmapFactory.decodeResource(context.getResources(), id) : null;
    }

    public static Bitmap getBitmap(File file, int width, int height) {
        return getBitmap(file.getAbsolutePath(), width, height);
    }

    public static Bitmap getBitmap(String file, int width, int height) {
        Bitmap ret = null;
        if (isBitmapFile(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 実際のサイズを取得する
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            int scale = 1;
            if (width != 0) {
                // The sample factor is the larger of the integer ratios. For example, 4000x3000
                // for 1000x1000 gives max(4,3)=4, so the result is about 1000x750. A smaller image
                // gives 0, which the decoder treats as 1.
                scale = options.outWidth / width;
            }
            scale = Math.max(scale, height != 0 ? (options.outHeight / height) : 1);
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale; // サイズを縮小する
            // Returns null for an unsupported extension, or when decodeFile cannot decode the
            // file.
            ret = BitmapFactory.decodeFile(file, options);
        }
        return ret;
    }

    public static Point getBitmapSize(String file) {
        // Files with an unsupported extension report (0,0).
        Point ret = new Point(0, 0);
        if (isBitmapFile(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 実際のサイズを取得する
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            ret.x = options.outWidth;
            ret.y = options.outHeight;
        }
        return ret;
    }

    public static Bitmap rotateBitmap(Bitmap bmp, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, 200, 45);
        // An angle of 0 or 360 returns the input instance. Other angles produce a new, unfiltered
        // bitmap.
        return (degree == 0) || (degree == 360) ? bmp : Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false
                );
    }

    public static boolean writeFile(Bitmap img, String fileName, Bitmap.CompressFormat format) {
        boolean ret = false;
        if ((img != null) && (fileName != null)) {
            // A null format falls back to JPEG at quality 100. Any exception, including failure to
            // open the file, leaves the result false. The stream is closed by try-with-resources.
            Bitmap.CompressFormat f = format;
            try {
                if (f == null) {
                    f = Bitmap.CompressFormat.JPEG;
                }
                try (FileOutputStream out = new FileOutputStream(fileName)) {
                    ret = img.compress(f, 100, out);
                }
            } catch (Exception e) {
                // do nothing.
            }
        }
        return ret;
    }

    public static Bitmap getCutCircleBitmap(Bitmap bitmap) {
        Bitmap bitmap1;
        if (bitmap == null) {
            bitmap1 = null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Copies the source pixels, builds a same-sized circle mask and clears every source
            // pixel whose mask pixel is fully zero. Anti-aliased edge pixels are non-zero, so they
            // stay opaque.
            int[] pixels1 = new int[width * height];
            bitmap.getPixels(pixels1, 0, width, 0, 0, width, height);
            Bitmap bmp = getCircleBitmap(width, height);
            int[] pixels2 = new int[bmp.getWidth() * bmp.getHeight()];
            bmp.getPixels(pixels2, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            for (int i = 0; (i < pixels1.length) && (i < pixels2.length); i++) {
                if (pixels2[i] == 0) {
                    pixels1[i] = 0;
                }
            }
            // The masked result is always ARGB_4444, whatever the source config.
            bitmap1 = Bitmap.createBitmap(pixels1, width, height, Bitmap.Config.ARGB_4444);
        }
        return bitmap1;
    }

    public static Bitmap getCircleBitmap(int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        Canvas canvas = new Canvas(bmp);
        // The circle is centred and its radius is half the shorter side. For example, 200x100
        // gives centre (100,50) and radius 50. Integer division truncates odd sizes.
        canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, paint);
        return bmp;
    }

    public static Bitmap changeBitmapSize(String file, int width, int height) {
        Bitmap ret = null;
        if (isBitmapFile(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 実際のサイズを取得する
            BitmapFactory.decodeFile(file, options);
            // Resampling is skipped when the width matches and the height fits, or the height
            // matches and the width fits. In that case ret stays null, not the decoded image.
            if (((options.outWidth != width) || (options.outHeight > height)) && ((options.outWidth > width) || (options.outHeight != height))
                    ) {
                int scale = 1;
                if (width != 0) {
                    scale = options.outWidth / width;
                }
                // Subsampling uses the same integer-ratio rule as getBitmap(String, int, int). The
                // decoder may still leave the image larger than the box.
                scale = Math.max(scale, height != 0 ? (options.outHeight / height) : 1);
                options.inJustDecodeBounds = false;
                options.inSampleSize = scale; // サイズを縮小する
                Bitmap decoded = BitmapFactory.decodeFile(file, options);
                ret = decoded;
                // A decoded image that still overflows is fitted inside width by height, keeping
                // its aspect ratio.
                if ((decoded != null) && ((decoded.getWidth() > width) || (decoded.getHeight() > height))) {
                    int widthF = width;
                    int heightF = height;
                    if (decoded.getWidth() == width) {
                        widthF = decoded.getWidth() * height / decoded.getHeight();
                    } else if (decoded.getHeight() == height) {
                        heightF = decoded.getHeight() * width / decoded.getWidth();
                    } else {
                        // The axis with the smaller ratio limits the fit. For example, decoded
                        // 1200x900 into 800x800 compares 0.667 with 0.889, so
                        // heightF=900*800/1200=600, giving 800x600.
                        if (((float) width / decoded.getWidth()) > ((float) height / decoded.getHeight())) {
                            widthF = decoded.getWidth() * height / decoded.getHeight();
                        } else {
                            heightF = decoded.getHeight() * width / decoded.getWidth();
                        }
                    }
                    ret = Bitmap.createBitmap(widthF, heightF, decoded.getConfig());
                    Canvas canvas = new Canvas(ret);
                    // 変換後の画像サイズに合わせて再描画する
                    canvas.drawBitmap(decoded, new Rect(0, 0, decoded.getWidth(), decoded.getHeight()), new Rect(0, 0, ret.getWidth(), ret.getHeight()),
                            null);
                }
            }
        }
        return ret;
    }

    /**
     * Check to this class supports file type.<br />
     * @param file check file.
     * @return true/false{@link Boolean}
     */
    public static boolean isBitmapFile(File file) {
        return isBitmapFile(file.getAbsolutePath());
    }

    public static int getSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Returns the longer side of the default display in pixels, regardless of orientation.
        return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static Point getDisplaySize(Activity activity) {
        Point ret = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        ret.x = displayMetrics.widthPixels;
        ret.y = displayMetrics.heightPixels;
        return ret;
    }

    public static File[] getFileList(String[] list) {
        // Keeps the input order, creating one File per path string.
        return getFileList(Arrays.asList(list)).toArray(new File[0]);
    }

    public static List<File> getFileList(List<String> list) {
        List<File> file = new ArrayList<File>(list.size());
        for (int i = 0; i < list.size(); i++) {
            file.add(new File(list.get(i)));
        }
        return file;
    }

    public static File getStoragePath() {
        return Environment.getExternalStorageDirectory();
    }

    public static boolean isMount() {
        // Only the fully mounted state counts, so read-only media return false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void startActivityForResult(Activity activity, Class<?> open, String data) {
        Intent i = new Intent(activity, open);
        // The extra is keyed by the package name of String, which is "java.lang". The receiving
        // activity must read the data under that key, and the result arrives with request code 0.
        i.putExtra(String.class.getPackage().getName(), data);
        activity.startActivityForResult(i, 0);
    }

    // *****************************************************************
    // * 内部クラス                                                    *
    // *****************************************************************
    public class BitmapInfo {
        // *************************************************************
        // * コンストラクタ                                            *
        // *************************************************************
        public BitmapInfo(Bitmap bmp, Point point) {
            // Stores the given references without copying. Because BitmapInfo is a non-static
            // inner class, creating one needs an enclosing instance, as in new UtilBitmap().new
            // BitmapInfo(bmp, point).
            this.bmp = bmp;
            this.point = point;
        }
        // *************************************************************
        // * 変数                                                      *
        // *************************************************************
        public Bitmap bmp;
        public Point point;
    }
}
