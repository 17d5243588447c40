/*
 * Copies a stream into a file and builds file paths by joining segments with the platform
 * separator. copyFileFromInputSream drains the given stream in 4096-byte chunks and closes both
 * streams on every exit, reporting failure as false rather than throwing. join inserts a separator
 * only when neither side already has one at the seam, and the three-argument form joins left to
 * right.
 */
package com.zalnorio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static boolean copyFileFromInputSream(InputStream in, String to) {
        File outFile = new File(to);
        FileOutputStream out = null;
        try {
            outFile.createNewFile();
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[4096];
            int bytes_read;
            while ((bytes_read = in.read(buffer)) != -1)
                out.write(buffer, 0, bytes_read);
        } catch (IOException e)   {
            // The finally block still runs after this return, so the caller's input stream is
            // closed on failure too.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) { }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) { }
            }
        }
        return true;
    }

    public static String join(String joinDir, String name) {
        String res = name;
        if (joinDir != null) {
            // A null name yields joinDir, and a null joinDir yields name unchanged, which may
            // itself be null.
            if (name == null) {
                res = joinDir;
            } else {
                int joinDirLen = joinDir.length();
                int nameLen = name.length();
                boolean joinDirContainsTrailingSep = joinDirLen > 0
                        && joinDir.charAt(joinDirLen-1) == File.separatorChar;
                // The leading separator of name is only considered when joinDir lacks a trailing
                // one, so with '/' join("a/","/b") gives "a//b" while join("a","/b") gives "a/b".
                boolean nameContainsLeadingSep = !joinDirContainsTrailingSep
                        && (nameLen > 0 && name.charAt(0) == File.separatorChar);
                res = (joinDirContainsTrailingSep || nameContainsLeadingSep)
                        ? (joinDir + name)
                        : (joinDir + File.separatorChar + name);
            }
        }
        return res;
    }

    public static String join(String joinDir, String name,String name2){
        return join(join(joinDir,name),name2);
    }
}
