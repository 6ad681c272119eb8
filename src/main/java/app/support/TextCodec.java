package app.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** How chat texts are stored: UTF-8 in Base64, so any character survives the database. */
public abstract class TextCodec {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String stored) {
        return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
