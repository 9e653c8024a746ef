/*
 * Stands in for the AIR runtime around the extension. The constructor runs the whole load sequence
 * once, so each Air is a freshly loaded extension. call turns plain Java values into FREObjects
 * through value and looks the function up by name, text stringifies the result, and logs and
 * writeWav let tests read Robolectric logs and feed in audio files.
 */
package com.dralara.juce;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * AIR's part, for the tests and the example host: loads the extension by class name, initializes
 * it, creates its context, hands the context an Activity, takes its function map and calls
 * functions by name with ActionScript-like arguments (int, Number, String, String[] as an Array).
 */
public final class Air {
    public final FREExtension extension;
    public final FREContext context;
    public final Map<String, FREFunction> functions;

    public Air() throws Exception {
        // Loaded by name and built with its no-argument constructor, as the runtime would do it.
        extension = (FREExtension) Class.forName("com.dralara.juce.PlaygroundJUCE")
                .getDeclaredConstructor().newInstance();
        extension.initialize();
        context = extension.createContext("");
        // Robolectric builds and runs an Activity through setup, and the context gets it before
        // getFunctions is called.
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        functions = context.getFunctions();
    }

    public FREObject call(String name, Object... args) throws Exception {
        FREObject[] values = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = value(args[i]);
        }
        // An unknown name gives null from the map, and so a NullPointerException here.
        return functions.get(name).call(context, values);
    }

    /** The call's result as the ActionScript side would print it. */
    public String text(String name, Object... args) throws Exception {
        FREObject result = call(name, args);
        return result == null ? null : result.toString();
    }

    /** An argument as AIR hands it over; an FREObject is passed as it is. */
    public static FREObject value(Object arg) throws Exception {
        if (arg instanceof FREObject) {
            return (FREObject) arg;
        }
        if (arg instanceof Integer) {
            return FREObject.newObject((Integer) arg);
        }
        if (arg instanceof Double) {
            return FREObject.newObject((Double) arg);
        }
        if (arg instanceof String[]) {
            String[] strings = (String[]) arg;
            FREObject[] elements = new FREObject[strings.length];
            for (int i = 0; i < strings.length; i++) {
                elements[i] = FREObject.newObject(strings[i]);
            }
            return FREObject.newArray(elements);
        }
        // Any other type falls through to a String cast, so a Long or a Boolean throws
        // ClassCastException.
        return FREObject.newObject((String) arg);
    }

    /** The messages logged under the tag, oldest first. */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Writes a 44.1 kHz stereo 16-bit WAV file whose every sample is the given value. */
    public static File writeWav(File file, int frames, short sample) throws IOException {
        // 44 header bytes plus 4 bytes per frame, since each frame holds two channels of two
        // bytes: 400 frames make 1644 bytes.
        ByteBuffer wav = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first 8 bytes, hence 36 plus the data size;
        // the fmt fields are PCM format 1, 2 channels, 44100 Hz, a byte rate of 44100 × 4, block
        // align 4 and 16 bits.
        wav.put("RIFF".getBytes()).putInt(36 + frames * 4).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(44100).putInt(44100 * 4)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(frames * 4);
        // Fills the data chunk one short at a time, both channels alike, until the buffer is full.
        while (wav.hasRemaining()) {
            wav.putShort(sample);
        }
        Files.write(file.toPath(), wav.array());
        return file;
    }
}
