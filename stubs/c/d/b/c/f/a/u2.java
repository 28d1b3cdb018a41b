/*
 * Stand-in for the Google Mobile Ads native ad image, under the name the code uses.
 */
package c.d.b.c.f.a;

import android.graphics.drawable.Drawable;

public class u2 {

    public Drawable b_4;
}
