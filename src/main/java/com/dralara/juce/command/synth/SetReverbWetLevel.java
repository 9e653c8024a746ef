/*
 * The same command as SetPianoVolume with a different Pd receiver, chosen once when the object is
 * built.
 */
package com.dralara.juce.command.synth;

import com.dralara.juce.model.ExtensionModel;

/**
 * Sends the first argument to the Pd receiver "wetlevel", as SetPianoVolume sends to "vol".
 */
public class SetReverbWetLevel extends SetPianoVolume {
    public SetReverbWetLevel (ExtensionModel model) {
        super(model, "wetlevel");
    }
}
