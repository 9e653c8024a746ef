package com.dralara.juce.manager.synth;

/**
 * The glue to a native synth. MidiDeviceManager only names it in a field, which stays null: the
 * notes are rendered by the Pd patch.
 */
public class AndroidGlue {
}
