/*
 * Answers an ActionScript query for an audio device name: the first argument is read as an int
 * index and passed to the audio device manager, whose result is wrapped as an FREObject. Any
 * failure, including a missing argument, prints a trace and yields null.
 */
package com.dralara.juce.command.audio;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class GetAudioDeviceName implements FREFunction
{
	public ExtensionModel model;
	
	public GetAudioDeviceName(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {
			return FREObject.newObject(model.audioDeviceManager.getAudioDeviceName(passedArgs[0].getAsInt()));
		} catch (FREWrongThreadException e) {
			Log.d("GetAudioDeviceName", "audiodeviceexception");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
