/*
 * Adds a no-argument constructor, a four-value constructor and bean getters and setters over the
 * public fields inherited from MenuItem2, so callers can use either the fields or the accessors.
 */
package app.weapon.model;

import app.model.MenuItem2;

/**
 * Menu row as the data access object builds and reads it.
 */
public class MenuItem extends MenuItem2 {

    public MenuItem() {

    }

    /**
     * Takes its arguments in the order title, image, language, type; because image and language
     * are both Strings, swapping them still compiles.
     */
    public MenuItem(String title, String image, String language, int type) {
        this.title = title;
        this.image = image;
        this.language = language;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
