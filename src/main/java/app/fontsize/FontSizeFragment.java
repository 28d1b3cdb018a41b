/*
 * Preference dialog that lets the user step a font size up and down and previews it in a value
 * label. The size is loaded from the FontSizePreference when the dialog view is bound. It changes
 * only in the local fontSize field and goes back to applyFontSize with the dialog result on close.
 */
package app.fontsize;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import ru.ralvadex.libcontentfragment.R;
import ru.ralvadex.libcontentfragment.Utilites.FontSizePreference;

public class FontSizeFragment extends PreferenceDialogFragmentCompat {

    public FontSizePreference preference;
    public TextView decreaseView;
    public TextView increaseView;
    public TextView valueView;

    /**
     * This default lasts only until onBindDialogView replaces it with the stored size.
     */
    public int fontSize = 13;

    /**
     * Used when the system makes the dialog anew; onCreate finds the preference by its key.
     */
    public FontSizeFragment() {
    }

    public FontSizeFragment(FontSizePreference preference) {
        this.preference = preference;

        Bundle args = new Bundle();
        // The preference key is placed in the arguments before setArguments(args) so the dialog can
        // be tied to its preference.
        args.putString("key", preference.getKey());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPreference resolves the preference from the "key" argument and replaces any value set
        // by the constructor.
        preference = (FontSizePreference) getPreference();

        Window window = getActivity().getWindow();
        // Sets the activity window's soft input state to hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Nothing is added to the builder here.
     */
    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {

    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // The stored size is reloaded each time the dialog view is bound, so the dialog opens at
        // the saved value rather than one left from an earlier preview.
        preference.loadFontSize();
        fontSize = preference.fontSize;

        decreaseView = (TextView) view.findViewById(R.id.downTextView);
        valueView = (TextView) view.findViewById(R.id.valueTextView);
        increaseView = (TextView) view.findViewById(R.id.upTextView);

        decreaseView.setOnClickListener(clickListener);
        increaseView.setOnClickListener(clickListener);

        valueView.setText(String.valueOf(fontSize));
        // The label is drawn at the size it displays, because setTextSize takes sp units.
        valueView.setTextSize(fontSize);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {

        // This runs on cancel as well as on confirm, passing the result flag together with the
        // previewed size.
        preference.applyFontSize(positiveResult, fontSize);

    }

    // Steps the previewed size, kept within 8..25
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: at 8, down gives 7, which is clamped back to 8; at 25, up is clamped to 25.
            // Clicks from any other view leave the size unchanged but still refresh the label.
            if (v.getId() == R.id.downTextView) {
                fontSize--;
                if (fontSize < 8) {
                    fontSize = 8;
                }
            } else if (v.getId() == R.id.upTextView) {
                fontSize++;
                if (fontSize > 25) {
                    fontSize = 25;
                }
            }

            valueView.setText(String.valueOf(fontSize));
            valueView.setTextSize(fontSize);
        }
    };

}
