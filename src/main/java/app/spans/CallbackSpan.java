/*
 * Clickable span that, when tapped, asks its fragment to show the string resource named by its
 * text. The constructor accepts any Fragment but casts it to LinkFragment at once.
 */
package app.spans;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.content.LinkFragment;

public class CallbackSpan extends ClickableSpan {

    public LinkFragment callback;
    public String text;

    public CallbackSpan(Fragment callback, String text) {
        this.callback = (LinkFragment) callback;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        callback.showStringResource(text);
    }

}
