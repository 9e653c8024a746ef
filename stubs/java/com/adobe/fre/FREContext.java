// Stand-in for the AIR runtime's Java API (com.adobe.fre): an extension context. The host hands it
// the Activity (setActivity, the runtime's part) and receives its status events, which are printed
// and logged under the tag FREContext.
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {
    private Activity activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /** The runtime's part: the Activity that the AIR application runs in. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs at once, on the caller's thread; nothing is queued or delivered to ActionScript as the
     * runtime does.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        Log.i("FREContext", code + " " + level);
        System.out.println("status event: " + code + " " + level);
    }
}
