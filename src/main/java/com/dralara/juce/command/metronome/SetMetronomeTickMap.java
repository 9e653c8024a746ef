package com.dralara.juce.command.metronome;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dralara.juce.model.ExtensionModel;

import java.util.ArrayList;

/**
 * Passes an ActionScript string array to the metronome manager as its tick map.
 */
public class SetMetronomeTickMap implements FREFunction {
    ExtensionModel model;

    public SetMetronomeTickMap(ExtensionModel model) {
        this.model = model;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {

        FREObject result = null;


        try {
            ArrayList<String> tickMap = new ArrayList<String>();
            // Pops every element off a copy of the ActionScript array, so the list is filled last
            // to first; Metronome.play() counts down through it, so beats sound in array order.
            FREObject ticks = passedArgs[0].callMethod("slice", null);
            while ( ticks.getProperty("length").getAsInt() > 0 ) {

                // Popping the copy leaves the caller's array as it was.
                tickMap.add( ticks.callMethod("pop", null).getAsString() );
            }
            model.metronomeManager.setTickMap(tickMap);


            // A non-null result signals success. Any exception leaves it null.
            result = FREObject.newObject("Midi Out Device Name");
        } catch (FREWrongThreadException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

}
