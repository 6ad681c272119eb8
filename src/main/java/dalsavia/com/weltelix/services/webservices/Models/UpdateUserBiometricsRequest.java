/*
 * Holds a weight and its unit string, a height unit string with a HeightData object, and a gender.
 * Nothing ties the unit strings to the values: setting weightUnit does not convert weight. Callers
 * must keep each value and its unit consistent.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import dalsavia.com.weltelix.models.onboarding.HeightData;

public class UpdateUserBiometricsRequest {
    /**
     * Primitive float, so an unset weight reads as 0.0 rather than null.
     */
    private float weight;
    private String weightUnit;
    private String heightUnit;
    private HeightData heightData;
    private String gender;

    public String getGender() {
        return gender;
    }

    public HeightData getHeightData() {
        return heightData;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public float getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeightData(HeightData heightData) {
        this.heightData = heightData;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
