/*
 * Helpers for Android runtime permissions. The watch-location path checks the device's model and
 * weather-forecast support, then asks the activity for location permission. It records the request
 * time and the asked flags in LocationPermissionStore so later calls can skip repeat prompts. The
 * generic path adds a headless PermissionRequestFragment whose onCreate starts the system request;
 * its result callback turns the grant array into a PermissionQueryResult, emits it as a Single,
 * and removes the fragment. openAppSettings sends the user to the app's system settings page.
 */
package fi.velvotro.polarflow.util;

import io.reactivex.rxjava3.core.Single;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.db.LocationPermissionStore;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.UserDevice;

import io.reactivex.rxjava3.subjects.PublishSubject;

public abstract class RequestPermissionUtils
{
    public enum PermissionQueryResult
    {
        PERMISSION_GIVEN_BY_USER,
        PERMISSION_DENIED_BY_USER,
        PERMISSION_DENIED_AND_DONT_ASK_AGAIN,
    }

    private static final String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";
    private static final int REQUEST_PERMISSIONS_CODE = 636;
    private static final String TAG = "PermissionHandlerFragment";

    /**
     * The settings screen's result comes back to the activity's onActivityResult with requestCode;
     * nothing here reads it.
     */
    public static void openAppSettings( final Activity activity, final int requestCode )
    {
        final Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
        final Uri uri = Uri.parse( "package:" + activity.getPackageName() );
        intent.setData( uri );
        activity.startActivityForResult( intent, requestCode );
    }

    /**
     * The permissions the current device's features need from the phone: location for the watch's
     * weather forecast (see requestWatchLocationPermission).
     */
    public static void requestPermissionsIfNeeded(
            final BaseActivity activity,
            final UserDevice device,
            final boolean ignorePermissionsAskedBefore )
    {
        requestWatchLocationPermission( activity, device, ignorePermissionsAskedBefore );
    }

    public static void requestWatchLocationPermission(
            final BaseActivity activity,
            final UserDevice device,
            final boolean ignorePermissionsAskedBefore )
    {
        Logger.verbose( "RequestPermissionUtils", "requestLocationPermissionForWatchFeaturesIfNeeded current permission: "
                + PermissionUtils.getLocationPermission( activity ).toString()
                + " ignorePermissionsAskedBefore: " + ignorePermissionsAskedBefore );
        // Nothing is requested for an unknown model, for a device without weather forecast, or
        // when location is already allowed all the time.
        if ( device.getDeviceModel() != DeviceModel.UNKNOWN
                && device.getFeatures().supportsWeatherForecast()
                && PermissionUtils.getLocationPermission( activity ) != PermissionUtils.AndroidPermission.ALWAYS_ON )
        {
            // With foreground-only permission, the prompt is skipped once the foreground flag is
            // recorded, unless ignorePermissionsAskedBefore is true, which also keeps the flags
            // from being set. Example: with no flags set, a call with false asks and sets both
            // flags, so a second call with false finds both set and asks nothing.
            if ( PermissionUtils.getLocationPermission( activity ) == PermissionUtils.AndroidPermission.ONLY_WHILE_USING_THE_APP
                    && ( ignorePermissionsAskedBefore || !LocationPermissionStore.hasLocationForegroundPermissionAsked() ) )
            {
                activity.requestLocationPermissionIfNeeded(
                        true,
                        R.string.location_permission_request_reason );
                // The timestamp is stored on every request, including forced ones.
                LocationPermissionStore.setLocationPermissionAskedMillis( System.currentTimeMillis() );
                if ( !ignorePermissionsAskedBefore )
                {
                    LocationPermissionStore.setLocationForegroundPermissionAsked();
                    LocationPermissionStore.setLocationBackgroundPermissionAsked();
                }
            }
            else if ( ignorePermissionsAskedBefore || !LocationPermissionStore.hasLocationBackgroundPermissionAsked() )
            {
                // Reached when the permission is not foreground-only or the foreground prompt was
                // already recorded. This branch is gated by the background flag but sets only the
                // foreground flag.
                activity.requestLocationPermissionIfNeeded( true, R.string.location_permission_request_reason );
                LocationPermissionStore.setLocationPermissionAskedMillis( System.currentTimeMillis() );
                if ( !ignorePermissionsAskedBefore )
                {
                    LocationPermissionStore.setLocationForegroundPermissionAsked();
                }
            }
        }
    }

