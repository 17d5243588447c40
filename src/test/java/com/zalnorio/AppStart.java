/*
 * Drives the app under Robolectric: launch runs LunachActivity, checks that it started
 * MainActivity and builds MainActivity from that intent, and changeLocation calls the PhotoModule
 * registered there with a Promise that records its outcome. AppTest reuses both helpers.
 */
package com.zalnorio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;

import com.facebook.react.bridge.Promise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;

/** The start (see README): runs the app in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** Launches LunachActivity and follows the intent that it started into MainActivity. */
    static MainActivity launch() {
        LunachActivity launcher = Robolectric.buildActivity(LunachActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it; with none, this is null
        // and the next line throws.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** As the JavaScript side: returns what the registered PhotoModule resolved or rejected with. */
    static String changeLocation(MainActivity main, File photo, double latitude, double longitude) {
        // A one-element array lets the anonymous Promise write the answer; it is read right after
        // the call, so an answer given later is missed and null is returned.
        String[] answer = new String[1];
        PhotoModule module = (PhotoModule) main.nativeModules.get("PhotoModule");
        module.changeLocation(Uri.fromFile(photo).toString(), latitude, longitude, new Promise() {
            @Override
            public void resolve(Object value) {
                answer[0] = (String) value;
            }

            @Override
            public void reject(String message) {
                // The prefix keeps a rejection apart from a resolved file path.
                answer[0] = "rejected: " + message;
            }
        });
        return answer[0];
    }

    @Test
    public void start() throws IOException {
        ShadowLog.stream = System.out;
        // The photo, latitude and longitude system properties must be set, as -Dlatitude=48.5; a
        // missing one throws NullPointerException before the module is called.
        String answer = changeLocation(launch(), new File(System.getProperty("photo")),
                Double.parseDouble(System.getProperty("latitude")),
                Double.parseDouble(System.getProperty("longitude")));
        System.out.println(answer);
        if (!answer.startsWith("rejected: ")) {
            ExifInterface exif = new ExifInterface(answer);
            for (String tag : new String[] {"GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef"}) {
                System.out.println(tag + " = " + exif.getAttribute(tag));
            }
        }
    }
}
