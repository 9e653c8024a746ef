/*
 * Turns the first argument into an index and returns the matching name from the MIDI manager's
 * output-side list.
 */
package com.dralara.juce.command.midi;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

/**
 * Returns the name of the MIDI device that takes MIDI in, indexed by the first argument.
 */
public class GetMidiOutDeviceName implements FREFunction {
    public ExtensionModel model;

    public GetMidiOutDeviceName(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        FREObject result = null;

        try {
            // An absent argument or one of the wrong type throws before the manager is asked, and
            // the call then returns null.
            result = FREObject.newObject(model.midiDeviceManager.getMidiOutDeviceName(passedArgs[0].getAsInt()));
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
