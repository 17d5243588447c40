/*
 * Exposes a React Native method that copies a photo into the app cache as a JPEG and writes given
 * coordinates into its EXIF GPS tags. changeLocation opens the URI through the ContentResolver,
 * sniffs the image format, then rewinds or reopens the stream so the copy starts at the first
 * byte. JPEG bytes are copied as-is, while other formats are decoded and re-encoded at quality 100
 * before the EXIF edit. The promise resolves with the cache file's absolute path or rejects with a
 * message at the first failing step.
 */
package com.zalnorio;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoModule extends ReactContextBaseJavaModule {
    public PhotoModule(ReactApplicationContext reactApplicationContext){
        super(reactApplicationContext);
    }

    @Override
    public String getName() {
        return "PhotoModule";
    }


    @ReactMethod
    public void changeLocation(String photoPath, double latitude, double longitude, Promise promise) {

        Uri photoUri = Uri.parse(photoPath);
        InputStream in = null;
        ContentResolver cr = this.getReactApplicationContext().getContentResolver();
        try {
            in = cr.openInputStream(photoUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (in == null) {
            promise.reject("cannot open file:" + photoPath);
            return;
        }

        File cacheDir = this.getReactApplicationContext().getCacheDir();
        cacheDir.mkdirs();

        // 获取图片格式
        if (in.markSupported()){
            // The mark lets the stream be rewound after format sniffing; if the checker reads past
            // the limit the reset can throw, which is handled below.
            in.mark(100);
        }
        ImageFormat imageFormat = null;
        try {
            // A failed read leaves imageFormat null, which sends the stream down the
            // decode-and-re-encode path.
            imageFormat = ImageFormatChecker.getImageFormat(in);
        } catch (IOException ignored) {
        }
        if (in.markSupported()) {
            try {
                in.reset();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    in.close();
                } catch (IOException ignored) {
                }
                promise.reject("reset error");
                return;
            }
        }else{
            // Streams without mark support are closed and reopened instead, since sniffing has
            // consumed their first bytes.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in = cr.openInputStream(photoUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                promise.reject("cannot open file");
                return;
            }
        }

        // The file name is the current millisecond, so two calls within the same millisecond
        // target the same file.
        String ts = Long.toString(System.currentTimeMillis());
        String uriPath = FileUtils.join(cacheDir.getAbsolutePath(),ts+".jpg");
        boolean written;
        // 如果是非jpg格式，先解码再转码为jpg
        if (imageFormat != null && imageFormat.equals(ImageFormat.JPEG)){
            // The copy helper closes in itself, so no close is needed on this branch.
            written = FileUtils.copyFileFromInputSream(in, uriPath);
        }else{
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            try {
                in.close();
            } catch (IOException ignored) {
            }
            if (bitmap == null) {
                promise.reject("file copy or transcode fail");
                return;
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(uriPath);
            } catch (FileNotFoundException ignored) {
            }
            if (out == null) {
                promise.reject("cannot create temp file");
                return;
            }
            // The compress result decides success; the stream is closed and the bitmap recycled
            // whether or not it succeeded.
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);   // quality　0-100
            try {
                out.close();
            } catch (IOException ignored) {
            }
            bitmap.recycle();
        }

        File outFile=new File(uriPath);
        // EXIF is only edited on a non-empty regular file, so a failed or empty copy rejects
        // instead.
        if(written && outFile.exists() && outFile.isFile() && outFile.length() > 0){
            ExifInterface exif;
            try {
                exif = new ExifInterface(uriPath);
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE,gpsInfoConvert(latitude));
                // Only the reference letter carries the sign, since gpsInfoConvert uses the
                // absolute value; exactly 0 is tagged "S" here and "W" for longitude.
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude>0?"N":"S");

                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,gpsInfoConvert(longitude));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude>0?"E":"W");

                exif.saveAttributes();
            } catch (IOException e) {
                promise.reject("cannot load exif info");
                return;
            }
        }else{
            promise.reject("file copy or transcode fail");
            return;
        }

        promise.resolve(uriPath);

    }
    /**
     * Formats a coordinate as the EXIF rational string "D/1,M/1,S/1", truncating seconds to whole
     * numbers; 37.7749 becomes "37:46:29.64" from Location.convert and then "37/1,46/1,29/1".
     */
    private String gpsInfoConvert(double gpsInfo) {
        String dms = Location.convert(Math.abs(gpsInfo), Location.FORMAT_SECONDS);
        String[] splits = dms.split(":");
        // Splitting on either '.' or ',' handles both decimal separators that the seconds field
        // may use.
        String[] secondsParts = splits[2].split("[.,]");
        String seconds;
        if (secondsParts.length == 0) {
            seconds = splits[2];
        } else {
            seconds = secondsParts[0];
        }

        return splits[0] + "/1," + splits[1] + "/1," + seconds + "/1";
    }

}
