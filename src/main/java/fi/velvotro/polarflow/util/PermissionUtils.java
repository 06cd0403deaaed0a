/*
 * Checks, requests and explains Android runtime permissions. requestPermissions adds a
 * PermissionHandlerFragment with no view; when created, it asks for the permissions, turns the
 * system callback into one PermissionQueryResult on a PublishSubject, completes it and removes
 * itself. The has* checks wrap ContextCompat.checkSelfPermission and count a permission that only
 * exists from a later API level as granted on older devices. getDangerousPermissions reads the
 * app's requested permissions and keeps those whose base protection level is dangerous, while the
 * snackbar and settings helpers support explaining a refusal and sending the user to the app's
 * settings.
 */
package fi.velvotro.polarflow.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import fi.velvotro.polarflow.R;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionUtils {

    /**
     * One value is emitted per completed request; the third means the system will no longer show
     * the prompt for the first permission asked.
     */
    public enum PermissionQueryResult {
        PERMISSION_GIVEN_BY_USER,
        PERMISSION_DENIED_BY_USER,
        PERMISSION_DENIED_AND_DONT_ASK_AGAIN
    }

    /**
     * Derived from fine and background location only; coarse location alone counts as OFF.
     */
    public enum AndroidPermission {
        ALWAYS_ON, ONLY_WHILE_USING_THE_APP, OFF
    }

    /**
     * Lets onRequestPermissionsResult tell its own request apart from any other one routed to this
     * fragment.
     */
    private static final int PERMISSION_REQUEST_CODE = 636;

    public static final class PermissionHandlerFragment extends Fragment {
        private static final String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";

        /**
         * A PublishSubject replays nothing, so a caller must subscribe before the result is
         * emitted or it sees neither the value nor completion.
         */
        private final PublishSubject<PermissionQueryResult> resultSubject = PublishSubject.create();

        /**
         * Runs from onCreate; with missing or empty arguments the fragment removes itself and the
         * result observable never emits or completes.
         */
        private void requestFromArguments() {
            Bundle  args = getArguments();

            if ( args ==  null ) {
                AppLogger.error("PermissionHandlerFragment", "Null arguments, while fetching permissions.");
                removeSelf();
                return;
            }

            String[] permissions = args.getStringArray(EXTRA_PERMISSIONS);

            if (permissions == null || permissions.length == 0) {
                removeSelf();
                return;
            }
            super.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        }

        /**
         * Permissions travel in the arguments Bundle so requestFromArguments can read them in
         * onCreate.
         */
        static PermissionHandlerFragment newInstance(String... permissions) {
            PermissionHandlerFragment fragment = new PermissionHandlerFragment();

            Bundle arguments = new Bundle();
            arguments.putStringArray(EXTRA_PERMISSIONS, permissions);

            fragment.setArguments(arguments);
            return fragment;
        }

        private void removeSelf() {
            AppLogger.debug("PermissionHandlerFragment", "Popping permission fragment");
            // Removal is committed like any transaction, so the fragment stays attached until the
            // fragment manager runs it.
            requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestFromArguments();
        }

        @Override
        public void onRequestPermissionsResult(final int requestCode,
                                               @NonNull final String[] permissions,
                                               @NonNull final int[] grantResults) {

            // Any other request code goes to the default Fragment handling, and the subject is
            // left untouched.
            if (requestCode == PERMISSION_REQUEST_CODE) {
                boolean permissionGiven = false;
                // Empty arrays (an interrupted request) leave permissionGiven false, so that case
                // reports as denied.
                if (permissions.length > 0 && grantResults.length > 0) {
                    permissionGiven = true;
                    // Logical AND over all results: {GRANTED, DENIED} gives false, so a single
                    // refusal reports the whole request as denied.
                    for (int value : grantResults) {
                        permissionGiven = permissionGiven && (value == PackageManager.PERMISSION_GRANTED);
                    }
                }
                if (permissionGiven) {
                    resultSubject.onNext(PermissionQueryResult.PERMISSION_GIVEN_BY_USER);
                } else {
                    // user didn't give permission but after this he can still decide to not see this again, so check for that here
                    if (getActivity() != null && permissions.length > 0
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                        // Only the first permission's rationale flag decides this case, even when
                        // several were requested.
                        resultSubject.onNext(PermissionQueryResult.PERMISSION_DENIED_AND_DONT_ASK_AGAIN);
                    } else {
                        resultSubject.onNext(PermissionQueryResult.PERMISSION_DENIED_BY_USER);
                    }
                }
                // Completing after the single onNext ends the stream, so subscribers get exactly
                // one result per request.
                resultSubject.onComplete();
                removeSelf();
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        io.reactivex.rxjava3.core.Observable<PermissionQueryResult> getResult() {
            return resultSubject;
        }
    }

    /**
     * Returns the permissions the app's manifest requests, or null when the package lookup fails
     * or the package requests none.
     */
    private static List<String> getRequestedPermissions(Context context) {
        String[] requestedPermissions = null;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            final PackageInfo permissionPackagesInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            requestedPermissions = permissionPackagesInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.errorWithThrowable("PermissionUtils", "PackageManager exception in getAllPermissions()", e);
        }

        if (requestedPermissions != null) {
            ArrayList<String> requestedPermissionsList = new ArrayList<>();
            Collections.addAll(requestedPermissionsList, requestedPermissions);

            return requestedPermissionsList;
        }
        return null;
    }

    /**
     * Returns null when the requested list is null; a permission the system does not know is
     * logged and left out rather than failing the whole scan.
     */
    static List<String> getDangerousPermissions(Context context) {
        List<String> requestedPermissionsList = getRequestedPermissions(context);

        if (requestedPermissionsList != null) {
            List<String> dangerousPermissions = new ArrayList<>();

            for (String permission : requestedPermissionsList) {

                int protectionLevel;
                PermissionInfo permInfo = null;
                boolean isDangerous;

                try {
                    permInfo = context.getPackageManager().getPermissionInfo(permission, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    AppLogger.errorWithThrowable("PermissionUtils", "PackageManager exception in getDangerousPermissions()", e);
                }

                // If permInfo is null the permission will be skipped (isDangerous = false)
                if (permInfo != null) {
                    // From P on getProtection gives the base level; earlier, the mask keeps the
                    // base level for comparison with PROTECTION_DANGEROUS.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        protectionLevel = permInfo.getProtection();
                    } else {
                        protectionLevel = permInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
                    }
                    isDangerous = protectionLevel == PermissionInfo.PROTECTION_DANGEROUS;

                    if (isDangerous) {
                        dangerousPermissions.add(permission);
                    }
                }
            }

            return dangerousPermissions;
        }
        return null;
    }

    /**
     * Background location is checked only once fine location is held: fine granted and background
     * denied on Q+ gives ONLY_WHILE_USING_THE_APP; below Q fine alone gives ALWAYS_ON.
     */
    public static AndroidPermission getLocationPermission(Context context){
        if(hasFineLocation(context)){
            if(hasBackgroundLocation(context)){
                return AndroidPermission.ALWAYS_ON;
            }
            return AndroidPermission.ONLY_WHILE_USING_THE_APP;
        }
        return AndroidPermission.OFF;
    }

    /**
     * ACTIVITY_RECOGNITION is a runtime permission only from Q on, so older versions report true.
     */
    public static boolean hasActivityRecognitionPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return hasPermission(context, Manifest.permission.ACTIVITY_RECOGNITION);
        }
        return true;
    }

    public static boolean hasAlwaysOnLocation(Context context){
        return getLocationPermission(context) == AndroidPermission.ALWAYS_ON;
    }

    private static boolean hasBackgroundLocation(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        } else {
            return true;
        }
    }

    public static boolean hasBluetoothPermission(final Context context) {
        return hasBluetoothScanPermission(context, Build.VERSION.SDK_INT);
    }

    /**
     * Takes the version as an argument so either branch can be checked: 31 (S) or above checks
     * BLUETOOTH_SCAN, 30 returns true without a check.
     */
    static boolean hasBluetoothScanPermission(final Context context, final int androidBuildVersion) {
        if (isAndroid12OrNewer(androidBuildVersion)) {
            return hasPermission(context, Manifest.permission.BLUETOOTH_SCAN);
        } else {
            return true;
        }
    }

    public static boolean hasFineLocation(Context context) {
        return PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first missing permission; with no arguments the loop does nothing and the
     * result is true.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String singlePermission : permissions) {
            if (!hasPermission(context, singlePermission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Indefinite duration keeps the message shown until the action or code dismisses it; up to 15
     * lines lets long explanations show in full.
     */
    public static Snackbar makeSnackbar(View parentView, View.OnClickListener listener, int messageId, Context context){
        Snackbar snackbar = Snackbar
                .make(parentView, messageId, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings_ok, listener);

        Snackbar.SnackbarLayout sbView = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = sbView.findViewById(R.id.snackbar_text);
        // getDimension returns pixels, so the size is set in pixel units to avoid scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_small_big));
        textView.setMaxLines(15);

        TextView actionView = sbView.findViewById(R.id.snackbar_action);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_medium));
        return snackbar;
    }

    /**
     * The request code comes back in the activity's onActivityResult when the user leaves the
     * settings screen.
     */
    public static void openAppSettings(Activity context, int requestCode){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * commit is asynchronous, so the fragment's onCreate, and with it the system prompt, runs
     * after this returns; subscribe to the returned observable at once.
     */
    public static io.reactivex.rxjava3.core.Observable<PermissionQueryResult> requestPermissions(FragmentActivity activity, String... permissions) {
        PermissionHandlerFragment fragment = PermissionHandlerFragment.newInstance(permissions);

        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "PermissionHandlerFragment")
                .commit();

        return fragment.getResult();
    }

    public static boolean isAndroid12OrNewer(final int androidBuildVersion) {
        // Build.VERSION_CODES.S is API 31 (Android 12).
        return androidBuildVersion >= Build.VERSION_CODES.S;
    }

    /**
     * Nearby devices (Bluetooth scan) is a runtime permission from Android 12 on.
     */
    public static boolean isNearbyDevicesPermissionRequired(final int androidBuildVersion) {
        return isAndroid12OrNewer(androidBuildVersion);
    }

    public static boolean hasNearbyDevicesPermission(final Context context) {
        return hasBluetoothPermission(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return hasFineLocation(context);
    }

    public static Snackbar createPermissionSnackbar(View parentView, View.OnClickListener listener, int messageId, Context context) {
        return makeSnackbar(parentView, listener, messageId, context);
    }
}
