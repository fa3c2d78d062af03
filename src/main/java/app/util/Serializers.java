package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

/**
 * Turns values into text: strings, numbers, booleans and characters as their own text, any other
 * Serializable value as Base64 of its Java serialization. Other values have no serializer.
 */
public final class Serializers {
    private static final Serializers INSTANCE = new Serializers();

    private Serializers() {
    }

    public static Serializers instance() {
        return INSTANCE;
    }

    public String serialize(Object value, Class type) throws IOException {
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character)
            return value.toString();
        if (!(value instanceof Serializable))
            throw new IllegalArgumentException("No serializer for " + type.getName());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
