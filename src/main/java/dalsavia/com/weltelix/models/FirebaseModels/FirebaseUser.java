/*
 * Holds one user's record with snake_case fields and bean-style getters and setters, plus a
 * constructor that fills part of it from a User. The no-argument constructor and a public setter
 * for each field let an instance be built empty and filled one field at a time.
 */
package dalsavia.com.weltelix.models.FirebaseModels;

import dalsavia.com.weltelix.models.User;

public class FirebaseUser {

    /**
     * Both image fields start as "default" and keep that value under either constructor until a
     * setter replaces it.
     */
    private String image = "default";
    private String thumb_image = "default";
    private String username;
    private String gender;
    private boolean is_blocked;
    private boolean is_online;
    private boolean public_profile;
    private String device_token;

    public FirebaseUser() { }

    /**
     * Copies only username, gender and the public flag, so device_token stays null and is_blocked
     * and is_online stay false; a null userProfile throws NullPointerException.
     */
    public FirebaseUser(User userProfile) {
        this.username = userProfile.getUserName();
        this.gender = userProfile.getGender();
        this.public_profile = userProfile.isPublic();
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Accessor names repeat the is_ field prefix, and bean naming derives property names from
     * accessors, so renaming one changes the property name seen from outside.
     */
    public boolean isIs_blocked() {
        return is_blocked;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public boolean isPublic_profile() {
        return public_profile;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public void setPublic_profile(boolean public_profile) {
        this.public_profile = public_profile;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
