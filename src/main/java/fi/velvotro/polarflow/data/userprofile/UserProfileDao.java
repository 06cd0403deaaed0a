/*
 * Declares storage for the current user's profile: address, user information, motto, and a picture
 * path, a picture URL and a picture upload-failed flag. Each of these values has a suspending
 * getter and a matching suspending update. User information and the picture path can also be
 * observed as a Flow.
 */
package fi.velvotro.polarflow.data.userprofile;

import fi.velvotro.polarflow.models.useraccount.Address;
import fi.velvotro.polarflow.models.useraccount.UserInformation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserProfileDao {
    Object getUserAddress(Continuation<? super Address> continuation);

    Object getUserInformation(Continuation<? super UserInformation> continuation);

    /**
     * This is the Flow counterpart of getUserInformation, for callers that collect values over
     * time instead of reading once.
     */
    Flow<UserInformation> getUserInformationFlow();

    Object getUserMotto(Continuation<? super String> continuation);

    Object getUserPicturePath(Continuation<? super String> continuation);

    Flow<String> getUserPicturePathAsFlow();

    Object getUserPictureUploadFailed(Continuation<? super Boolean> continuation);

    Object getUserPictureUrl(Continuation<? super String> continuation);

    Object updateUserAddress(Address address, Continuation<? super Unit> continuation);

    Object updateUserInformation(UserInformation userInformation, Continuation<? super Unit> continuation);

    Object updateUserMotto(String motto, Continuation<? super Unit> continuation);

    Object updateUserPicturePath(String path, Continuation<? super Unit> continuation);

    Object updateUserPictureUploadFailed(boolean failed, Continuation<? super Unit> continuation);

    Object updateUserPictureUrl(String url, Continuation<? super Unit> continuation);
}
