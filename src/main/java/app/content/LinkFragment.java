/*
 * Renders HTML into a TextView inside a NestedScrollView. The HTML comes from the "desc_title"
 * argument, or else from a string resource named by a key built from the "stamp" argument.
 * Html.fromHtml gets an image getter and a tag handler: custom tags become spans, and
 * linkImageSpans lays a URLSpan over each image that opens FullScreenActivity. A remote image
 * missing from imageCache is fetched by ImageLoadTask through Glide when preferences allow; each
 * finished load caches the scaled drawable and renders currentHtml again with asyncImageGetter,
 * which only reads the cache. onCreateView must run first, since it sets the views, imageCache and
 * contentKey that every render uses.
 */
package app.content;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.spans.CallbackSpan;
import app.spans.HexColorSpan;
import app.spans.TextStyleSpan;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

import ru.ralvadex.libcontentfragment.FullScreenActivity;
import ru.ralvadex.libcontentfragment.R;

public class LinkFragment extends Fragment {

    //text contents field
    public TextView contentView;

    public NestedScrollView scrollView;

    public String title;

    public String contentKey;

    /**
     * HTML last rendered; image load tasks render it again once their image is cached.
     */
    public String currentHtml = null;

    /**
     * Read in onCreateView from "pref_cash_image" (default true); when false, imageGetter starts
     * no remote loads and uncached remote images stay as empty placeholders.
     */
    public boolean cacheImages;

    /**
     * Read from "pref_cash_type_connection" (default false); when true, a load starts only if the
     * active network is Wi-Fi.
     */
    public boolean cacheOnWifi;

    /**
     * Keyed by the exact image source string and filled only by ImageLoadTask.onPostExecute with
     * drawables whose bounds are already set; a new map is made in each onCreateView, so it lasts
     * as long as the view.
     */
    public Map<String, Drawable> imageCache;

    /**
     * Static bridge the anonymous image getters use to reach scaleDrawable on the enclosing
     * fragment.
     */
    public static Drawable scaleDrawableFor(LinkFragment fragment, Drawable drawable) { return fragment.scaleDrawable(drawable); }

