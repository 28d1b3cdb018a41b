package ru.ralvadex.libcontentfragment.Utilites;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * The font size entry: its dialog (FontSizeFragment) previews a size, which is kept under the
 * preference key as an int in sp.
 */
public class FontSizePreference extends DialogPreference {

    /** The size last read from storage or stored, in sp. */
    public int fontSize = 13;

    public FontSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the stored size into fontSize. */
    public void loadFontSize() {
        // Uses the current value as the default, so it stays 13 until a size is stored.
        fontSize = getPersistedInt(fontSize);
    }

    /** Stores the size when the dialog was closed with OK; else the stored size stays. */
    public void applyFontSize(boolean positiveResult, int size) {
        if (positiveResult) {
            // The field changes before persisting, so it follows the choice even when nothing is
            // stored.
            fontSize = size;
            persistInt(size);
        }
    }
}
