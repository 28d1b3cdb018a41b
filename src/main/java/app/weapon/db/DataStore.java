/*
 * Empty interface with no methods; WeaponDao implements it as its data-store type.
 */
package app.weapon.db;

public interface DataStore {
}
