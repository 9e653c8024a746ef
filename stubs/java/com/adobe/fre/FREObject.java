// Stand-in for the AIR runtime's Java API (com.adobe.fre): an ActionScript value (int, Number,
// String or Array). Reading it as another type fails, as the runtime does.
package com.adobe.fre;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    /** The runtime's part: an ActionScript Array of the given elements. */
    public static FREObject newArray(FREObject... elements) {
        return new FREObject(new ArrayList<>(Arrays.asList(elements)));
    }

    public int getAsInt() throws FREWrongThreadException {
        return as(Integer.class);
    }

    public double getAsDouble() throws FREWrongThreadException {
        return as(Number.class).doubleValue();
    }

    public String getAsString() throws FREWrongThreadException {
        return as(String.class);
    }

    /**
     * Only an array's length can be read, and only pop and slice can be called; anything else
     * throws IllegalStateException, whereas the runtime reaches any ActionScript property or
     * method.
     */
    public FREObject getProperty(String name) throws FREWrongThreadException {
        if (value instanceof List && name.equals("length")) {
            return newObject(((List<?>) value).size());
        }
        throw new IllegalStateException("no property " + name + " on " + value);
    }

    public FREObject callMethod(String name, FREObject[] args) throws FREWrongThreadException {
        if (value instanceof List && name.equals("pop")) {
            List<?> list = (List<?>) value;
            return list.isEmpty() ? null : (FREObject) list.remove(list.size() - 1);
        }
        if (value instanceof List && name.equals("slice")) {
            return new FREObject(new ArrayList<>((List<?>) value));
        }
        throw new IllegalStateException("no method " + name + " on " + value);
    }

    /**
     * A mismatch throws IllegalStateException; the runtime's getAs methods throw
     * FRETypeMismatchException instead. Nothing here checks the thread.
     */
    private <T> T as(Class<T> type) {
        if (!type.isInstance(value)) {
            throw new IllegalStateException("type mismatch: " + value + " is not " + type.getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