    /**
     * Caps the shown width at 150 pixels and keeps the aspect ratio, e.g. 600x400 gets bounds
     * 150x100 while 120x80 keeps 120x80. It sets bounds on the given object and returns that same
     * object; a null drawable prints the exception and comes back as null.
     */
    public final Drawable scaleDrawable(Drawable drawable) {
        try {
            if (drawable.getIntrinsicWidth() < 150) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                drawable.setBounds(0,
                        0,
                        150,
                        (int) (150 / (double) drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight()));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {

            // A prefix of "http" also covers "https"; any other source is treated as the name of a
            // drawable resource.
            if (source.startsWith("http")) {
                try {

                    // On a cache hit the image is used at once; otherwise this call returns the
                    // empty placeholder below and may start a load that re-renders later.
                    if (isCached(source)) {
                        return imageCache.get(source);
                    }

                    if (cacheImages)
                    {
                        if (!cacheOnWifi) {
                            // One task starts per call for an uncached URL, so a URL that appears
                            // twice in a page starts two loads.
                            new ImageLoadTask(source, currentHtml).execute();
                        } else {
                            // With no active network, getActiveNetworkInfo returns null; the
                            // resulting NullPointerException is caught below, so no load starts.
                            ConnectivityManager cm =
                                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                            boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                            if (isWiFi)
                            {
                                new ImageLoadTask(source, currentHtml).execute();
                            }
                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                // getIdentifier returns 0 when no drawable has that name, and the code then falls
                // through to the empty placeholder.
                int id = getResources().getIdentifier(source, "drawable", getActivity().getPackageName());
                if (id != 0)
                {
                    Drawable drawable = getActivity().getResources().getDrawable(id);
                    return scaleDrawableFor(LinkFragment.this, drawable);
                }
            }
            // A BitmapDrawable with no bitmap, used for missing, uncached or still-loading images.
            return new BitmapDrawable(getResources());
        } // of ImageGetter.getDrawable()
    }; //of imageGetter

    /**
     * Used only for re-renders after a load finishes: it does the same lookups but never starts a
     * task, so a re-render cannot start more loads. Remote sources are found here by "http:" or
     * "https:" anywhere in the string, not by prefix.
     */
    public Html.ImageGetter asyncImageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            if (source.contains("http:") || source.contains("https:")) {
                if (isCached(source)) {
                    return imageCache.get(source);
                }
            } else {
                int id = getResources().getIdentifier(source, "drawable", getActivity().getPackageName());
                if (id != 0) {
                    Drawable drawable = getActivity().getResources().getDrawable(id);
                    return scaleDrawableFor(LinkFragment.this, drawable);
                }
            }

            return new BitmapDrawable(getResources());
        }

    }; //of asyncImageGetter

    //asynchronous image loader
    public class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {

        public String imageUrl;
        public String sourceHtml;

        public ImageLoadTask(String imageUrl, String html) {
            this.imageUrl = imageUrl;
            this.sourceHtml = html;
        }

        //----------------------------------------------------------------------

        @Override
        public Drawable doInBackground(Void... params) {

            // Stays null when Glide fails, which tells onPostExecute to skip caching and
            // rendering.
            Drawable drawable = null;
            try {
                // Glide.with(this fragment) ties the request to the fragment's lifecycle;
                // submit(2000, 2000) returns a future, and get() blocks this background thread
                // until the image is ready or fails.
                RequestBuilder<Drawable> builder = Glide.with(LinkFragment.this).load(imageUrl);
                builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                drawable = builder.submit(2000, 2000).get();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
            return drawable;
        } //of doInBackground()

        //----------------------------------------------------------------------

        @Override
        public void onPostExecute(Drawable drawable) {
            if (drawable != null) {
                try {
                    // The drawable is scaled before caching, so both getters return drawables that
                    // already have bounds.
                    imageCache.put(imageUrl, scaleDrawable(drawable));
                    // Rerenders the page shown now, which may not be the one this task started on,
                    // with every cached image in place.
                    Spannable doc = (Spannable)Html.fromHtml(currentHtml, asyncImageGetter, tagHandler);
                    linkImageSpans(doc);
                } catch (IllegalStateException e) {
                    // Thrown for example by getResources() inside the getter when the fragment is
                    // no longer attached; the re-render is then dropped.
                    e.printStackTrace();
                }
            }
        } //of onPostExecute()
    } //of class ImageLoadTask

    /**
     * Html calls this for tags it does not know, once at the opening tag and once at the closing
     * one. Each call makes a new span, and toggleSpan pairs the two calls by span class. TEG_/teg_
     * tags become a CallbackSpan (the BACK link from showStringResource is one). "title" and
     * "author_sign" each get a TextStyleSpan with their own arguments, and "color_ff0000" passes
     * "ff0000" to HexColorSpan.
     */
    public Html.TagHandler tagHandler = new Html.TagHandler() {

        @Override
        public void handleTag(boolean opening,
                              String tag,
                              Editable output,
                              XMLReader xmlReader) {

            CharacterStyle span = null;
            if (tag.startsWith("TEG_") || tag.startsWith("teg_")) {
                span = new CallbackSpan(LinkFragment.this, tag);
            } else if ("title".equalsIgnoreCase(tag)) {
                span = new TextStyleSpan(-1, -1, 28,true,false,false,false);
            } else if ("author_sign".equalsIgnoreCase(tag)) {
                span = new TextStyleSpan(-1, -1, 12,true,false,false,false);
            } else if (tag.startsWith("color_")) {
                span = new HexColorSpan(tag.substring(6));
            }
            // Tags that match no branch are dropped, and their inner text stays unstyled.
            if (span != null) {
                toggleSpanFor(LinkFragment.this, opening, output, span);
            }
        } //of handleTag()
    }; //of tagHandler

    public static void toggleSpanFor(LinkFragment fragment, boolean opening, Editable text, Object mark) {
        fragment.toggleSpan(opening,text,mark);
    }
    /**
     * On an opening tag it leaves a zero-length SPAN_MARK_MARK placeholder at the current end. On
     * a closing tag it walks the spans of the same class from the end of the array back to the
     * first placeholder still flagged MARK_MARK, removes it, and places the closing call's object
     * from that start to the current end. The shown span is therefore the closing object; the
     * opener only records the start.
     */
    public final void toggleSpan(boolean opening, Editable text, Object mark) {
        int contentSize = text.length();
        if (opening) {
            text.setSpan(mark,
                contentSize,
                contentSize,
                Spanned.SPAN_MARK_MARK);
        } else {
            int start = 0;
            Object[] spans = text.getSpans(0, contentSize, mark.getClass());
            if (spans.length > 0) {
                for (int i = spans.length - 1; i >= 0; i--) {
                    if (text.getSpanFlags(spans[i]) == Spanned.SPAN_MARK_MARK) {
                        start = text.getSpanStart(spans[i]);
                        text.removeSpan(spans[i]);
                        break;
                    } else {
                        // Each non-matching span resets start to the end, so if no placeholder is
                        // found, start stays equal to contentSize.
                        start = contentSize;
                    }
                }
            } else {
                start = contentSize;
            }

            // No span is added when no opener was found or the tag wrapped no text: an opener at
            // 10 with a closing at 10 adds nothing, while an opener at 4 with text length 9 spans
            // 4..9.
            if (start != contentSize) {
                text.setSpan(mark,
                    start,
                    contentSize,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    } //of toggleSpan()

    /**
     * True only when a non-null drawable is stored under this exact string.
     */
    public boolean isCached(String sourceUrl) {
        return (imageCache.get(sourceUrl) != null);
    }

    /**
     * Both render paths end here, so this is also where text reaches contentView. Each ImageSpan
     * gets a URLSpan over the same range with the same flags, and LinkMovementMethod routes taps
     * on the image to it.
     */
    public final void linkImageSpans(Spannable spannable) {
        int length = spannable.length();

        final ImageSpan[] spans = spannable.getSpans(0, length, ImageSpan.class);
        for (final ImageSpan span : spans) {
            int flags = spannable.getSpanFlags(span);
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);

            final URLSpan urlSpan = new URLSpan(span.getSource()) {
                @Override
                public void onClick(View widget) {
                    // The tap is ignored while getActivity() returns null.
                    if (getActivity() != null) {
                        // Passes the fragment title and the image source string to the full-screen
                        // screen.
                        Intent intent = FullScreenActivity.createIntent(getActivity(), title, span.getSource());
                        startActivity(intent);
                    }
                }
            };

            spannable.setSpan(urlSpan, start, end, flags);
        }

        contentView.setText(spannable);
    } //of linkImageSpans()

    /**
     * A missing string resource shows its name in bold with "Not found!". When the name differs
     * from contentKey, a link tag named by contentKey is appended; because contentKey starts with
     * "TEG_", tagHandler turns it into a CallbackSpan. For example, with contentKey "TEG_42", any
     * other page gets <TEG_42>< <  BACK</TEG_42>.
     */
    public void showStringResource(String resourceName) {
        int strId = getResources().getIdentifier(resourceName, "string", getActivity().getPackageName());
        String html;
        if (strId == 0)
        {
            html = "<strong>" + resourceName + "</strong><br/><br/>Not found!";
        }
        else
        {
            html = getString(strId);
        }

        currentHtml = html;
        if (!contentKey.equals(resourceName)) {
            currentHtml += "<br><br/><br/><" + contentKey + ">< <  BACK</" + contentKey + "><br/>";
        }

        Spannable doc = (Spannable) Html.fromHtml(currentHtml, imageGetter, tagHandler);
        linkImageSpans(doc);
        // Every new page starts at the top.
        scrollView.scrollTo(0, 0);
    } //of showStringResource()

    /**
     * Renders the given HTML as it is, with no BACK link, and stores it so later image loads
     * re-render it.
     */
    public void showHtml(String html) {
        currentHtml = html;

        Spannable doc = (Spannable) Html.fromHtml(currentHtml, imageGetter, tagHandler);
        linkImageSpans(doc);
        scrollView.scrollTo(0, 0);
    } //of showHtml()

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * getArguments() must not be null. With no "stamp", the key becomes "0". The "500" check
     * compares the raw stamp before the "TEG_" prefix is added. imageCache is created before the
     * first render because imageGetter reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_fragment, container, false);

        Bundle arguments = getArguments();
        title = arguments.getString("title");
        String desc_title = arguments.getString("desc_title");
        long stamp = arguments.getLong("stamp", 0);
        contentKey = String.valueOf(stamp);

        contentView = (TextView) view.findViewById(R.id.tvContent);
        scrollView = view.findViewById(R.id.contentNestedScrollView);
        contentView.setLinksClickable(true);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        if (contentKey.equals("500")) {
            contentView.setGravity(Gravity.CENTER);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        cacheImages = prefs.getBoolean("pref_cash_image", true);
        cacheOnWifi = prefs.getBoolean("pref_cash_type_connection",false);
        // The default is 13; setTextSize with one argument takes scaled-pixel units.
        float font_size = prefs.getInt("app_pref_font_size", 13);
        contentView.setTextSize(font_size);
        imageCache = new HashMap<>();
        // Added before the first render, so showStringResource gets "TEG_<stamp>", which equals
        // contentKey, and the start page has no BACK link.
        contentKey = "TEG_" + contentKey;

        // A non-empty desc_title takes priority over the string resource.
        if (desc_title != null && !desc_title.isEmpty()) {
            showHtml(desc_title);
        } else {
            String contentKey = this.contentKey;
            showStringResource(contentKey);
        }


        return view;
    } //of onCreateView()

} //of class LinkFragment
