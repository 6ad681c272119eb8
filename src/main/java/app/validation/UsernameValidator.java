/*
 * Collects every rule a username breaks, as localised strings from the context's resources,
 * instead of stopping at the first.
 */
package app.validation;

import dalsavia.com.weltelix.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UsernameValidator {
    public UsernameValidator() {
    }

    public List validateUsername(Context context, String username) {
        List errors = new ArrayList();

        // Only allow letters, numbers, dashes and underscores in username
        if (!username.matches("[a-zA-Z0-9_-]+"))
            errors.add(context.getString(R.string.username_invalid_characters));

        // An empty username fails both the character pattern, because + needs at least one
        // character, and this check, so it yields two messages.
        if (username.length() < 3)
            errors.add(context.getString(R.string.username_too_short));

        // Together with the check above, this allows lengths 3 to 14 inclusive.
        if (username.length() > 14)
            errors.add(context.getString(R.string.username_too_long));

        return errors;
    }
}
