/*
 * Declares one no-argument refresh() method that implementing types must provide.
 */
package app.weapon.db;

public interface Refreshable {
    void refresh();
}
