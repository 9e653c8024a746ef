/*
 * Builds the native side of the extension: getFunctions creates one ExtensionModel, fills it with
 * this context, the application context and four managers, and registers a command object under
 * each ActionScript-callable name, every command holding that same model. Commands then reach the
 * managers through the model's fields. dispose stops the managers and releases Pd audio, and does
 * nothing until getFunctions has run, because the model is created only there.
 */
package com.dralara.juce;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dralara.juce.command.audio.GetAudioDeviceName;
import com.dralara.juce.command.audio.GetAudioDeviceTypeName;
import com.dralara.juce.command.audio.GetAudioOutputChannelName;
import com.dralara.juce.command.audio.GetDefaultAudioLatency;
import com.dralara.juce.command.audio.GetMaximumAudioLatency;
import com.dralara.juce.command.audio.GetMinimumAudioLatency;
import com.dralara.juce.command.audio.GetNumAudioDevices;
import com.dralara.juce.command.audio.GetNumAudioDevicesTypes;
import com.dralara.juce.command.audio.GetNumAudioOutputChannels;
import com.dralara.juce.command.audio.GetNumSampleRates;
import com.dralara.juce.command.audio.GetSampleRate;
import com.dralara.juce.command.audio.SetAudioLatency;
import com.dralara.juce.command.audio.SetCurrentAudioDevice;
import com.dralara.juce.command.audio.SetCurrentAudioDeviceType;
import com.dralara.juce.command.audio.SetCurrentAudioOutputChannels;
import com.dralara.juce.command.audio.SetSampleRate;
import com.dralara.juce.command.audio.StopRecording;
import com.dralara.juce.command.countin.SetCountInMap;
import com.dralara.juce.command.countin.SetCountInVolume;
import com.dralara.juce.command.countin.StartCountIn;
import com.dralara.juce.command.countin.StopCountIn;
import com.dralara.juce.command.metronome.SetMetronomeTickMap;
import com.dralara.juce.command.metronome.SetMetronomeVolume;
import com.dralara.juce.command.metronome.StartMetronome;
import com.dralara.juce.command.metronome.StopMetronome;
import com.dralara.juce.command.midi.GetLastMidiMessage;
import com.dralara.juce.command.midi.GetMidiInDeviceCount;
import com.dralara.juce.command.midi.GetMidiInDeviceName;
import com.dralara.juce.command.midi.GetMidiOutDeviceCount;
import com.dralara.juce.command.midi.GetMidiOutDeviceName;
import com.dralara.juce.command.midi.NotePressed;
import com.dralara.juce.command.midi.NoteReleased;
import com.dralara.juce.command.midi.SetCurrentMidiInputDevice;
import com.dralara.juce.command.midi.SetRenderingMethod;
import com.dralara.juce.command.synth.SetBrightness;
import com.dralara.juce.command.synth.SetPianoVolume;
import com.dralara.juce.command.synth.SetReverbDamping;
import com.dralara.juce.command.synth.SetReverbDryLevel;
import com.dralara.juce.command.synth.SetReverbRoomSize;
import com.dralara.juce.command.synth.SetReverbWetLevel;
import com.dralara.juce.command.synth.SetReverbWidth;
import com.dralara.juce.command.wav.GetWavPosition;
import com.dralara.juce.command.wav.SetSourceFileForWavTrack;
import com.dralara.juce.command.wav.SetWavPosition;
import com.dralara.juce.command.wav.SetWavVolume;
import com.dralara.juce.command.wav.StartWavTracks;
import com.dralara.juce.command.wav.StopWavTracks;
import com.dralara.juce.manager.AudioDeviceManager;
import com.dralara.juce.manager.CountInManager;
import com.dralara.juce.manager.MetronomeManager;
import com.dralara.juce.manager.MidiDeviceManager;
import com.dralara.juce.model.ExtensionModel;

import org.puredata.android.io.PdAudio;

import java.util.HashMap;
import java.util.Map;

public class PlaygroundJUCEContext extends FREContext
{
	/**
	 * Null until getFunctions runs, and dispose relies on that to tell whether anything was built;
	 * each getFunctions call replaces it rather than reusing it.
	 */
	private ExtensionModel model;	
	
	/**
	 * Builds nothing; all state comes from getFunctions.
	 */
	public PlaygroundJUCEContext() {}
	
