package app.graph.label;

import java.awt.Color;

/**
 * Writes a colour as #RRGGBB, with AA appended when it is not opaque.
 */
public class PaintEncoder {
    public static String encode(Color c) {
        String s = String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
        return c.getAlpha() == 255 ? s : s + String.format("%02X", c.getAlpha());
    }
}
