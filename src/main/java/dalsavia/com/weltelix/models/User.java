/*
 * Mutable profile of one account: identity fields, contact and location text, preferences and unit
 * strings, body measurements, blocked, guest, public and verified flags, and a friend status code.
 * Objects come from the implicit no-argument constructor and are filled field by field through
 * setters. Nothing is validated or derived, so every string and date starts null, every number
 * zero and every flag false.
 */
package dalsavia.com.weltelix.models;

import java.util.Date;

import dalsavia.com.weltelix.models.onboarding.HeightData;

public class User {
    /**
     * Fields prefixed with is are read through isX getters and written through setters without the
     * prefix; setBlocked, for example, writes isBlocked.
     */
    private boolean isBlocked;
    private String avatar;
    private String city;
    private String country;
    private String email;
    private String firebaseID;
    private String gender;
    private String gymPlaceID;
    /**
     * Kept alongside the separate height float; neither setter updates the other, so the two can
     * disagree.
     */
    private HeightData heightData;
    private boolean isGuestUser;
    private boolean isPublic;
    private Date joinDate;
    private String languagePreference;
    private String password;
    private boolean verified;
    /**
     * Units are free text stored next to the numbers; weight and height are not converted when a
     * unit changes.
     */
    private String heightUnit;
    private String weightUnit;
    private float weight;
    private float height;
    /**
     * A bare int code whose meanings this class does not define; it reads as 0 until set.
     */
    private int friendStatus;
    private String profilePic;
    private String userID;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getFirebaseID() {
        return firebaseID;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getGymPlaceID() {
        return gymPlaceID;
    }

    /**
     * Returns only the float field, independent of getHeightData.
     */
    public float getHeight() {
        return height;
    }

    public HeightData getHeightData() {
        return heightData;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public Date getJoinDate() {
        return joinDate;
    }

    public String getLanguagePreference() {
        return languagePreference;
    }

    public String getPassword() {
        return password;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public float getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public boolean isGuestUser() {
        return isGuestUser;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirebaseID(String firebaseID) {
        this.firebaseID = firebaseID;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuestUser(boolean guestUser) {
        isGuestUser = guestUser;
    }

    public void setGymPlaceID(String gymPlaceID) {
        this.gymPlaceID = gymPlaceID;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHeightData(HeightData heightData) {
        this.heightData = heightData;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public void setJoinDate(Date joinDate) {
        this.joinDate = joinDate;
    }

    public void setLanguagePreference(String languagePreference) {
        this.languagePreference = languagePreference;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * The parameter is named aPublic because public is a reserved word; it writes the isPublic
     * field.
     */
    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
