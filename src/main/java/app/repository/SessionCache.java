/*
 * Process-wide singleton holding a public, mutable list of Exercise objects, created empty on the
 * first getInstance; callers read and change items directly.
 */
package app.repository;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dalsavia.com.weltelix.models.workout.Exercise;

public class SessionCache {
    public static SessionCache instance;
    public List<Exercise> items;

    private SessionCache() {
        this.items = new ArrayList();
    }

    public static SessionCache getInstance(Context context) {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }
}
