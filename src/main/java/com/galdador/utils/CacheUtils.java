package com.galdador.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Keeps Serializable objects in files of the app's private files dir, one file per key. */
public class CacheUtils {

    /**
     * Overwrites any file already stored under the key. The key is used as a file name, so a key
     * containing '/' makes openFileOutput throw, and false is returned.
     */
    public static boolean saveObject(Context context, Serializable object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            LogUtils.e("saveObject " + key, e);
            return false;
        }
    }

    /** The stored object, or null when there is none or it cannot be read. */
    public static Serializable readObject(Context context, String key) {
        File file = context.getFileStreamPath(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A class that has changed since the object was written fails to deserialise here and
            // gives null, as corrupt data does.
            return (Serializable) in.readObject();
        } catch (Exception e) {
            LogUtils.e("readObject " + key, e);
            return null;
        }
    }

    /**
     * False when no file existed under the key.
     */
    public static boolean deleteObject(Context context, String key) {
        return context.deleteFile(key);
    }
}
