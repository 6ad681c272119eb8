package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.time.Period;
import java.util.Locale;

/**
 * The app's language: a context whose resources use it, and billing periods written in it. A
 * period is written by its largest unit only (years, months, weeks when the days are whole weeks,
 * else days), so "P7D" in English is "1 week".
 */
public abstract class LocaleContextWrapper {

    public static Context wrap(Context context, String language) {
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static String formatPeriodSpanish(Period period) {
        return format(period, "año", "años", "mes", "meses", "semana", "semanas", "día", "días");
    }

    public static String formatPeriodPortuguese(Period period) {
        return format(period, "ano", "anos", "mês", "meses", "semana", "semanas", "dia", "dias");
    }

    public static String formatPeriodFrench(Period period) {
        return format(period, "an", "ans", "mois", "mois", "semaine", "semaines", "jour", "jours");
    }

    public static String formatPeriodGerman(Period period) {
        return format(period, "Jahr", "Jahre", "Monat", "Monate", "Woche", "Wochen", "Tag", "Tage");
    }

    public static String formatPeriodDefault(Period period) {
        return format(period, "year", "years", "month", "months", "week", "weeks", "day", "days");
    }

    /** units: singular and plural of year, month, week and day. */
    private static String format(Period period, String... units) {
        int days = period.getDays();
        int[] counts = {period.getYears(), period.getMonths(), days % 7 == 0 ? days / 7 : 0, days % 7 == 0 ? 0 : days};
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                return counts[i] + " " + units[2 * i + (counts[i] == 1 ? 0 : 1)];
            }
        }
        return "0 " + units[7];
    }
}
