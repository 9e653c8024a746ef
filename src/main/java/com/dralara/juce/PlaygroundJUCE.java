/*
 * Serves as the extension's entry point: it only logs the initialize and dispose lifecycle calls,
 * and every createContext call returns the same context instance, whatever id is given.
 */
package com.dralara.juce;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class PlaygroundJUCE implements FREExtension
{
	PlaygroundJUCEContext context = new PlaygroundJUCEContext();
	
	@Override
	public void initialize()
	{
		Log.i("PlaygroundJUCE", "initialize");
	}

	@Override
	public void dispose()
	{
		Log.i("PlaygroundJUCE", "dispose"); 
	}

	@Override
	public FREContext createContext(String extId)
	{
		Log.i("PlaygroundJUCE", "createContext"); 
		
		return context;
	}
}
