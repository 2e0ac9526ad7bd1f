/*
 * Wraps a DeviceIdentifier so that its string-to-string properties map can travel in a Parcel, for
 * example inside an Intent's extras. writeToParcel writes the entry count and then alternating
 * keys and values. The Parcel constructor reads them back in that order into a fresh
 * DeviceIdentifier.
 */
package com.tortenor.devicelibrary;

import android.os.Parcel;
import android.os.Parcelable;

import app.device.DeviceIdentifier;

import java.util.HashMap;
import java.util.Map;

public class ParcelableDeviceIdentifier implements Parcelable {

    /**
     * Parcelable needs this public static CREATOR field to rebuild instances; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableDeviceIdentifier> CREATOR = new Parcelable.Creator<ParcelableDeviceIdentifier>() {
        @Override
        public ParcelableDeviceIdentifier createFromParcel(Parcel parcel) {
            return new ParcelableDeviceIdentifier(parcel);
        }

        @Override
        public ParcelableDeviceIdentifier[] newArray(int i) {
            return new ParcelableDeviceIdentifier[i];
        }
    };
    public final DeviceIdentifier identifier;

    /**
     * Stores the given identifier by reference, so later changes to its properties show up in
     * toString and in writeToParcel.
     */
    public ParcelableDeviceIdentifier(DeviceIdentifier deviceIdentifier) {
        this.identifier = deviceIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.identifier.properties.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Map<String, String> itemicons = this.identifier.properties;
        // The count must come first, because the reading constructor loops exactly that many times
        // and reads two strings per entry; any change to this layout must be mirrored there.
        parcel.writeInt(itemicons.size());
        for (Map.Entry<String, String> next : itemicons.entrySet()) {
            parcel.writeString(next.getKey());
            parcel.writeString(next.getValue());
        }
    }

    public ParcelableDeviceIdentifier(Parcel parcel) {
        HashMap hashMap = new HashMap();
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments from left to right, so the key is read before the value,
            // matching the write order. If a key repeats, the last value wins.
            hashMap.put(parcel.readString(), parcel.readString());
        }
        this.identifier = new DeviceIdentifier();
        this.identifier.properties.putAll(hashMap);
    }
}
