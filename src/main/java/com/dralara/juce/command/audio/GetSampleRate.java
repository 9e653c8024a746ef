/*
 * Reads the first ActionScript argument as an int index, asks the audio device manager for the
 * sample rate at that index, and returns it wrapped as an FREObject, or null after printing a
 * trace if anything throws.
 */
package com.dralara.juce.command.audio;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class GetSampleRate implements FREFunction
{
	public ExtensionModel model;
	
	public GetSampleRate(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {
			return FREObject.newObject(model.audioDeviceManager.getSampleRate(passedArgs[0].getAsInt()));
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
