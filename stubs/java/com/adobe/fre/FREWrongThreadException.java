// Stand-in for the AIR runtime's Java API (com.adobe.fre): thrown when an FREObject is used off the
// thread that the runtime called the function on.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
    public FREWrongThreadException(String message) {
        super(message);
    }
}
