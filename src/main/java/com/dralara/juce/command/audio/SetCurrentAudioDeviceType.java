/*
 * Adds no behaviour: the inherited call reads the first argument and selects that device.
 */
package com.dralara.juce.command.audio;

import com.dralara.juce.model.ExtensionModel;

/**
 * A type entry stands for the output device at the same index, so selecting a type selects that
 * device, as SetCurrentAudioDevice does.
 */
public class SetCurrentAudioDeviceType extends SetCurrentAudioDevice
{
	public SetCurrentAudioDeviceType(ExtensionModel model)
	{
		super(model);
	}
}
