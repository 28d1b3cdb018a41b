/*
 * Colors text from a hex string given without the leading '#'. If Color.parseColor rejects the
 * string, the exception is ignored and color stays 0, which paints the text fully transparent.
 */
package app.spans;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class HexColorSpan extends CharacterStyle {

    public int color = 0;

    public HexColorSpan(String color) {
        try {
            this.color = Color.parseColor("#" + color);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void updateDrawState(TextPaint p) {
        p.setColor(color);
    }

}
