/*
 * Exposes a shareable link's URL and an availability flag as LiveData, filling both from
 * LinkShareRepository calls keyed by a date-time string and a content type.
 */
package fi.velvotro.polarflow.activity.main.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType
import kotlinx.coroutines.launch

class ShareLinkViewModel(
    private val repository: LinkShareRepository
) : ViewModel() {
    private val mutableLinkUrl = MutableLiveData<String>()
    val linkUrl: LiveData<String> = mutableLinkUrl

    private val mutableLinkAvailable = MutableLiveData<Boolean>()
    val linkAvailable: LiveData<Boolean>
        get() = mutableLinkAvailable

    /**
     * Runs on viewModelScope, so the call is cancelled if the ViewModel is cleared; the
     * repository's boolean result is published to linkAvailable unchanged.
     */
    fun disableLink(dateTime: String, contentType: LinkShareContentType) {
        viewModelScope.launch {
            val disabled = repository.disableLink(dateTime, contentType)
            mutableLinkAvailable.value = disabled
        }
    }

    /**
     * LiveData.value must be set on the main thread, so callers should run this from a
     * main-dispatcher coroutine; an empty URL only sets linkAvailable to false and leaves any
     * earlier URL in linkUrl.
     */
    suspend fun getLinkUrl(dateTime: String, contentType: LinkShareContentType, fetchNew: Boolean) {
        val url = repository.getOrCreateLinkUrl(dateTime, contentType, fetchNew)
        if (url.isNotEmpty()) {
            mutableLinkUrl.value = url
        } else {
            mutableLinkAvailable.value = false
        }
    }
}
