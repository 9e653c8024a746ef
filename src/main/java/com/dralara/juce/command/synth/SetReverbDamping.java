/*
 * All the sending is inherited; this constructor only fixes which Pd receiver gets the value.
 */
package com.dralara.juce.command.synth;

import com.dralara.juce.model.ExtensionModel;

/**
 * Sends the first argument to the Pd receiver "damping", as SetPianoVolume sends to "vol".
 */
public class SetReverbDamping extends SetPianoVolume {
    public SetReverbDamping (ExtensionModel model) {
        super(model, "damping");
    }
}
