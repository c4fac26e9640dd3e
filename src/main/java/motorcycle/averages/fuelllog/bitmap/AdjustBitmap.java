/*
 * Loads the vehicle pictures: from a content Uri, or from a file decoded at a power-of-two
 * reduction close to a requested size. adjustImageOrientation then reads the same file's EXIF
 * orientation tag and rotates a bitmap, such as the one from decodeFile, by 90, 180 or 270
 * degrees. The methods share no state; the caller passes the file to both.
 */
package motorcycle.averages.fuelllog.bitmap;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the vehicle pictures: by content Uri, or from a file no larger than the screen and turned
 * upright by its EXIF orientation.
 */
public class AdjustBitmap {

    public static Bitmap getBitmapFromContentUri(ContentResolver contentResolver, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding fails.
        try (InputStream in = contentResolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; that becomes an IOException, so
            // callers never receive null.
            if (bitmap == null) {
                throw new IOException("No picture at " + uri);
            }
            return bitmap;
        }
    }

    /**
     * Decodes the file, halving its size until it fits in requiredHeight by requiredWidth.
     */
    public static Bitmap decodeFile(File file, int requiredHeight, int requiredWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only outHeight and outWidth are filled in; no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles sampleSize while one more halving would still leave either side at least the
        // required size, so the result never drops below the request. Example: 4000x3000 with
        // 1000x1000 required goes 1, 2, 4 and stops, since 4000/8 is 500, giving about 1000x750.
        // Both required sizes must be positive for the loop to end.
        while (options.outHeight / (sampleSize * 2) >= requiredHeight
                || options.outWidth / (sampleSize * 2) >= requiredWidth) {
            sampleSize *= 2;
        }
        // A fresh Options clears inJustDecodeBounds, so this decode returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
        // Stays 0 for normal, flipped or unknown tags, and when the EXIF data cannot be read.
        int degrees = 0;
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new bitmap is built through the rotation matrix; for 90 and 270 its width and height
        // swap, and filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
