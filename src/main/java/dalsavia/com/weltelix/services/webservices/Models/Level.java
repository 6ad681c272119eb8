/*
 * Pairs an int levelID with an image string. They read 0 and null until their setters run, and
 * neither setter checks its value.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class Level {
    private int levelID;
    private String image;

    public String getImage() {
        return image;
    }

    public int getLevelID() {
        return levelID;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevelID(int levelID) {
        this.levelID = levelID;
    }
}
