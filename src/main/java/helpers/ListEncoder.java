package helpers;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

// The string-list codec of the preferences store (Base64 of the serialised list), the wall clock
// (kind 29) and the provider of the upload schedule. Kind 26 only fills the engine injector's slot.
public class ListEncoder {
    public ListEncoder(int kind) {
    }

    public String encode(List list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream stream = new ObjectOutputStream(bytes)) {
            stream.writeObject(list);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    // Null when the text is not an encoded list.
    public List decode(String text) {
        try (ObjectInputStream stream = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return (List) stream.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    public Object get() {
        return new scheduling.UploadSchedule(this);
    }
}
