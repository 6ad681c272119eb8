/*
 * Saves and loads a List in the app's private files using Java object serialization, so the list
 * and its elements must be Serializable.
 */
package app.support;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public abstract class FileStorage {


    /**
     * Returns null when the file is missing or unreadable, or when it holds classes that cannot be
     * loaded, so callers must handle null.
     */
    public static List readList(Context context, String fileName) {
        List list = null;
        try (FileInputStream fis = context.openFileInput(fileName)) {
            ObjectInputStream is = new ObjectInputStream(fis);
            list = (List) is.readObject();
            is.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static void writeList(Context context, String fileName, List list) {

        if (context == null) {
            return;
        }
        // Null or empty lists are never written, so an earlier file stays untouched instead of
        // being emptied.
        if (list == null || list.size() == 0) {
            return;
        }

        // MODE_PRIVATE replaces any existing file with the same name.
        try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(list);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
