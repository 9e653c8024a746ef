/*
 * Passes a volume from the ActionScript caller to the metronome manager held by the shared
 * ExtensionModel, and returns a fixed string on success or null if reading the argument or the
 * setter throws.
 */
package com.dralara.juce.command.metronome;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class SetMetronomeVolume implements FREFunction {
    ExtensionModel model;

    public SetMetronomeVolume(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        FREObject result = null;

        try {
            // The first argument is read twice, once for this debug log and once for the setter.
            Log.d("volume", "" + passedArgs[0].getAsDouble());
            model.metronomeManager.setMetronomeVolume( passedArgs[0].getAsDouble() );
            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
