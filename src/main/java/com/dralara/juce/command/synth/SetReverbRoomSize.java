/*
 * Inherits the whole call from SetPianoVolume; only the receiver string set in its constructor
 * differs.
 */
package com.dralara.juce.command.synth;

import com.dralara.juce.model.ExtensionModel;

/**
 * Sends the first argument to the Pd receiver "roomsize", as SetPianoVolume sends to "vol".
 */
public class SetReverbRoomSize extends SetPianoVolume {
    public SetReverbRoomSize (ExtensionModel model) {
        super(model, "roomsize");
    }
}
