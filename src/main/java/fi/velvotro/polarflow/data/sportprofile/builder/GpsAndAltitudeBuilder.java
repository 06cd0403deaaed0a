/*
 * Reads and writes a sport profile's GPS and altitude choices through the device-specific settings
 * handler that SubBuilder supplies, working on the protobuf builder owned by the shared
 * BuilderInterface. Each query first builds a fresh PbSportProfile snapshot from that builder, so
 * it sees every edit made so far. A setter touches the profile only after the device handler
 * accepts the value. It then mirrors the value into the obsolete field of the general settings
 * message and refreshes the last-modified stamp. toString lists both the device-specific values
 * and the obsolete fields.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting;

public class GpsAndAltitudeBuilder extends SubBuilder
{
    /**
     * Package-private, so only code in this package, such as SportProfileBuilder, creates it,
     * passing itself as the builder interface.
     */
    GpsAndAltitudeBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue)
    {
        super(builderInterface, deviceCatalogue);
    }

    private boolean hasAltitudeSetting()
    {
        return getDeviceSportProfileSettings().hasAltitudeSetting(mBuilderInterface.getSportProfileBuilder().build());
    }

    private boolean hasGpsSetting()
    {
        return getDeviceSportProfileSettings().hasGpsSetting(mBuilderInterface.getSportProfileBuilder().build());
    }

    public PbAltitudeSetting getAltitudeSetting()
    {
        return getDeviceSportProfileSettings().getAltitudeSetting(mBuilderInterface.getSportProfileBuilder().build());
    }

    public PbGPSSetting getGpsSetting()
    {
        return getDeviceSportProfileSettings().getGpsSetting(mBuilderInterface.getSportProfileBuilder().build());
    }

    public void setAltitudeSetting(PbAltitudeSetting altitudeSetting)
    {
        if (getDeviceSportProfileSettings().setAltitudeSetting(mBuilderInterface, altitudeSetting))
        {
            // In SportProfileBuilder this getter returns a copy of the settings section, so the
            // edited copy has to be stored back with setSportProfileSettingsBuilder or the
            // obsolete field change is lost.
            PbSportProfileSettings.Builder settingsBuilder = mBuilderInterface.getSportProfileSettingsBuilder();
            settingsBuilder.setOBSOLETEAltitudeSetting(altitudeSetting);
            mBuilderInterface.setSportProfileSettingsBuilder(settingsBuilder);
            // The stamp is refreshed only for accepted changes; SportProfileBuilder.update
            // compares these stamps when it reconciles edits with the stored copy.
            mBuilderInterface.updateLastModified();
        }
    }

    public void setGpsSetting(PbGPSSetting gpsSetting)
    {
        if (getDeviceSportProfileSettings().setGpsSetting(mBuilderInterface, gpsSetting))
        {
            PbSportProfileSettings.Builder settingsBuilder = mBuilderInterface.getSportProfileSettingsBuilder();
            settingsBuilder.setOBSOLETEGpsSetting(gpsSetting);
            mBuilderInterface.setSportProfileSettingsBuilder(settingsBuilder);
            mBuilderInterface.updateLastModified();
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        PbSportProfile.Builder sportProfileBuilder = mBuilderInterface.getSportProfileBuilder();
        PbSportProfileSettings.Builder sportProfileSettingsBuilder = mBuilderInterface.getSportProfileSettingsBuilder();

        sb.append("Gps and altitude {");
        sb.append(LINE_SEPARATOR);

        if (hasGpsSetting())
        {
            sb.append(protocolMessageEnumToString(getGpsSetting()));
        }
        if (hasAltitudeSetting())
        {
            sb.append(protocolMessageEnumToString(getAltitudeSetting()));
        }
        // The obsolete fields are read straight from the shared builders, independently of the
        // device handler checks above, so they can appear even when the handler reports no value.
        if (sportProfileSettingsBuilder.hasOBSOLETEGpsSetting())
        {
            sb.append(obsoleteProtocolMessageEnumToString(sportProfileSettingsBuilder.getOBSOLETEGpsSetting()));
        }
        if (sportProfileBuilder.hasOBSOLETEAutoPause())
        {
            sb.append(obsoleteGeneratedMessageToString(sportProfileBuilder.getOBSOLETEAutoPause()));
        }
        if (sportProfileSettingsBuilder.hasOBSOLETEAltitudeSetting())
        {
            sb.append(obsoleteProtocolMessageEnumToString(sportProfileSettingsBuilder.getOBSOLETEAltitudeSetting()));
        }

        sb.append("}");

        return sb.toString();
    }
}
