package app.callback;

/**
 * Weapon event callback
 */
public interface WeaponCallback {

    /**
     * Weapon is an untyped item, usually an AppItem.
     */
    void openWeapon(Object weapon, String language, long timestamp);

    void showWeapon(int position, String language, String id);

    void setAdsEnabled(boolean enabled);
}
