/*
 * Holds no logic: commands keep a reference to one shared instance and read its fields on every
 * call, so a manager assigned after a command is built is still the one the command uses.
 */
package com.dralara.juce.model;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.dralara.juce.manager.AudioDeviceManager;
import com.dralara.juce.manager.CountInManager;
import com.dralara.juce.manager.MetronomeManager;
import com.dralara.juce.manager.MidiDeviceManager;

/**
 * What the commands and managers share: the extension context, the application context and the
 * four managers, all filled in by PlaygroundJUCEContext.getFunctions.
 */
public class ExtensionModel
{
	public FREContext context;
	public Context appContext;

	public MidiDeviceManager midiDeviceManager;
	public AudioDeviceManager audioDeviceManager;
	public MetronomeManager metronomeManager;
	public CountInManager countInManager;
}
