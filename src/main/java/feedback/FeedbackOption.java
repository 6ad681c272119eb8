/*
 * Lists four rating or feedback choices, serializable, with a Kotlin entries list built from
 * values().
 */
package feedback;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedbackOption implements Serializable {
    RATING_OVERVIEW,
    RATING_STORE,
    FEEDBACK_MAIL,
    FEEDBACK_CUSTOM;

    private static final EnumEntries<FeedbackOption> entries = EnumEntriesKt.enumEntries(values());
}
