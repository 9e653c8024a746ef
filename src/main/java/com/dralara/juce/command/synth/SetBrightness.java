/*
 * Differs from SetPianoVolume only in the receiver name handed to its two-argument constructor.
 */
package com.dralara.juce.command.synth;

import com.dralara.juce.model.ExtensionModel;

/**
 * Sends the first argument to the Pd receiver "brightness", as SetPianoVolume sends to "vol".
 */
public class SetBrightness extends SetPianoVolume {
    public SetBrightness (ExtensionModel model) {
        super(model, "brightness");
    }
}
