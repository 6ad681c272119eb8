package app.support;

import android.content.Context;
import android.widget.TextView;

import dalsavia.com.weltelix.R;

/**
 * Label text formatting for the tier and XP display.
 */
public abstract class RankTextHelper {

    /**
     * Sets the label of a TextView from a text string.
     */
    public static void setText(Context context, TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Sets the localized tier name when {@code immediate} is true, otherwise
     * the raw tier name.
     */
    public static void setTierText(Context context, TextView textView, String tierName,
                                   boolean immediate) {
        // When immediate is true, the name is matched case-insensitively, so "Gold" and "GOLD"
        // both give tier_gold. A null name throws at the lookup.
        if (immediate) {
            int res = tierToStringRes(tierName);
            setText(context, textView, res != 0 ? context.getString(res) : tierName);
        } else {
            setText(context, textView, tierName);
        }
    }

    /**
     * Formats and displays an XP value as {@code "%d xp"}.
     */
    public static void setXpText(TextView textView, int xpValue) {
        // For example, 1250 gives "1250 xp". The digits follow the default locale.
        textView.setText(String.format("%d xp", xpValue));
    }

    /**
     * Maps a known tier name to its string resource ID, or returns 0 if the
     * tier name is not recognized.
     */
    private static int tierToStringRes(String tierName) {
        switch (tierName.toLowerCase()) {
            case "iron":
                return R.string.tier_iron;
            case "bronze":
                return R.string.tier_bronze;
            case "silver":
                return R.string.tier_silver;
            case "gold":
                return R.string.tier_gold;
            case "diamond":
                return R.string.tier_diamond;
            default:
                return 0;
        }
    }
}
