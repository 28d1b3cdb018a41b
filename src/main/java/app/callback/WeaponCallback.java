/*
 * Declares callbacks for opening or showing a weapon and for toggling a loading indicator.
 */
package app.callback;

/**
 * Weapon event callback
 */
public interface WeaponCallback {

    void openWeapon(Object weapon, String title, long timestamp);

    void showWeapon(int ranks, String title, String language);

    void showLoading(boolean loading);
}
