package app.support;

public abstract class DateUtil {

    /** Now as local "yyyy-MM-dd HH:mm:ss", the form friend_since is stored and parsed in. */
    public static String now() {
        return DateUtils.formatDate("yyyy-MM-dd HH:mm:ss");
    }
}
