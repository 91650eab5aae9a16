/*
 * Saves a Bitmap, or an image decoded from a content Uri, as a JPEG in a new temp file under the
 * app's external pictures directory. It also converts dp to pixels and HTML to Spanned text.
 * Failures are logged through ErrorReporter rather than thrown.
 */
package com.dornerel.jo.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;

import androidx.core.text.HtmlCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ImageUtils {
    static Random random = new Random();

    public static File saveImageToFile(Context context, Object resource) {
        // The file is created before the type check, so a resource that is neither Bitmap nor Uri,
        // or one that fails to decode, yields an empty file; if creation fails the result is null.
        File imageFile = createImageFile(context);
        if (resource instanceof Bitmap) {
            writeBitmap((Bitmap) resource, imageFile);
        } else if (resource instanceof Uri) {
            writeBitmap(decodeUri(context, (Uri) resource), imageFile);
        }
        return imageFile;
    }

    private static File createImageFile(Context context) {
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;

        try {
            // File names are JPEG_yyyyMMdd_HHmmss_ followed by random digits and .jpg; a null
            // storageDir makes createTempFile use the system temp directory.
            image = File.createTempFile(
                    timeStamp,  // prefix
                    ".jpg",     // suffix
                    storageDir  // directory
            );
        } catch (IOException e) {
            ErrorReporter.logException(e);

        }

        return image;
    }

    public static float dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // At density 2.0, 16 dp gives 32.0 px.
        return dp * displayMetrics.density;
    }

    public static Spanned fromHtml(String htmlString) {
        // From API 24 HtmlCompat is used with legacy mode; older versions use Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlString);
        }
    }

    private static Bitmap decodeUri(Context context, Uri uri) {
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            ErrorReporter.logException(e);

        }
        return null;
    }

    private static void writeBitmap(Bitmap bitmap, File file) {
        // A null bitmap, such as one from an undecodable stream, or a null file skips writing;
        // otherwise the JPEG is written at quality 90.
        if (bitmap == null || file == null) return;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            ErrorReporter.logException(e);
        }
    }
}
