/*
 * Tells ActionScript how many output channels the currently selected audio device has, so the
 * answer changes after setCurrentAudioDevice: 2 on the speaker and 6 on the USB output in
 * AudioDeviceTest.
 */
package com.dralara.juce.command.audio;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class GetNumAudioOutputChannels implements FREFunction
{
	public ExtensionModel model;
	
	public GetNumAudioOutputChannels(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {
			return FREObject.newObject(model.audioDeviceManager.getNumAudioOutputChannels());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Failure of any kind comes back as null.
		return null;
	}
}
