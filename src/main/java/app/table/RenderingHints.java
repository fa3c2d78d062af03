package app.table;

/**
 * Hint keys of the view's renderers. KEY_MODE selects the label passes (VALUE_ON, VALUE_OFF),
 * KEY_SCALE holds a Double: the zoom level below which details are simplified.
 */
public final class RenderingHints {
    public static final java.awt.RenderingHints.Key KEY_MODE = new Key(1);
    public static final java.awt.RenderingHints.Key KEY_SCALE = new Key(2);
    public static final Object VALUE_ON = "on";
    public static final Object VALUE_OFF = "off";

    private RenderingHints() {
    }

    private static final class Key extends java.awt.RenderingHints.Key {
        Key(int id) {
            super(id);
        }

        public boolean isCompatibleValue(Object value) {
            return intKey() == 2 ? value instanceof Double : value == VALUE_ON || value == VALUE_OFF;
        }
    }
}
