// Stand-in for Tencent's MMKV (com.tencent:mmkv), whose native core can't load here: the same calls, with the
// values kept in memory and written to one file under the app's files folder, so they outlive the activity.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.*;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final HashMap<String, Serializable> values;

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        HashMap<String, Serializable> read = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                read = (HashMap<String, Serializable>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                read = new HashMap<>();
            }
        }
        values = read;
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultInstance = null;
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        return defaultInstance;
    }

    /**
     * Every write serializes the whole map back to the file, unlike MMKV, which appends to a
     * memory-mapped file.
     */
    private synchronized boolean store(String key, Serializable value) {
        values.put(key, value);
        return persist();
    }

    private synchronized boolean persist() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private synchronized Object read(String key) {
        return values.get(key);
    }

    public boolean encode(String key, boolean value) { return store(key, value); }
    public boolean encode(String key, int value) { return store(key, value); }
    public boolean encode(String key, long value) { return store(key, value); }
    public boolean encode(String key, float value) { return store(key, value); }
    public boolean encode(String key, double value) { return store(key, value); }
    public boolean encode(String key, String value) { return store(key, value); }
    public boolean encode(String key, byte[] value) { return store(key, value); }

    public boolean encode(String key, Set<String> value) {
        return store(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, value.describeContents());
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return store(key, bytes);
    }

    private <T> T decode(String key, Class<T> type, T defaultValue) {
        Object v = read(key);
        return type.isInstance(v) ? type.cast(v) : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) { return decode(key, Boolean.class, defaultValue); }
    public int decodeInt(String key, int defaultValue) { return decode(key, Integer.class, defaultValue); }
    public long decodeLong(String key, long defaultValue) { return decode(key, Long.class, defaultValue); }
    public float decodeFloat(String key, float defaultValue) { return decode(key, Float.class, defaultValue); }
    public double decodeDouble(String key, double defaultValue) { return decode(key, Double.class, defaultValue); }
    public String decodeString(String key, String defaultValue) { return decode(key, String.class, defaultValue); }
    public byte[] decodeBytes(String key) { return decode(key, byte[].class, null); }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = read(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        persist();
    }

    public synchronized void clearAll() {
        values.clear();
        persist();
    }
}
