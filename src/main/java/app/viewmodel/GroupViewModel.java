/*
 * Supplies three item lists and one error message to the UI, each as MutableLiveData that a
 * WeaponDao fills asynchronously in the chosen language. Each getter creates its LiveData, starts
 * a load and passes a callback that later writes into the matching field. All three callbacks
 * share errorMessage.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.weapon.db.DataStore;
import app.weapon.db.WeaponDao;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class GroupViewModel extends AndroidViewModel {

  public MutableLiveData<List<Object>> topItems;
  public MutableLiveData<List<Object>> latestItems;
  public MutableLiveData<List<Object>> categoryItems;

  public MutableLiveData<String> errorMessage = new MutableLiveData<>();

  /**
   * Field initializers run after super(application), so getApplication() is already set here and
   * the repository below receives it.
   */
  public Context context = getApplication();

  public WeaponDao repository = new WeaponDao(context);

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

  public MutableLiveData<List<Object>> getLatestItems() {
    // Clearing the field first means every call builds a new LiveData and reloads; getTopItems
    // does the same.
    latestItems = null;
    if (latestItems == null) {
      latestItems = new MutableLiveData<>();

      repository.loadFavorites(new LatestCallback(this), language);
    }
    return latestItems;
  }

  public MutableLiveData<List<Object>> getCategoryItems() {
    if (categoryItems == null) {
      categoryItems = new MutableLiveData<>();

      repository.loadMenus(new CategoryCallback(this), language);
    }
    return categoryItems;
  }

  public MutableLiveData<List<Object>> getTopItems() {
    topItems = null;
    if (topItems == null) {
      topItems = new MutableLiveData<>();
      repository.loadRecent(new TopCallback(this), language);
    }
    return topItems;
  }

  public MutableLiveData<String> getErrorMessage() {
    return errorMessage;
  }

  public void setLanguage(String language) {
    // Dropping the cached list makes the next getCategoryItems call reload in the new language.
    categoryItems = null;

    this.language = language;
  }
}
