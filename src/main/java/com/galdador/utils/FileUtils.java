package com.galdador.utils;

/** File path helpers. */
public class FileUtils {

    /** The last segment of a path ("a/b/c.jpg" → "c.jpg"). */
    public static String getFileName(String path) {
        // A path with no '/' comes back whole, because lastIndexOf gives -1. A path ending in '/'
        // gives an empty name.
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
