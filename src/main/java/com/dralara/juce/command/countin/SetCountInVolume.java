/*
 * Logs the first ActionScript argument under the tag "volume", then passes it as a double to the
 * count-in manager's volume setter. On success it returns a fixed string, so only a non-null
 * result carries meaning; any exception prints a trace and returns null.
 */
package com.dralara.juce.command.countin;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class SetCountInVolume implements FREFunction
{
	ExtensionModel model;
	
	public SetCountInVolume(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {
			Log.d("volume", passedArgs[0].getAsDouble() + "");
			model.countInManager.setCountInVolume(passedArgs[0].getAsDouble());
			
			return FREObject.newObject("Midi Out Device Name");
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
