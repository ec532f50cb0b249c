// Stand-in for the maker's utility library (com.domota.tools), which is not served: Java
// serialization of objects into the app's files.
package com.domota.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Files {

    /**
     * Gives null when the file does not exist; a file that can't be read throws.
     */
    public static Object loadObject(Context context, String fileName) throws Exception {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        }
    }

    public static boolean saveObject(Context context, Object object, String fileName) {
        try (ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(new File(context.getFilesDir(), fileName)))) {
            out.writeObject((Serializable) object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean delete(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName).delete();
    }
}
