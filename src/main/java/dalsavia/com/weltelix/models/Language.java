package dalsavia.com.weltelix.models;

/** A language the app offers: its display name and its code (en, de, fr, es, pt). */
public class Language {
    private final String name;
    private final String shortName;

    public Language(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
