/*
 * Nothing is overridden, so the parent's argument handling and result apply here unchanged.
 */
package com.dralara.juce.command.synth;

import com.dralara.juce.model.ExtensionModel;

/**
 * Sends the first argument to the Pd receiver "width", as SetPianoVolume sends to "vol".
 */
public class SetReverbWidth extends SetPianoVolume {
    public SetReverbWidth (ExtensionModel model) {
        super(model, "width");
    }
}
