/*
 * Applies a set of paint attributes to a text range on every draw. Color, background and size are
 * optional, while bold, strike-through, underline, slant and left alignment are written every
 * time.
 */
package app.spans;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyleSpan extends CharacterStyle {

    public int color;
    public int backgroundColor;
    public boolean bold;
    public boolean italic;
    public boolean strikeThrough;
    public boolean underline;
    public int textSize;

    public TextStyleSpan(int color, int backgroundColor, int textSize, boolean bold, boolean italic, boolean strikeThrough, boolean underline) {
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.bold = bold;
        this.italic = italic;
        this.strikeThrough = strikeThrough;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint p) {
        // -1 means "leave the paint's value unchanged"
        if (color != -1) {
            p.setColor(color);
        }

        if (backgroundColor != -1) {
            p.bgColor = backgroundColor;
        }

        // These flags are written on every draw, so false clears any bold or strike-through that
        // the paint already had.
        p.setFakeBoldText(bold);
        p.setStrikeThruText(strikeThrough);

        if (textSize != -1) {
            // TextPaint.setTextSize takes pixels, so textSize is a pixel value.
            p.setTextSize(textSize);
        }

        p.setUnderlineText(underline);
        float skewX = 0;
        if (italic) {
            // A negative skew of 0.25 slants the glyphs as a synthetic italic, and the skew is
            // reset to 0 when italic is false.
            skewX = -0.25f;
        }
        p.setTextSkewX(skewX);
        // Alignment is forced to LEFT on every draw.
        p.setTextAlign(Paint.Align.LEFT);

    }

}
