/*
 * End-to-end tests through AppStart's helpers: the launch logs the ad and the component, JPEG and
 * PNG photos both come back as JPEG copies with GPS tags whose references follow the signs,
 * unreadable inputs reject with fixed messages, and the manifest declares a signature permission
 * it also uses.
 */
package com.zalnorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Encodes a fresh 8x8 bitmap in the given format at quality 90 into a new temporary file.
     */
    private File photo(Bitmap.CompressFormat format) throws IOException {
        File photo = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return photo;
    }

    private ExifInterface changeLocation(File photo, double latitude, double longitude) throws IOException {
        String copy = AppStart.changeLocation(AppStart.launch(), photo, latitude, longitude);
        byte[] bytes = Files.readAllBytes(Paths.get(copy));
        // Every copy must start with the JPEG marker FF D8; & 0xFF undoes the sign of Java bytes,
        // so -1 and -40 give 0xFF00 | 0xD8 = 0xFFD8.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        return new ExifInterface(copy);
    }

    @Test
    public void launchOpensMainActivityWhichShowsTheAdAndStartsTheComponent() {
        AppStart.launch();
        assertEquals("Interstitial ad shown", ShadowLog.getLogsForTag("Ads").get(0).msg);
        assertEquals("Running application ChangeLocation", ShadowLog.getLogsForTag("ReactNative").get(0).msg);
    }

    @Test
    @Config(qualifiers = "de")
    public void jpegIsCopiedWithItsExifAndSouthWestGpsTags() throws IOException {
        File photo = photo(Bitmap.CompressFormat.JPEG);
        ExifInterface source = new ExifInterface(photo);
        source.setAttribute(ExifInterface.TAG_MAKE, "camera");
        source.saveAttributes();
        ExifInterface exif = changeLocation(photo, -12.3456, -45.5);
        assertEquals("camera", exif.getAttribute(ExifInterface.TAG_MAKE));
        // 12.3456 degrees: 12, then 0.3456 * 60 = 20.736 gives 20 minutes, then 0.736 * 60 = 44.16
        // gives 44 seconds; the sign goes to the reference tag.
        assertEquals("12/1,20/1,44/1", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        assertEquals("S", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals("W", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
    }

    @Test
    public void pngIsReencodedToJpegWithNorthEastGpsTags() throws IOException {
        ExifInterface exif = changeLocation(photo(Bitmap.CompressFormat.PNG), 48.5, 2.25);
        assertEquals("N", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals("E", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
    }

    @Test
    public void missingOrUndecodableFilesReject() throws IOException {
        MainActivity main = AppStart.launch();
        // A missing file and a file that is not an image fail at different steps, each with its
        // own rejection message.
        File missing = new File(folder.getRoot(), "missing.jpg");
        assertEquals("rejected: cannot open file:file://" + missing, AppStart.changeLocation(main, missing, 1, 1));
        File text = folder.newFile();
        Files.write(text.toPath(), "not an image".getBytes());
        assertEquals("rejected: file copy or transcode fail", AppStart.changeLocation(main, text, 1, 1));
    }

    @Test
    public void manifestDeclaresAndUsesTheAppPermission() {
        AndroidManifest manifest = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null);
        // Manifest is this package's own class, not android.Manifest, which is not imported.
        String permission = Manifest.permission.C2D_MESSAGE;
        assertTrue(permission.startsWith(manifest.getPackageName() + ".permission."));
        // With signature level, only apps signed with the same certificate are granted it.
        assertEquals("signature", manifest.getPermissions().get(permission).getProtectionLevel());
        assertTrue(manifest.getUsedPermissions().contains(permission));
    }
}