    /**
     * The fragment has no view and is tagged with TAG. The commit is asynchronous, so the Single
     * is returned before onCreate starts the request. The subject does not replay, so the caller
     * must subscribe before the system answers.
     */
    public static Single requestPermissions( final FragmentActivity activity, final String... permissions )
    {
        final PermissionRequestFragment fragment = PermissionRequestFragment.newInstance( permissions );
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.beginTransaction().add( fragment, TAG ).commit();
        return fragment.getResult();
    }

    public static final class PermissionRequestFragment extends Fragment
    {
        /**
         * Read only through getResult, where firstOrError turns the first emitted value into the
         * Single's result.
         */
        private final PublishSubject resultSubject = PublishSubject.create();

        private void requestPermissionsFromArguments()
        {
            final Bundle args = getArguments();
            // When the arguments are null, or the permission array is null or empty, the fragment
            // removes itself without emitting or completing the subject, so the returned Single
            // never signals.
            if ( args == null )
            {
                Logger.error( TAG, "Null arguments, while fetching permissions." );
                popFragment();
                return;
            }
            final String[] permissions = args.getStringArray( EXTRA_PERMISSIONS );
            if ( permissions != null && permissions.length > 0 )
            {
                super.requestPermissions( permissions, REQUEST_PERMISSIONS_CODE );
            }
            else
            {
                // No permissions asked
                popFragment();
            }
        }

        static PermissionRequestFragment newInstance( final String... permissions )
        {
            final PermissionRequestFragment fragment = new PermissionRequestFragment();
            final Bundle args = new Bundle();
            // The list is kept in the arguments bundle rather than a field, so it stays available
            // when the system recreates the fragment.
            args.putStringArray( EXTRA_PERMISSIONS, permissions );
            fragment.setArguments( args );
            return fragment;
        }

        private void popFragment()
        {
            Logger.debug( TAG, "Popping permission fragment" );
            final FragmentActivity activity = requireActivity();
            activity.getSupportFragmentManager().beginTransaction().remove( this ).commit();
        }

        Single getResult()
        {
            return this.resultSubject.firstOrError();
        }

        @Override
        public void onCreate( Bundle savedInstanceState )
        {
            super.onCreate( savedInstanceState );
            requestPermissionsFromArguments();
        }

        @Override
        public void onRequestPermissionsResult(
                final int requestCode,
                final String[] permissions,
                final int[] grantResults )
        {
            // Other request codes are passed on to the Fragment base class unchanged.
            if ( requestCode == REQUEST_PERMISSIONS_CODE )
            {
                boolean givenByUser = false;
                // If either array is empty, givenByUser stays false. Otherwise every entry must be
                // PERMISSION_GRANTED.
                if ( permissions.length > 0 && grantResults.length > 0 )
                {
                    givenByUser = true;
                    for ( int grantResult : grantResults )
                    {
                        givenByUser = givenByUser && grantResult == PackageManager.PERMISSION_GRANTED;
                    }
                }

                // A denial counts as permanent when the system would show no rationale for the
                // first permission; only that first entry is checked. Without an attached
                // activity, the result is a plain denial.
                if ( givenByUser )
                {
                    resultSubject.onNext( PermissionQueryResult.PERMISSION_GIVEN_BY_USER );
                }
                else if ( getActivity() != null
                        && permissions.length > 0
                        && !ActivityCompat.shouldShowRequestPermissionRationale( getActivity(), permissions[0] ) )
                {
                    // User has ticked off the "do not ask again" option.
                    resultSubject.onNext( PermissionQueryResult.PERMISSION_DENIED_AND_DONT_ASK_AGAIN );
                }
                else
                {
                    resultSubject.onNext( PermissionQueryResult.PERMISSION_DENIED_BY_USER );
                }
                // Completion follows the single emitted value, and then the fragment removes
                // itself.
                resultSubject.onComplete();
                popFragment();
            }
            else
            {
                super.onRequestPermissionsResult( requestCode, permissions, grantResults );
            }
        }
    }
}
