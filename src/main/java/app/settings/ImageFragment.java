/*
 * Shows a Bitmap, passed in the fragment arguments under the key "image", in a full-screen
 * ImageView inflated from fragment_image.
 */
package app.settings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ru.ralvadex.russianarmyweapons.R;

/**
 * Full screen image viewer fragment
 */
public class ImageFragment extends Fragment {

    public ImageView imageView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle; a missing "image" entry leaves the view blank.
        final Bitmap bitmap = getArguments().getParcelable("image");

        imageView = view.findViewById(R.id.image_view);
        imageView.setImageBitmap(bitmap);

        return view;
    }

}
