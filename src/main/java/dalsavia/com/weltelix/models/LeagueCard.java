/*
 * Holds league counters for one card (downs, ups, gp and total league titles) plus a list of top
 * title values. Counters start at 0 and the list starts empty; setters replace values without
 * checks.
 */
package dalsavia.com.weltelix.models;

import java.util.ArrayList;
import java.util.List;

public class LeagueCard {

    private int downsCount;
    private int gp;
    /**
     * Starts as an empty list, so getTopTitles returns null only after setTopTitles is given null.
     */
    private List<Integer> topTitles = new ArrayList<>();
    private int totalLeagueTitles;
    private int upsCount;

    public int getDownsCount() {
        return this.downsCount;
    }

    public int getGp() {
        return this.gp;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this card's titles.
     */
    public List<Integer> getTopTitles() {
        return this.topTitles;
    }

    public int getTotalLeagueTitles() {
        return this.totalLeagueTitles;
    }

    public int getUpsCount() {
        return this.upsCount;
    }

    public void setDownsCount(int downsCount) {
        this.downsCount = downsCount;
    }

    public void setGp(int gp) {
        this.gp = gp;
    }

    /**
     * Stores the given reference without copying; later changes to the caller's list show up here.
     */
    public void setTopTitles(List<Integer> topTitles) {
        this.topTitles = topTitles;
    }

    public void setTotalLeagueTitles(int totalLeagueTitles) {
        this.totalLeagueTitles = totalLeagueTitles;
    }

    public void setUpsCount(int upsCount) {
        this.upsCount = upsCount;
    }
}
