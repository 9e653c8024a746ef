package com.dralara.juce.command.countin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

import java.util.ArrayList;

public class SetCountInMap implements FREFunction
{
	ExtensionModel model;
	
	public SetCountInMap(ExtensionModel model)
	{
		this.model = model;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		FREObject response = null;
		
		try {
			// Popping a copy leaves the caller's array as it was. An empty array gives setTickMap
			// an empty list.
			ArrayList<String> ar = new ArrayList<String>();
			FREObject ticks = passedArgs[0].callMethod("slice", null);
			
			// Drain the copy by popping, so entries arrive last-first
			while (ticks.getProperty("length").getAsInt() > 0) {
				ar.add(ticks.callMethod("pop", null).getAsString());
			}
			
			model.countInManager.setTickMap(ar);
			// On success the reply is this fixed string, not the device name. Null means reading
			// the array or setting the map threw.
			response = FREObject.newObject("Midi Out Device Name");
		}
		catch (FREWrongThreadException e) { e.printStackTrace(); }
		catch (Exception e) { e.printStackTrace(); }
		
		return response;
	}
}
