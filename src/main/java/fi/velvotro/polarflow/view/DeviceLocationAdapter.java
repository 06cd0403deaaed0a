/*
 * Feeds a spinner with the device wear locations that a capability bitmask allows, each shown with
 * a localized label. The constructor decodes the mask once into an ordered, unmodifiable map from
 * DeviceLocation to label, going from mask constant to protobuf location to model location to
 * string. Every later call reads that map: getCount uses its size, the two view methods show its
 * labels, and getLocationAt and positionOf translate between spinner positions and locations.
 * Those last two rely on the keys and the values sharing one order.
 */
package fi.velvotro.polarflow.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.models.device.settings.DeviceLocation;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceLocationAdapter extends ArrayAdapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Insertion-ordered map from allowed locations to their labels; it is fixed after
     * construction, so a position means the same location for the adapter's whole life.
     */
    private final Map locations;

    public DeviceLocationAdapter(Activity activity, int locationsCapabilityMask) {
        super(activity, locationsCapabilityMask);
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        // Must run after activity is assigned, because labelFor reads it while the map is built.
        this.locations = buildLocations(locationsCapabilityMask);
    }

    /**
     * Copies the labels into a list on each call and picks one by index; a position at or past the
     * map size throws IndexOutOfBoundsException, which the view methods guard against.
     */
    private String labelAt(int position) {
        return (String) new ArrayList(this.locations.values()).get(position);
    }

    /**
     * Foot, chest, upper back, necklace and bike mount all share one generic string; a location
     * not listed here gets an empty label.
     */
    private String labelFor(DeviceLocation deviceLocation) {
        switch (deviceLocation) {
            case UPPER_ARM_LEFT:
                return this.activity.getString(R.string.DEVICE_CONFIG_LOCATION_UPPER_ARM_LEFT);
            case UPPER_ARM_RIGHT:
                return this.activity.getString(R.string.DEVICE_CONFIG_LOCATION_UPPER_ARM_RIGHT);
            case LOWER_ARM_LEFT:
                return this.activity.getString(R.string.DEVICE_CONFIG_LOCATION_LOWER_ARM_LEFT);
            case LOWER_ARM_RIGHT:
                return this.activity.getString(R.string.DEVICE_CONFIG_LOCATION_LOWER_ARM_RIGHT);
            case FOOT_LEFT:
            case FOOT_RIGHT:
            case CHEST:
            case UPPER_BACK:
            case NECKLACE:
            case BIKE_MOUNT:
                return this.activity.getString(R.string.SHOW_OR_ADVICE_HERE);
            case WRIST_LEFT:
                return this.activity.getString(R.string.DEVICE_CONFIG_LOCATION_WRIST_LEFT);
            case WRIST_RIGHT:
                return this.activity.getString(R.string.DEVICE_CONFIG_LOCATION_WRIST_RIGHT);
            case OTHER:
                return this.activity.getString(R.string.OTHER_UPPERCASE);
            default:
                return "";
        }
    }

    /**
     * Walks every mask constant in declaration order and keeps those sharing at least one set bit
     * with the mask; for example, a mask whose bits cover exactly two constants gives a two-entry
     * map. If two constants map to the same model location, that location appears once, at its
     * first position. A zero mask yields an empty map and so an empty spinner.
     */
    private Map buildLocations(int locationsCapabilityMask) {
        Map buildLocations = new LinkedHashMap();
        for (DeviceCapabilities.PbDeviceLocationCapabilityMask deviceLocationCapabilityMask : DeviceCapabilities.PbDeviceLocationCapabilityMask.values()) {
            if ((deviceLocationCapabilityMask.getNumber() & locationsCapabilityMask) > 0) {
                DeviceLocation deviceLocationModel = DeviceLocation.toModel(toProtoLocation(deviceLocationCapabilityMask));
                buildLocations.put(deviceLocationModel, labelFor(deviceLocationModel));
            }
        }
        return Collections.unmodifiableMap(buildLocations);
    }

    /**
     * Maps each mask constant to its protobuf location one to one; any constant not listed falls
     * through to DEVICE_LOCATION_UNDEFINED.
     */
    private Types.PbDeviceLocation toProtoLocation(DeviceCapabilities.PbDeviceLocationCapabilityMask deviceLocationCapabilityMask) {
        switch (deviceLocationCapabilityMask) {
            case UPPER_ARM_LEFT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_LEFT;
            case UPPER_ARM_RIGHT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_UPPER_ARM_RIGHT;
            case LOWER_ARM_LEFT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_LEFT;
            case LOWER_ARM_RIGHT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_LOWER_ARM_RIGHT;
            case FOOT_LEFT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_FOOT_LEFT;
            case FOOT_RIGHT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_FOOT_RIGHT;
            case CHEST:
                return Types.PbDeviceLocation.DEVICE_LOCATION_CHEST;
            case UPPER_BACK:
                return Types.PbDeviceLocation.DEVICE_LOCATION_UPPER_BACK;
            case NECKLACE:
                return Types.PbDeviceLocation.DEVICE_LOCATION_NECKLACE;
            case BIKE_MOUNT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_BIKE_MOUNT;
            case WRIST_LEFT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT;
            case WRIST_RIGHT:
                return Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT;
            case OTHER_LOCATION:
                return Types.PbDeviceLocation.DEVICE_LOCATION_OTHER;
            default:
                return Types.PbDeviceLocation.DEVICE_LOCATION_UNDEFINED;
        }
    }

    /**
     * Keys are copied into a list on each call, so the cost grows with the number of locations; an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    public DeviceLocation getLocationAt(int position) {
        return (DeviceLocation) new ArrayList(this.locations.keySet()).get(position);
    }

    /**
     * Scans the keys in map order and compares by identity, which is enough for enum constants;
     * returns -1 when the location is not among the allowed ones.
     */
    public int positionOf(DeviceLocation deviceLocation) {
        int index = 0;
        Iterator it = new ArrayList(this.locations.keySet()).iterator();
        while (it.hasNext()) {
            if (((DeviceLocation) it.next()) == deviceLocation) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Counts from the location map rather than from ArrayAdapter's own item list, which nothing
     * here adds to.
     */
    @Override
    public int getCount() {
        return this.locations.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when no recycled view is offered; a recycled one is relabeled in
        // place.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
        }
        // Positions past the map leave the view's current text as it is instead of throwing.
        if (this.locations.size() > position) {
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            if (textView != null) {
                textView.setText(labelAt(position));
            }
        }
        return convertView;
    }

    /**
     * Uses the same layout and labels as the dropdown rows, so the closed spinner shows the
     * selected location in the same style.
     */
    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
        }
        if (this.locations.size() > position) {
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            if (textView != null) {
                textView.setText(labelAt(position));
            }
        }
        return convertView;
    }
}
