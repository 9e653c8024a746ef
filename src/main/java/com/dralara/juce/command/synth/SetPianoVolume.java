/*
 * Sends a float from ActionScript to a Pure Data receiver through PdBase; the public constructor
 * targets "vol", and the protected one lets a subclass give another receiver name while keeping
 * the same call logic.
 */
package com.dralara.juce.command.synth;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

import org.puredata.core.PdBase;

public class SetPianoVolume implements FREFunction {
    public ExtensionModel model;
    // The patch's receiver that the value goes to.
    private final String receiver;

    public SetPianoVolume (ExtensionModel model) {
        this(model, "vol");
    }

    /**
     * Protected, so only subclasses or classes in this package can bind a different receiver name.
     */
    protected SetPianoVolume (ExtensionModel model, String receiver) {
        this.model = model;
        this.receiver = receiver;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        FREObject result = null;

        try {
            Log.d("volume", "" + passedArgs[0].getAsDouble());
            // The double is narrowed to float, the type sendFloat takes, so any precision beyond
            // float is lost.
            PdBase.sendFloat(receiver, (float) passedArgs[0].getAsDouble());
            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
