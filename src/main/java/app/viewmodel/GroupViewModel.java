package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.weapon.db.DataStore;
import app.weapon.db.WeaponDao;

import b.o.q;

import java.util.List;

/**
 * Holds three lists loaded from the repository, each filled through its own callback class, and
 * one error holder shared by all three.
 */
public class GroupViewModel extends b.o.a_2 {

  public q<List<Object>> topItems;
  public q<List<Object>> latestItems;
  public q<List<Object>> categoryItems;

  public q<String> errorMessage = new q<>();

  public Context context = d();

  public DataStore repository = new WeaponDao(context);

  public String language;

  /**
   * Constructor of the view model.
   *
   * @param application the application
   */
  public GroupViewModel(Application application,
      final String language) {
    super(application);
    this.language = language;
  }

  /**
   * The holder is reset first, so each call returns a new holder and starts a new favorites load.
   */
  public q<List<Object>> getLatestItems() {
    latestItems = null;
    if (latestItems == null) {
      latestItems = new q<>();

      repository.loadFavorites(new LatestCallback(this), language);
    }
    return latestItems;
  }

  /**
   * Categories load only once; setLanguage clears the holder so the next call reloads them.
   */
  public q<List<Object>> getCategoryItems() {
    if (categoryItems == null) {
      categoryItems = new q<>();

      repository.loadMenus(new CategoryCallback(this), language);
    }
    return categoryItems;
  }

  /**
   * As with latest items, each call returns a new holder and starts a new recent load.
   */
  public q<List<Object>> getTopItems() {
    topItems = null;
    if (topItems == null) {
      topItems = new q<>();
      repository.loadRecent(new TopCallback(this), language);
    }
    return topItems;
  }

  public q<String> getErrorMessage() {
    return errorMessage;
  }

  public void setLanguage(String language) {
    // Only categories are cleared here; top and latest reload on every call anyway.
    categoryItems = null;

    this.language = language;
  }
}
