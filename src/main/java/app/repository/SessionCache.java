package app.repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SessionCache {
    public static SessionCache instance;
    public List items;

    private SessionCache() {
        this.items = new ArrayList();
    }

    /**
     * context is not used. The single items list is shared and exposed for direct changes.
     */
    public static SessionCache getInstance(Context context) {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }
}
