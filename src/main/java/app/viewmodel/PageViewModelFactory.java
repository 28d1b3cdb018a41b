/*
 * Builds PageViewModel instances with the page and language given to the factory, and returns null
 * for any other class; every model it creates gets these same two values.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PageViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  public Application application;

  public int page;
  public String language;

  public PageViewModelFactory(Application application, final int page, final String language) {
    this.language = language;
    this.page = page;
    this.application = application;
  }

  @Override public < T extends ViewModel > T create(Class< T > modelClass) {
      if (modelClass == PageViewModel.class) {
          //noinspection unchecked
          return (T) new PageViewModel(application, page, language);
      }
      return null;
  }
}
