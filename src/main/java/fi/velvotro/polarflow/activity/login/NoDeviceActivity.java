/*
 * Shows the screen for a user with no device: it greets the user by first name, shows the profile
 * picture, and offers a skip link and a start-using action. While open it keeps a static flag on
 * MainActivity set, and clears it on skip, or on back when no fragment is open. Each onResume
 * subscribes to the user flowable and reloads the profile picture when that flowable completes;
 * onPause disposes the subscription. Start-using clears the blacklist and opens the new-product
 * flow with request code 6, and any result with that code finishes this screen through the skip
 * path.
 */
package fi.velvotro.polarflow.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.settings.NewProductViewPagerActivity;
import fi.velvotro.polarflow.data.user.UserRepository;
import app.image.ImageLoader;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.ProfileImageUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import userdata.UserData2;

public class NoDeviceActivity extends LoginBaseActivity {
    /**
     * Read for every profile-image change while the screen is resumed; onResume dereferences it
     * without a null check.
     */
    UserRepository userRepository;
    /**
     * Used by setupProfilePicture for both the remote image and the placeholder drawable.
     */
    ImageLoader pictureLoader;
    
    private ImageView profileImageView;
    /**
     * Non-null only between onResume and onPause; onPause disposes it and resets it to null.
     */
    private Disposable userSubscription;

    /**
     * Loads the profile picture into the profile image view.
     */
    private void loadProfilePicture() throws Throwable {
        ProfileImageUtils.loadProfileImage(getApplicationContext(), profileImageView);
    }

    /**
     * Loads the user's profile picture from its path, or the placeholder picture if no path is set.
     */
    private void setupProfilePicture() {
        // A null or empty path both fall back to the placeholder drawable, so no load is attempted
        // with an empty path.
        String userPhotoUrl = userData.getProfileImagePath();
        if (userPhotoUrl != null && !userPhotoUrl.isEmpty()) {
            pictureLoader.loadImage(userPhotoUrl, profileImageView, R.drawable.profile_picture_dummy, -1);
        } else {
            AppLogger.debug("NoDeviceActivity", "Image path is empty: " + userPhotoUrl);
            pictureLoader.loadDrawable(profileImageView, R.drawable.profile_picture_dummy, -1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 is the one sent by onStartUsingClick, so any return from the new-product
        // flow closes this screen, whatever resultCode it carries.
        if (requestCode == 6) {
            onSkipClick(null);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With a fragment on top, back only fades that fragment out and the MainActivity flag
        // stays set; the flag is cleared only when the activity itself is leaving.
        if (openFragment != null) {
            removeFragment(openFragment, R.anim.fade_in, R.anim.fade_out);
        } else {
            MainActivity.setNoDeviceActivityOpen(false);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_device_activity);
        // Cleared again in onSkipClick and in onBackPressed, so the flag stays true for as long as
        // this screen is in front.
        MainActivity.setNoDeviceActivityOpen(true);
        TextView greetingTextView = findViewById(R.id.no_device_greeting);
        greetingTextView.setText(getString(R.string.no_device_greeting, userData.getFirstName()));
        
        TextView skipButton = findViewById(R.id.no_device_skip);
        // OR-ing in the underline flag keeps the paint flags already set on the view.
        skipButton.setPaintFlags(skipButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        skipButton.setOnClickListener(this::onSkipClick);
        
        profileImageView = findViewById(R.id.no_device_profile_picture);
        setupProfilePicture();     
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so it gets the same fragment and flag
        // handling as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (userSubscription != null) {
            // Disposing stops the completion callback from loading the picture while the activity
            // is paused; the null reset lets the next onResume start a fresh subscription.
            userSubscription.dispose();
            userSubscription = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ignoreElements drops every emitted user, so loadProfilePicture runs only when the
        // flowable completes, not once per emission.
        userSubscription = userRepository.getUserFlowable()
                .P(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .ignoreElements()
                .subscribe(() -> NoDeviceActivity.this.loadProfilePicture());
    }

    @Override
    protected boolean shouldShowSyncProgressView() {
        return false;
    }

    @Override
    public boolean allowSyncOnResume() {
        return false;
    }

    /**
     * The view argument is unused, which lets onActivityResult call this with null.
     */
    public void onSkipClick(View view) {
        MainActivity.setNoDeviceActivityOpen(false);
        finish();
    }

    public void onStartUsingClick(View view) {
        AppLogger.debug("NoDeviceActivity", "onStartUsingClick, clearing blacklist");
        // The blacklist is cleared before the new-product flow starts, so that flow begins with it
        // empty.
        UserData2.getInstance().clearBlacklist();
        startActivityForResult(new Intent(this, NewProductViewPagerActivity.class), 6);
    }
}
