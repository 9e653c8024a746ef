/*
 * Starts the count-in with the first argument read as an int and returns a fixed string on
 * success; a missing or unreadable argument, or any other exception, prints a trace and returns
 * null.
 */
package com.dralara.juce.command.countin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class StartCountIn implements FREFunction
{
	ExtensionModel model;
	
	public StartCountIn(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {
			
			model.countInManager.startCountIn(passedArgs[0].getAsInt());

			return FREObject.newObject("Midi Out Device Name");
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
