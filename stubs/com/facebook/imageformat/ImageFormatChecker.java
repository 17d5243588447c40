// Stand-in for Fresco's ImageFormatChecker (served only as Android AARs): it reads the header and
// tells a JPEG by its leading bytes FF D8 FF.
package com.facebook.imageformat;

import java.io.IOException;
import java.io.InputStream;

public class ImageFormatChecker {
    public static ImageFormat getImageFormat(InputStream is) throws IOException {
        // No mark/reset here, unlike Fresco's header read.
        boolean jpeg = is.read() == 0xFF && is.read() == 0xD8 && is.read() == 0xFF;
        return jpeg ? ImageFormat.JPEG : ImageFormat.UNKNOWN;
    }
}
