/*
 * Builds a sensor record from a JSON object that holds id, deviceId, url, modified and a nested
 * productVariant.bluetoothDisModelNumber, and turns that model number into an integer device type
 * through a fixed lookup table. The constructor does all parsing once. Afterwards the fields are
 * only read, except for the raw byte payload, which the constructor never fills and which is
 * attached later through setBytes.
 */
package fi.velvotro.polarflow.data.sensor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorReference
{

    //region Private Properties

    private static final Map<String, Integer> bluetoothDisModelNumberToDeviceType = Collections.unmodifiableMap(new HashMap<String, Integer>()
    {{
        put("H7i", 22);
        put("H6", 20);
        put("H7", 21);
        put("H10", 22);
        put("H9", 27);
        put("1G", 23);
        put("Stride Sensor", 24);
        put("Speed Sensor", 25);
        put("Cadence Sensor", 25);
        put("Cycling Power Se", 26);
    }});

    private int id;
    private String deviceId;
    private String url;
    private String modified;
    private byte[] bytes;
    private int deviceType;

    //endregion

    //////////////////////////////////////////////////////////////////
    //
    // CONSTRUCTOR
    //
    //////////////////////////////////////////////////////////////////

    //region Constructor

    public SensorReference(JSONObject json)
    {
        // A missing field stops parsing there and leaves the later fields at their defaults, with
        // deviceType set to -1.
        try
        {
            id = json.getInt("id");
            deviceId = json.getString("deviceId");
            url = json.getString("url");
            modified = json.getString("modified");

            // The model number is read from the nested productVariant object, so a missing
            // productVariant object also throws and lands in the catch below.
            final String bluetoothDisModelNumber = json.getJSONObject("productVariant").getString("bluetoothDisModelNumber");
            // A model number that is not in the table gives deviceType -1, the same value a parse
            // failure gives, so callers cannot tell the two apart.
            if (bluetoothDisModelNumberToDeviceType.containsKey(bluetoothDisModelNumber))
                deviceType = bluetoothDisModelNumberToDeviceType.get(bluetoothDisModelNumber);
            else
                deviceType = -1;
        }
        catch (JSONException e)
        {
            deviceType = -1;
            e.printStackTrace();
        }

    }

    //endregion

    //////////////////////////////////////////////////////////////////
    //
    // PUBLIC METHODS
    //
    //////////////////////////////////////////////////////////////////

    //region Public Methods

    public byte[] getBytes()
    {
        // Returns null until setBytes has been called, because the constructor never assigns this
        // field.
        return bytes;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public int getId()
    {
        return id;
    }

    public String getModified()
    {
        return modified;
    }

    public String getUrl()
    {
        return url;
    }

    public void setBytes(byte[] bytes)
    {
        this.bytes = bytes;
    }

    //endregion

    //////////////////////////////////////////////////////////////////
    //
    // OVERRIDE METHODS
    //
    //////////////////////////////////////////////////////////////////

    //region Override Methods

    @Override
    public String toString()
    {
        // A null byte payload is printed as 0 bytes, so toString can be called before setBytes.
        return String.format("Device Sensor %d  device id %s  protobuf url '%s'  last modified %s  %d bytes data", id, deviceId, url, modified, bytes != null ? bytes.length : 0);
    }

    //endregion
}
