package app.model;

/**
 * One row of the category menu: its title, the language it belongs to, the image it shows and the
 * weapon type it lists.
 */
public class MenuItem2 {

    /**
     * Fields are public and set directly by MenuItem's constructor and setters.
     */
    public String title;
    public String language;
    public String image;
    public int type;

}
