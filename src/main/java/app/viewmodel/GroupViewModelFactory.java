package app.viewmodel;

import android.app.Application;

import b.o.x;
import b.o.y;

public class GroupViewModelFactory extends y.d_2 {

  public Application application;

  public String language;

  public GroupViewModelFactory(Application application, final String language) {
    this.language = language;
    this.application = application;
  }
  /**
   * Only GroupViewModel is built here, with the language this factory was created with.
   */
  @Override public < T extends x > T a(Class< T > modelClass) {
      if (modelClass == GroupViewModel.class) {
          //noinspection unchecked
          return (T) new GroupViewModel(application, language);
      }
      // Any other class gets null rather than an instance.
      return null;
  }
}
