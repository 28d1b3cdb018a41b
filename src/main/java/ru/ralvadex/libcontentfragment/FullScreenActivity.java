/*
 * Shows one image full screen, with a title and a small corner copy. The image comes from an http
 * URL fetched on a background thread, or else from a drawable named by the same extra. Taps on the
 * image toggle a control layer: hiding fades the controls, hides the action bar and then the
 * system bars, showing does the reverse. Both paths share one Handler and cancel each other's
 * pending runnables. The rotate control turns the held bitmap by 90 degrees per tap; the other
 * control closes the activity.
 */
package ru.ralvadex.libcontentfragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppHelper;

import app.theme.ThemedActivity;

import java.util.concurrent.ExecutionException;

import ru.ralvadex.libcontentfragment.Utilites.ZoomableImageView;

/**
 * A full-screen activity that shows an image and shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 */
public class FullScreenActivity extends ThemedActivity {

  public Bitmap bitmap = null;
  public String language;

  public boolean controlsVisible;

  /**
   * Factory method to create intent.
   */
  public static Intent createIntent(Context context, final String title, final String timeStamp) {
    final Intent intent = new Intent(context, FullScreenActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("time_stamp", timeStamp);
    return intent;
  }

  /**
   * Created during activity construction on the main thread, so posted runnables run there.
   */
  public final Handler handler = new Handler();

  /**
   * A {@link Runnable} for hiding the status bar and navigation bar.
   */
  public final Runnable hideSystemUiRunnable = new Runnable() {
    @Override public void run() {
      // Posted 300 ms after hiding starts, after the 200 ms control fade; sticky immersive keeps
      // the bars hidden again after a swipe reveals them.
      imageView.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LOW_PROFILE
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
  };

  /**
   * A {@link Runnable} for showing the action bar.
   */
  public final Runnable showActionBarRunnable = new Runnable() {
    @Override public void run() {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.show();
      }
    }
  };

  public View controlsView;

  public View rotateView;

  public ZoomableImageView imageView;

  @Override public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Trigger the initial hideControls() shortly after the activity has been
    // created, to briefly hint to the user that UI controls
    // are available.
    delayedHide(100);
  }

