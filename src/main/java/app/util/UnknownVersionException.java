package app.util;

import java.io.IOException;

/**
 * Thrown when a stream holds a state version that this reader does not know.
 */
public class UnknownVersionException extends IOException {
    public UnknownVersionException(byte maxKnown, byte found) {
        super("Unknown version " + found + ", expected at most " + maxKnown);
    }
}
