/*
 * Builds GroupViewModel instances with an Application and a language fixed when the factory is
 * made, and returns null for any other requested class, since the check compares Class objects by
 * identity.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class GroupViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  public Application application;

  public String language;

  public GroupViewModelFactory(Application application, final String language) {
    this.language = language;
    this.application = application;
  }
  @Override public < T extends ViewModel > T create(Class< T > modelClass) {
      if (modelClass == GroupViewModel.class) {
          //noinspection unchecked
          return (T) new GroupViewModel(application, language);
      }
      return null;
  }
}
