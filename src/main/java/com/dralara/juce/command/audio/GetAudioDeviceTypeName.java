/*
 * Answers an ActionScript query for an audio device type name: the first argument is read as an
 * int index for the audio device manager, and its answer is wrapped as an FREObject; any exception
 * prints a trace and returns null.
 */
package com.dralara.juce.command.audio;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class GetAudioDeviceTypeName implements FREFunction
{
	ExtensionModel model;
	
	public GetAudioDeviceTypeName(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {
			return FREObject.newObject(model.audioDeviceManager.getAudioDeviceTypeName(passedArgs[0].getAsInt()));
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
