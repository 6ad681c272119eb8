/*
 * Holds one purchasable coin bundle: an identifier, an image reference, the coin count, a
 * description and an amount. Values come from the full constructor or, after the empty
 * constructor, from setters; none is checked.
 */
package dalsavia.com.weltelix.models;

public class CoinBundle {
    private String id;
    private String image;
    private int totalCoins;
    private String desc;
    /**
     * Kept as text rather than a number, so any formatting it carries passes through unchanged.
     */
    private String amount;

    public CoinBundle(String id, String image, int totalCoins, String desc, String amount) {
        this.id = id;
        this.image = image;
        this.totalCoins = totalCoins;
        this.desc = desc;
        this.amount = amount;
    }

    /**
     * Leaves every string null and totalCoins at 0, so callers must fill it through setters before
     * use.
     */
    public CoinBundle() {

    }
    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }
}