	/**
	 * Stops what getFunctions set going, through the managers' own stop methods, and releases Pd
	 * audio. Parts that were never started are left as they are.
	 */
	@Override
	public void dispose()
	{
		// Returns early when dispose comes before getFunctions, where the model and its managers
		// would not exist.
		if (model == null)
			return;
		// These two calls sit outside the try below, so they are not covered by its catch.
		model.metronomeManager.stopMetronome();
		model.countInManager.stopCountIn();
		// Both calls share one try: if audioDeviceManager.stop throws, stopRecording is not
		// reached, but the exception is printed and PdAudio.release below still runs.
		try {
			model.audioDeviceManager.stop();
			model.midiDeviceManager.stopRecording();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Released last, after the managers have been told to stop.
		PdAudio.release();
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// The runtime looks functions up by name, so the order of registration below has no
		// effect.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		// A fresh model on every call: functions handed out by an earlier getFunctions keep
		// pointing at the old model, while dispose sees only the newest one.
		model = new ExtensionModel();
		model.context = this;
		// If getActivity returns null, this throws and no function map is returned.
		model.appContext = getActivity().getApplicationContext();

		// The managers are built in this order with a half-filled model, so each constructor can
		// see only context, appContext and the managers assigned before it; for example,
		// MidiDeviceManager's constructor would find audioDeviceManager still null.
		model.midiDeviceManager 	= new MidiDeviceManager(model);
		model.audioDeviceManager 	= new AudioDeviceManager(model);
		model.metronomeManager		= new MetronomeManager(model);
		model.countInManager		= new CountInManager(model);
		
		// Keys are the names the ActionScript side calls; a key that differs from that name leaves
		// the call unregistered. Every command gets the same model, so state set through one
		// command is visible to the others.
		functionMap.put("getMidiInDeviceCount",				new GetMidiInDeviceCount(model));
		functionMap.put("getMidiInDeviceName", 				new GetMidiInDeviceName(model));
		functionMap.put("setCurrentMidiInputDevice", 		new SetCurrentMidiInputDevice(model));
		functionMap.put("getLastMidiMessage", 				new GetLastMidiMessage(model));
		
		functionMap.put("notePressed", 						new NotePressed(model));
		functionMap.put("noteReleased", 					new NoteReleased(model));
	
		functionMap.put("setRenderingMethod", 				new SetRenderingMethod(model));
		functionMap.put("stopRecording",					new StopRecording(model));
		
		functionMap.put("getMidiOutDeviceCount", 			new GetMidiOutDeviceCount(model));
		functionMap.put("getMidiOutDeviceName", 			new GetMidiOutDeviceName(model));
		
		functionMap.put("getAudioDeviceName", 				new GetAudioDeviceName(model));
		functionMap.put("getAudioDeviceTypeName", 			new GetAudioDeviceTypeName(model));
		functionMap.put("getNumAudioDevices", 				new GetNumAudioDevices(model));
		functionMap.put("getNumAudioDevicesTypes", 			new GetNumAudioDevicesTypes(model));
		
		functionMap.put("setCurrentAudioDevice", 			new SetCurrentAudioDevice(model));
		functionMap.put("setCurrentAudioDeviceType", 		new SetCurrentAudioDeviceType(model));
		
		functionMap.put("getNumAudioOutputChannels", 		new GetNumAudioOutputChannels(model));
		functionMap.put("setCurrentAudioOutputChannels", 	new SetCurrentAudioOutputChannels(model));
		
		functionMap.put("getAudioOutputChannelName", 		new GetAudioOutputChannelName(model));
		
		functionMap.put("getNumSampleRates", 				new GetNumSampleRates(model));
		functionMap.put("getSampleRate", 					new GetSampleRate(model));
		functionMap.put("setSampleRate",		 			new SetSampleRate(model));
		functionMap.put("getDefaultAudioLatency",		 	new GetDefaultAudioLatency(model));
		functionMap.put("getMaximumAudioLatency",		 	new GetMaximumAudioLatency(model));
		functionMap.put("getMinimumAudioLatency",		 	new GetMinimumAudioLatency(model));
		functionMap.put("setAudioLatency",		 			new SetAudioLatency(model));
		
		
		functionMap.put("setBrightness",					new SetBrightness(model));
		
		functionMap.put("setReverbDamping",					new SetReverbDamping(model));
		functionMap.put("setReverbDryLevel",				new SetReverbDryLevel(model));	
		functionMap.put("setReverbRoomSize",				new SetReverbRoomSize(model));
		functionMap.put("setReverbWetLevel",				new SetReverbWetLevel(model));
		functionMap.put("setReverbWidth",					new SetReverbWidth(model));

		functionMap.put("setSourceFileForWavTrack",			new SetSourceFileForWavTrack(model));
		functionMap.put("startWavTracks", 					new StartWavTracks(model));
		functionMap.put("stopWavTracks", 					new StopWavTracks(model));
		functionMap.put("setWavPosition", 					new SetWavPosition(model));
		functionMap.put("getWavPosition", 					new GetWavPosition(model));
		
		// Metronome and count-in commands are registered as matching set-map, start and stop
		// triples, and dispose stops both through their managers.
		functionMap.put("setMetronomeTickMap",				new SetMetronomeTickMap(model));
		functionMap.put("startMetronome", 					new StartMetronome(model));
		functionMap.put("stopMetronome", 					new StopMetronome(model));

		functionMap.put("setCountInMap",					new SetCountInMap(model));
		functionMap.put("startCountIn", 					new StartCountIn(model));
		functionMap.put("stopCountIn", 						new StopCountIn(model));
		
		functionMap.put("setWavVolume", 					new SetWavVolume(model));
		functionMap.put("setPianoVolume", 					new SetPianoVolume(model));
		functionMap.put("setCountInVolume", 				new SetCountInVolume(model));
		functionMap.put("setMetronomeVolume", 				new SetMetronomeVolume(model));
		
		// The runtime receives a new map on each call, bound to the model that call created.
		return functionMap;
	}
}
