// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no reachable registry serves:
// the interface of the class that the runtime loads by name from the extension descriptor.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String extId);

    void dispose();
}
