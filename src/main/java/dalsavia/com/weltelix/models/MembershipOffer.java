package dalsavia.com.weltelix.models;

/** One benefit line of the membership screen: a title and an optional description. */
public class MembershipOffer {
    private final String title;
    private final String desc;

    public MembershipOffer(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
