/*
 * A one-line subclass: the parent's call does the work, and this class supplies the receiver name.
 */
package com.dralara.juce.command.synth;

import com.dralara.juce.model.ExtensionModel;

/**
 * Sends the first argument to the Pd receiver "drylevel", as SetPianoVolume sends to "vol".
 */
public class SetReverbDryLevel extends SetPianoVolume {
    public SetReverbDryLevel (ExtensionModel model) {
        super(model, "drylevel");
    }
}
