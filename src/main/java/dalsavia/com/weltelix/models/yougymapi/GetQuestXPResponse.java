/*
 * Holds two quest XP numbers, questXP and maxQuestXP, each 0 until set; nothing relates or limits
 * one to the other.
 */
package dalsavia.com.weltelix.models.yougymapi;

public class GetQuestXPResponse {
    private int maxQuestXP;
    private int questXP;

    public int getMaxQuestXP() {
        return maxQuestXP;
    }

    public int getQuestXP() {
        return questXP;
    }

    public void setMaxQuestXP(int maxQuestXP) {
        this.maxQuestXP = maxQuestXP;
    }

    public void setQuestXP(int questXP) {
        this.questXP = questXP;
    }
}
