package app.viewmodel;

import android.app.Application;

import b.o.x;
import b.o.y;

public class PageViewModelFactory extends y.d_2 {

  public Application application;

  public int page;
  public String language;

  public PageViewModelFactory(Application application, final int page, final String language) {
    this.language = language;
    this.page = page;
    this.application = application;
  }

  @Override public < T extends x > T a(Class< T > modelClass) {
      if (modelClass == PageViewModel.class) {
          //noinspection unchecked
          return (T) new PageViewModel(application, page, language);
      }
      // Any other class gets null rather than an instance.
      return null;
  }
}
