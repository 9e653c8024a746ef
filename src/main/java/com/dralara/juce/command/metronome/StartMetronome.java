/*
 * Starts the metronome in the shared ExtensionModel with two integers from the caller's first and
 * second arguments, and returns a fixed string on success or null after printing any exception.
 */
package com.dralara.juce.command.metronome;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class StartMetronome implements FREFunction {
    ExtensionModel model;

    public StartMetronome(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject  result = null;

        try {

            // Both ints are read before startMetronome runs, so an unreadable argument means the
            // manager is never called.
            model.metronomeManager.startMetronome( passedArgs[0].getAsInt(), passedArgs[1].getAsInt() );

            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
