// Stand-in for Fresco's ImageFormat (served only as Android AARs): JPEG or anything else.
package com.facebook.imageformat;

public enum ImageFormat {
    /**
     * Fresco also names PNG, GIF and WebP formats.
     */
    JPEG, UNKNOWN
}
