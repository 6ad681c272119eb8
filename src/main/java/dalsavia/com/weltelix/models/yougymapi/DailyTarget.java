package dalsavia.com.weltelix.models.yougymapi;

/**
 * A daily target item has the following properties
 * DayNo:       Specified day no
 * TargetType:  The type of the target
 * TargetValue: The value of the target
 */
public class DailyTarget {
    /**
     * targetType is a free string with no check on its contents. dayNo and targetValue are plain
     * ints, so negative values are accepted.
     */
    private int dayNo;
    private String targetType;
    private int targetValue;

    public int getTargetValue() {
        return targetValue;
    }

    public String getTargetType() {
        return targetType;
    }

    public int getDayNo() {
        return dayNo;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }
}
