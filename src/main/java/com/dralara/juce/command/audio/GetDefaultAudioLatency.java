/*
 * Returns the audio manager's default latency to ActionScript as an FREObject, or null when the
 * lookup or the wrapping throws.
 */
package com.dralara.juce.command.audio;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class GetDefaultAudioLatency implements FREFunction
{
	public ExtensionModel model;
	
	public GetDefaultAudioLatency(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {
			return FREObject.newObject(model.audioDeviceManager.getDefaultAudioLatency());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Only reached after a caught exception, since the try block returns on success.
		return null;
	}
}
