package app.support;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateUtil {

    /** Now as local "yyyy-MM-dd HH:mm:ss", the form friend_since is stored and parsed in. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
