package fi.velvotro.polarflow.data.userprofile

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.dispatch.DispatcherSet
import app.repository.UserDataSource
import app.sync.ApiResponseChecker
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import fi.velvotro.polarflow.db.runtime.AccountVerificationData
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userprofile.utils.ProfileImageFileUtils
import fi.velvotro.polarflow.models.useraccount.Address
import fi.velvotro.polarflow.models.useraccount.ProfileInformation
import fi.velvotro.polarflow.models.useraccount.UserInformation
import io.reactivex.rxjava3.core.Flowable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Repository for handling user data: UserInformation, the user's address, ProfileInformation
 * (the user's motto) and the profile picture.
 */
class UserProfileRepository(
    private val dao: UserProfileDao,
    private val api: UserProfileApi,
    private val user: CurrentUserProvider,
    private val userRepository: UserRepository,
    private val dispatcherProvider: DispatcherSet,
    internal val picasso: Picasso,
) : UserDataSource {
    /** Picasso keeps targets weakly, so pending targets are held here; used on the main thread only. */
    private val pendingProfilePictureTargets = mutableSetOf<Target>()

    override suspend fun getAddress(): Address? = getAddress(false)

    override suspend fun getUserInformation(): UserInformation? = getUserInformation(false)

    suspend fun getUserProfile(): ProfileInformation? = getUserProfile(false)

    /**
     * Without forceUpdate only the local cache is read; with it, network or parsing errors are
     * logged and the cached value is returned.
     */
    suspend fun getAddress(forceUpdate: Boolean = false): Address? {
        val cachedAddress = dao.getUserAddress()
        if (!forceUpdate) {
            return cachedAddress
        }
        try {
            val response = api.getUserAddress(user.userId)
            if (response.isSuccessful) {
                val address = response.body()
                if (address != null) {
                    dao.updateUserAddress(address)
                }
                // A successful response with an empty body falls back to the cached address
                // without overwriting it.
                return address ?: cachedAddress
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to fetch user address", e)
        }
        return cachedAddress
    }

    suspend fun getUserInformation(forceUpdate: Boolean = false): UserInformation? {
        val userId = user.userId

        if (!forceUpdate) {
            return dao.getUserInformation()
        }

        try {
            val response = api.getUserInformation(userId)

            if (ApiResponseChecker.isResponseSuccessful(response)) {
                // The success check guarantees a body here; the verification flags are reset first
                // and set again only when emailVerification is present, so a response without it
                // clears earlier state.
                response.body()!!.let {
                    it.username?.let { name -> userRepository.setUsername(name) }
                    dao.updateUserInformation(it)
                    AccountVerificationData.INSTANCE.isAccountVerifyNeeded = false
                    AccountVerificationData.INSTANCE.isAccountBlocked = false
                    val emailVerification = it.emailVerification

                    if (emailVerification != null) {
                        AccountVerificationData.INSTANCE.isAccountVerifyNeeded = true
                        AccountVerificationData.INSTANCE.accountLastVerifyDay =
                            emailVerification.unverifiedAccountUsageDeniedAfter
                    }
                }
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to fetch user information", e)
        }

        // The value is always reread from the database, so a failed fetch returns the cached
        // information.
        return dao.getUserInformation()
    }

    suspend fun getUserProfile(forceUpdate: Boolean = false): ProfileInformation? {
        val cachedMotto = dao.getUserMotto()
        // Only the motto is cached; profileImageData is always null in the local result.
        val profileInformation = ProfileInformation(motto = cachedMotto)

        if (!forceUpdate) {
            return profileInformation
        }

        try {
            val response = api.getProfileInformation(user.userId)

            if (ApiResponseChecker.isResponseSuccessful(response)) {
                val remoteInformation = response.body()!!
                val motto = remoteInformation.motto
                // A remote profile without a motto is not stored, and the cached motto is returned
                // instead.
                if (motto != null) {
                    dao.updateUserMotto(motto)
                    return remoteInformation
                }
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to fetch profile information", e)
        }

        return profileInformation
    }

    /** Flow of the stored user information */
    fun getUserInformationFlow(): Flow<UserInformation?> = dao.getUserInformationFlow()

    /**
     * A missing path is mapped to an empty string, which an RxJava Flowable can emit where null is
     * not allowed.
     */
    fun getUserProfilePictureFlowable(): Flowable<String> =
        dao.getUserPicturePathAsFlow().map { it ?: "" }.asFlowable()

    /**
     * Download the profile picture to the device
     *
     * @param appFilesDir The app's file directory
     */
    suspend fun loadProfilePicture(appFilesDir: String) {
        withContext(dispatcherProvider.io) {
            try {
                val response = api.getProfilePicture(user.userId)
                if (!response.isSuccessful) {
                    Logger.warn(TAG, FAILED_TO_FETCH_PROFILE_PICTURE)
                    return@withContext
                }
                val oldFilePath = dao.getUserPicturePath()
                val oldImageUrl = dao.getUserPictureUrl()
                val body = response.body()
                val newImageUrl = body?.imageUrl

                // A download happens when no URL was stored yet or the server URL differs; a null
                // server URL downloads nothing and keeps the stored picture.
                if (oldImageUrl == null || newImageUrl != oldImageUrl) {
                    Logger.debug(TAG, "Profile picture url null or changed")
                    val newFilePath = newImageUrl?.let { getProfilePicture(it, appFilesDir) }
                    // The old file is removed and the database updated only after the new file is
                    // written, so a failed download leaves the previous picture path and URL
                    // intact.
                    if (newFilePath != null) {
                        // deleteOldFile skips deletion when both paths are equal, so a re-download
                        // to the same file name is not deleted right after being written.
                        deleteOldFile(newFilePath, oldFilePath)
                        newImageUrl?.let {
                            Logger.debug(TAG, "Updating profile picture url")
                            dao.updateUserPictureUrl(it)
                        }
                        Logger.debug(TAG, "Saving profile picture path")
                        dao.updateUserPicturePath(newFilePath)
                    }
                } else {
                    Logger.debug(TAG, "Profile picture already up to date")
                }
            } catch (e: Exception) {
                Logger.warn(TAG, FAILED_TO_FETCH_PROFILE_PICTURE, e)
            }
        }
    }

    fun resendProfilePictureIfNeeded(appFilesDir: String, lifecycle: Lifecycle) {
        // The coroutine is tied to the given lifecycle and is cancelled when that lifecycle is
        // destroyed.
        lifecycle.coroutineScope.launch {
            // A null flag means no upload was ever recorded, so there is nothing to resend.
            val shouldInitiateResend = dao.getUserPictureUploadFailed() ?: return@launch
            if (shouldInitiateResend) {
                val pictureFilePath = dao.getUserPicturePath()
                sendProfilePicture(appFilesDir, pictureFilePath)
            }
        }
    }

    /**
     * Clean up old images
     *
     * @param appFilesDir The app's file directory
     */
    override fun cleanUpImagesDir(appFilesDir: String) {
        val imageFile = File(appFilesDir + File.separator + IMAGES_DIR)
        val profileImageFile: File = File(appFilesDir + File.separator + PROFILE_IMAGES_DIR)
        ProfileImageFileUtils.deleteRecursive(imageFile, profileImageFile)
    }

    /** Update user address */
    suspend fun updateAddress(address: Address) {
        try {
            // The local copy changes only after the server accepts the update, so a failed request
            // leaves the cache unchanged.
            val response = api.updateUserAddress(user.userId, address)
            if (response.isSuccessful) {
                dao.updateUserAddress(address)
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to update user address", e)
        }
    }

    /** Update user information */
    suspend fun updateUserInformation(userInformation: UserInformation) {
        try {
            val response = api.updateUserInformation(user.userId, userInformation)
            if (response.isSuccessful) {
                dao.updateUserInformation(userInformation)
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to update user information", e)
        }
    }

    /** Update user motto text (blurb) */
    suspend fun updateUserProfile(profileInformation: ProfileInformation) {
        try {
            val response = api.updateProfileInformation(user.userId, profileInformation)
            if (response.isSuccessful) {
                val motto = profileInformation.motto
                // The motto is stored as sent, including null, once the server accepts it.
                dao.updateUserMotto(motto)
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to update profile information", e)
        }
    }

    /**
     * Update the profile picture from a shared image uri. The image is expected in the app's
     * images/share directory.
     *
     * @param appFilesDir File directory of the application
     * @param uri Uri of the shared image
     * @return the local image path or null
     */
    suspend fun updateProfilePicture(appFilesDir: String, uri: Uri): String? {
        val path = uri.path ?: return null
        val file = File(path)
        return updateProfilePicture(
            appFilesDir,
            appFilesDir + File.separator + IMAGES_DIR + File.separator + "share" + File.separator + file.name,
        )
    }

    /**
     * 1. Save image as file 2. Save file absolute path to DB 3. Send the downscaled image to server
     *
     * Note: Live listeners are notified when the data changes - we are listening to the database in
     * the view model so when database value changes it emits a result there automatically.
     *
     * @param appFilesDir File directory of the application
     * @param imagePath Path of the picked image
     */
    suspend fun updateProfilePicture(appFilesDir: String, imagePath: String): String? {
        // The path is stored before uploading so database observers show the new picture even if
        // the upload then fails.
        val pictureFilePath = ProfileImageFileUtils.decodeAndSaveProfileImage(appFilesDir, imagePath)
        dao.updateUserPicturePath(pictureFilePath)

        return sendProfilePicture(appFilesDir, pictureFilePath)
    }

    /** Delete old profile image file */
    private fun deleteOldFile(newFilePath: String?, oldFilePath: String?) {
        Logger.debug(TAG, "Deleting old profile picture file")
        if (oldFilePath != newFilePath && oldFilePath != null) {
            val oldFile = File(oldFilePath)
            // A file that is already gone is not an error; only a failed delete of an existing
            // file is logged.
            if (oldFile.exists() && !oldFile.delete()) {
                Logger.warn(TAG, "Failed to delete old profile picture")
            }
        }
    }

    /** Save bitmap as a file. Returns the absolute file path */
    private fun saveProfilePicture(
        bitmap: Bitmap,
        imageUrl: String,
        filePath: String,
    ): String? {
        val path = File(filePath)
        val imageName = ProfileImageFileUtils.getImageNameFromUrl(imageUrl)
        val file = File(path, imageName)

        try {
            // mkdirs is called before createNewFile so the profile images directory exists on
            // first use.
            path.mkdirs()
            file.createNewFile()
            FileOutputStream(file).use { fileOutputStream ->
                // PNG is lossless, so the quality value 100 has no effect here; the file keeps the
                // name taken from the URL.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                // The stream is closed by use even if compress or flush throws.
                fileOutputStream.flush()
            }
        } catch (e: FileNotFoundException) {
            Logger.warn(TAG, "Failed to save profile picture. File not found", e)
            return null
        } catch (e: IOException) {
            Logger.warn(TAG, "Failed to save profile picture. An error occurred while writing.", e)
            return null
        }

        return file.absolutePath
    }

    /**
     * Update user profile image
     *
     * @return the local image path or null
     */
    private suspend fun sendProfilePicture(appFilesDir: String, imagePath: String?): String? {
        // A missing path or a userId of -1 marks the upload as failed, so
        // resendProfilePictureIfNeeded will retry it later.
        if (imagePath.isNullOrEmpty() || user.userId == -1L) {
            Logger.warn(TAG, "Failed to send profile picture. Image path is empty or user is not logged in")
            dao.updateUserPictureUploadFailed(true)
            return null
        }
        return try {
            // A null body from downscaling returns null without touching the upload-failed flag.
            val body = getDownscaledImageRequestBody(appFilesDir, imagePath) ?: return null
            val response = api.updateProfilePicture(user.userId, body)
            if (response.isSuccessful) {
                Logger.verbose(TAG, "Profile picture updated")
                dao.updateUserPictureUploadFailed(false)
                // The local path is returned whether or not the upload succeeded; the failure is
                // recorded only in the upload-failed flag.
                imagePath
            } else {
                Logger.warn(TAG, "Failed to send profile picture")
                dao.updateUserPictureUploadFailed(true)
                imagePath
            }
        } catch (e: Exception) {
            dao.updateUserPictureUploadFailed(true)
            Logger.warn(TAG, "Failed to send profile picture", e)
            imagePath
        }
    }

    /**
     * Scale down the image if needed and return RequestBody containing the image
     *
     * @param filesDir the app's file directory
     * @param imagePath the full file path to the image on the device
     * @return RequestBody containing the image
     */
    fun getDownscaledImageRequestBody(filesDir: String, imagePath: String): RequestBody? {
        val bitmapFile =
            ProfileImageFileUtils.downscaleImage(
                filesDir,
                imagePath,
                MAX_SCALED_IMAGE_SIZE,
            ) ?: return null

        try {
            val imageBytes = ProfileImageFileUtils.readBytesFromFile(bitmapFile)
            // The body is labelled image/jpeg, whatever format downscaleImage produced.
            return imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
        } catch (e: IOException) {
            Logger.warn(TAG, "Failed to read image file", e)
            return null
        }
    }

    /**
     * Loads the profile picture using Picasso, saves it to the device and returns the file path
     *
     * @param imageUrl the image's url
     * @param appFilesDir the app's file directory
     * @return the image file's absolute path
     */
    private suspend fun CoroutineScope.getProfilePicture(imageUrl: String?, appFilesDir: String): String? =
        suspendCoroutine { continuation ->
            val imageTarget =
                object : Target {
                    override fun onBitmapLoaded(
                        bitmap: Bitmap,
                        from: Picasso.LoadedFrom,
                    ) {
                        pendingProfilePictureTargets.remove(this)
                        Logger.debug(TAG, "Profile picture bitmap loaded")
                        val appImagesDir = appFilesDir + File.separator + PROFILE_IMAGES_DIR + File.separator
                        // imageUrl is asserted non-null here because a bitmap only arrives for a
                        // URL that was passed to load; the saved file name is derived from that
                        // URL, so a new URL produces a new file.
                        val filePath = saveProfilePicture(bitmap, imageUrl!!, appImagesDir)
                        // Resumes with null when saving fails, which the caller treats as "keep
                        // the old picture and URL".
                        continuation.resume(filePath)
                    }

                    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                        pendingProfilePictureTargets.remove(this)
                        Logger.error(TAG, "Failed to load profile picture", e)
                        continuation.resume(null)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        // No placeholder is shown while the image is loading
                    }
                }

            Logger.debug(TAG, "Loading profile picture")
            // Picasso's into(Target) is called on the main dispatcher; the suspension resumes only
            // when the target's onBitmapLoaded or onBitmapFailed runs, so a load that never
            // reports back leaves the caller suspended.
            launch(dispatcherProvider.main) {
                pendingProfilePictureTargets.add(imageTarget)
                picasso.load(imageUrl).into(imageTarget)
            }
        }

    companion object {
        private const val TAG = "UserProfileRepository"
        private const val IMAGES_DIR = "images"
        /**
         * Lies inside IMAGES_DIR, so cleanUpImagesDir covers both trees.
         */
        private const val PROFILE_IMAGES_DIR = "images/profile"
        /**
         * Maximum image size passed to downscaleImage; its unit and how it is applied are defined
         * by ProfileImageFileUtils.
         */
        private const val MAX_SCALED_IMAGE_SIZE = 500
        private const val FAILED_TO_FETCH_PROFILE_PICTURE = "Failed to fetch profile picture"
    }
}
