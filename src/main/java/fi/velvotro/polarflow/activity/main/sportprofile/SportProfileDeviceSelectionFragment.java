/*
 * Shows one page of the sport profile device picker. The page takes the sport profile name and
 * sport glyph from its arguments. When the device UUID argument matches a stored device, it also
 * shows that device's marketing name and its image for the device's color. The pager adapter
 * supplies the arguments in getItem and later pushes a new sport through updateContent, which
 * rewrites only the title and the glyph.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.IconFont;

@AndroidEntryPoint
public class SportProfileDeviceSelectionFragment extends Hilt_SportProfileDeviceSelectionFragment {

    private static final String TAG = "SportProfileDeviceSelectionFragment";

    /**
     * Set in onCreateView and read by updateContent, so updateContent works only after the view
     * has been created.
     */
    TextView titleView;
    TextView mTitleView;

    PolarGlyphView glyphView;
    PolarGlyphView mSportIcon;

    /**
     * Written by the members injector; onCreateView calls it without a null check, so it must be
     * assigned before the view is built.
     */
    DeviceRepository deviceRepository;

    public static final String ARG_SPORT_PROFILE_NAME = "sport_profile_name";

    public static final String ARG_DEVICE_UUID = "device_uuid";

    public static final String ARG_SPORT_ID = "sport_id";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport_profile_select, container, false);
        titleView   = view.findViewById(R.id.text_view_title);
        glyphView   = view.findViewById(R.id.product_icon_glyph);
        BaseBundle bundle = getArguments();
        // getArguments must return a bundle, or this line throws; a missing sport id reads as 0
        // and missing strings read as null. The adapter stores the id as a long, hence getLong
        // here and the cast below.
        long sportId = bundle.getLong(ARG_SPORT_ID);
        String deviceUuid = bundle.getString(ARG_DEVICE_UUID);
        String sportProfileName = bundle.getString(ARG_SPORT_PROFILE_NAME);
        Logger.debug(TAG, "sportId: " + sportId);
        Logger.debug(TAG, "deviceUuid: " + deviceUuid);
        Logger.debug(TAG, "sportProfileName: " + sportProfileName);

        // This is a blocking repository call on the view-creation path. If the UUID is unknown and
        // null comes back, the device part of the page stays empty.
        UserDevice device = deviceRepository.getDeviceBlocking(new DeviceUuid(deviceUuid));
        if (device != null) {
            DeviceSpec deviceSpec = device.getDeviceSpec();
            TextView titleText = view.findViewById(R.id.profile_title);
            titleText.setText(getString(R.string.sport_profile_select_description, deviceSpec.getMarketingName()));
            ImageView imageView = view.findViewById(R.id.product_image);
            imageView.setImageResource(deviceSpec.getDeviceImageByColor(device.getColor()));
        }
        // The cast loses nothing for ids set by the adapter, which widened an int to a long; an id
        // of 12 comes back as 12.
        updateContent((int) sportId, sportProfileName);
        return view;
    }

    public void updateContent(int sportId, String sportProfileName) {
        titleView.setText(sportProfileName);
        glyphView.setGlyph(IconFont.codeToSymbolString(sportId));
    }
}