  /**
   * Touch listener that closes the activity.
   */
  private final View.OnTouchListener finishOnTouch = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      finish();
      return false;
    }
  };
  public final Runnable hideControlsRunnable = new Runnable() {
    @Override
    public void run() {
      hideControlsNow(FullScreenActivity.this);
    }
  };

  /**
   * Schedules a call to hideControls() in delay milliseconds, canceling any
   * previously scheduled calls.
   */
  private void delayedHide(int delayMillis) {
    // Removing first keeps a single pending hide, so repeated calls push the hide later instead of
    // queuing several.
    handler.removeCallbacks(hideControlsRunnable);
    handler.postDelayed(hideControlsRunnable, delayMillis);
  }

  /**
   * Fades the view over millis and applies the visibility only when the animation ends;
   * setFillAfter keeps the end alpha, so a 200 ms fade to GONE leaves the view transparent but
   * laid out for those 200 ms.
   */
  public static void setViewVisibility(final View view, long millis, final int visibility) {
    AlphaAnimation alphaAnimation;
    if (visibility == View.VISIBLE) {
      alphaAnimation = new AlphaAnimation(0f, 1f);
    } else {
      alphaAnimation = new AlphaAnimation(1f, 0f);
    }

    alphaAnimation.setDuration(millis);
    alphaAnimation.setFillAfter(true);
    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        view.setVisibility(visibility);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    view.startAnimation(alphaAnimation);
  }

  public static void hideControlsNow(FullScreenActivity fullScreenActivity) {
    fullScreenActivity.hideControls();
  }

  public final void hideControls() {
    // The action bar hides at once, the controls fade over 200 ms, any pending action-bar show is
    // cancelled so it cannot undo this, then the system bars hide 300 ms later.
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    setViewVisibility(controlsView, 200, View.GONE);
    setViewVisibility(rotateView, 200, View.GONE);

    controlsVisible = false;

    handler.removeCallbacks(showActionBarRunnable);
    handler.postDelayed(hideSystemUiRunnable, 300);
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // If the current language differs from the one captured at the end of onCreate, the captured
    // one is applied again.
    if (!AppHelper.getLanguage(this).equals(language)) {
      AppHelper.setLanguage(this, language);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_full_screen);

    final Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    final Intent intent = getIntent();
    final String title = intent.getStringExtra("title");
    final String timeStamp = intent.getStringExtra("time_stamp");

    // Blanks the action bar title; the title extra is shown in titleTextView instead.
    setTitle("");

    // Controls start visible, matching the layout, until the hide scheduled in onPostCreate runs
    // 100 ms later.
    controlsVisible = true;

    controlsView = findViewById(R.id.fullscreen_content_controls);
    rotateView = findViewById(R.id.fullscreen_content_rotate);
    imageView = (ZoomableImageView) findViewById(R.id.fullImageView);

    final ImageView cornerImageView = findViewById(R.id.titleCornerImageView);

    final TextView titleTextView = findViewById(R.id.main_textview_title);
    titleTextView.setText(title);

    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (controlsVisible) {
          hideControls();
        } else {
          setViewVisibility(controlsView, 200, View.VISIBLE);
          setViewVisibility(rotateView, 200, View.VISIBLE);

          // These layout flags keep the content laid out behind the returning bars, so the image
          // does not shift.
          imageView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

          controlsVisible = true;

          // Cancels a system-bar hide still pending from an earlier hideControls, so a quick
          // second tap is not undone.
          handler.removeCallbacks(hideSystemUiRunnable);
          handler.postDelayed(showActionBarRunnable, 300);
        }
      }
    });

    controlsView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    rotateView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The image may not be loaded yet
        if (bitmap == null) {
          return;
        }
        Matrix mat = new Matrix();
        // Each tap adds 90 degrees to the last result because bitmap is replaced below; an 800x600
        // image becomes 600x800, and four taps restore the start.
        mat.postRotate(90);

        Bitmap rotated =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        imageView.setImageBitmap(rotated);

        bitmap = rotated;
      }
    });

    // Remote images are fetched off the main thread because submit().get() blocks until Glide
    // finishes.
    if (timeStamp.startsWith("http")) {
      Thread thread = new Thread(new Runnable() {

        @Override
        public void run() {
          try {
            // Load the remote image synchronously as a bitmap of at most 2000x2000
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(FullScreenActivity.this).asBitmap().load(timeStamp);
            // ALL caches both the fetched data and the decoded result on disk.
            bitmapRequest = bitmapRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            bitmap = bitmapRequest.submit(2000, 2000).get();
          } catch (InterruptedException e) {
            // On either failure bitmap keeps its earlier value, null on a fresh activity, which
            // makes the post below close the activity.
            e.printStackTrace();
          } catch (ExecutionException e) {
            e.printStackTrace();
          }

          final Bitmap bitmapImg = bitmap;
          // imageView.post runs the update on the main thread, where views may be touched.
          imageView.post(new Runnable() {
            @Override public void run() {
              if (bitmapImg != null) {
                imageView.setImageBitmap(bitmapImg);
                cornerImageView.setImageBitmap(bitmapImg);
              } else {
                FullScreenActivity.this.finish();
              }
            }
          });
        }
      });
      thread.start();

    } else {
      // Here timeStamp is a drawable resource name looked up in this app's package; the cast below
      // needs a bitmap drawable.
      final int resID = getResources().getIdentifier(timeStamp, "drawable", getPackageName());

      Drawable img = ResourcesCompat.getDrawable(getResources(), resID, null);
      bitmap = ((BitmapDrawable) img).getBitmap();
      if (bitmap != null) {
        imageView.setImageBitmap(bitmap);
        cornerImageView.setImageBitmap(bitmap);
      }
    }

    // The language is captured on every create, a restore from saved state included.
    language = AppHelper.getLanguage(this);
  }
}
