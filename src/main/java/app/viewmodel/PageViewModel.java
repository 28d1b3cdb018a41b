/*
 * Loads one page of items through WeaponDao and acts as its own loader callback, pushing results
 * into items and messages into errorMessage.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import app.callback.UiCallback;
import app.weapon.db.DataStore;
import app.weapon.db.WeaponDao;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class PageViewModel extends AndroidViewModel implements UiCallback {

  public MutableLiveData<List<Object>> items;

  public MutableLiveData<String> errorMessage = new MutableLiveData<>();

  public Context context = getApplication();

  public WeaponDao repository = new WeaponDao(context);

  /**
   * The one-argument constructor keeps these defaults, "ru" and page 1.
   */
  public String language = "ru";
  public int page = 1;

  /**
   * Constructor of the view model.
   *
   * @param application the application
   */
  public PageViewModel(Application application) {
    super(application);
  }

  public PageViewModel(Application application, final int page, final String language) {
    super(application);

    this.language = language;
    this.page = page;
  }

  @Override
  public void refresh() {
  }

  public MutableLiveData<List<Object>> getItems() {
    // Only the first call starts a load; later calls return the same LiveData, so page and
    // language are read once.
    if (items == null) {
      items = new MutableLiveData<>();

      repository.loadByType(this, page, language);
    }
    return items;
  }

  @Override public void showMessage(String msg) {
    errorMessage.setValue(msg);
  }

  @Override public void updateList(List<Object> entities, int total) {
    // items is non-null here because getItems assigns it before starting the load.
    items.setValue(entities);
  }

  public void setLanguage(String language) {
    // Has no effect on a list already loaded; it only changes a load not yet started.
    this.language = language;
  }
}
