/*
 * Checks the e-mail, password and username validators: the first two return one result with a
 * message, and the username check returns a list with the string resource of every failed rule.
 */
package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that login and registration check their input with. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {
    @Test
    public void emailRulesStopAtTheFirstFailure() {
        EmailValidator v = new EmailValidator();
        assertEquals("Please enter email address", v.validate("").getMessage());
        assertEquals("Please enter email address between 6 and 60 characters", v.validate("a@b.c").getMessage());
        // Ten characters pass the length rule, so the missing @ is what fails.
        assertEquals("Please enter a valid email address", v.validate("no-at-sign").getMessage());
        assertTrue(v.validate("ann@example.com").isValid());
    }

    @Test
    public void passwordNeedsSixToTwentyCharacters() {
        PasswordValidator v = new PasswordValidator();
        assertEquals("Please enter password", v.validate("").getMessage());
        // Both edges are tested: 5 and 21 characters fail, 6 passes.
        assertFalse(v.validate("12345").isValid());
        assertTrue(v.validate("123456").isValid());
        assertFalse(v.validate("123456789012345678901").isValid());
    }

    @Test
    public void usernameCollectsEveryBrokenRuleFromItsStrings() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<?> errors = new UsernameValidator().validateUsername(ctx, "a!");
        // "a!" breaks two rules, and the list keeps them in this order: characters first, then
        // length.
        assertEquals(List.of(ctx.getString(dalsavia.com.weltelix.R.string.username_invalid_characters),
                ctx.getString(dalsavia.com.weltelix.R.string.username_too_short)), errors);
        assertEquals(List.of(ctx.getString(dalsavia.com.weltelix.R.string.username_too_long)),
                new UsernameValidator().validateUsername(ctx, "abcdefghijklmno"));
        // Letters, digits and an underscore within the length limits give an empty list.
        assertTrue(new UsernameValidator().validateUsername(ctx, "ann_92").isEmpty());
    }
}
