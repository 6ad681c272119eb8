/*
 * Describes how an exercise is tracked: a unit type string, column labels, a total label and a
 * display name. With the no-argument constructor every field starts null and is filled through
 * setters.
 */
package dalsavia.com.weltelix.models.workout;

import java.io.Serializable;
import java.util.List;

public class BraroMexTrackingUnit implements Serializable {
    private String unitType;
    private List<String> columns;
    private String totalLabel;
    private String unitDisplayName;

    /**
     * Assigns through the setters, so any logic added to a setter also runs here. unitType is not
     * checked against BraroMexTrackingUnitType, so any string is accepted.
     */
    public BraroMexTrackingUnit(String unitType, List<String> columns, String totalLabel, String unitDisplayName) {
        this.setUnitType(unitType);
        this.setColumns(columns);
        this.setTotalLabel(totalLabel);
        this.setUnitDisplayName(unitDisplayName);
    }

    public BraroMexTrackingUnit() { }

    public List<String> getColumns() {
        return columns;
    }

    public String getTotalLabel() {
        return totalLabel;
    }

    public String getUnitDisplayName() {
        return unitDisplayName;
    }

    public String getUnitType() {
        return unitType;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear here, and null is
     * stored as given.
     */
    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public void setTotalLabel(String totalLabel) {
        this.totalLabel = totalLabel;
    }

    public void setUnitDisplayName(String unitDisplayName) {
        this.unitDisplayName = unitDisplayName;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
