/*
 * Stops the metronome owned by the shared ExtensionModel and ignores the caller's arguments.
 */
package com.dralara.juce.command.metronome;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class StopMetronome implements FREFunction {
    ExtensionModel model;

    public StopMetronome(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject result = null;

        try {

            model.metronomeManager.stopMetronome();

            // This fixed string is returned only when stopMetronome completes; if it throws, the
            // trace is printed and result stays null.
            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
