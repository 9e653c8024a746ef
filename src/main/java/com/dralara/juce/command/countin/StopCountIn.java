/*
 * Stops the count-in through the shared model's count-in manager, ignoring any arguments; returns
 * a fixed string on success, or null after printing a trace if the stop or the wrapping throws.
 */
package com.dralara.juce.command.countin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

public class StopCountIn implements FREFunction
{
	ExtensionModel model;
	
	public StopCountIn(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		try {			
			model.countInManager.stopCountIn();

			return FREObject.newObject("Midi Out Device Name");
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
