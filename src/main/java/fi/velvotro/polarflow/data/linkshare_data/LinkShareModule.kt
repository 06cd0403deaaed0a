/*
 * Builds the link-share objects by hand instead of through an injection framework. Retrofit
 * supplies the API, and the training session repository backs a reference source. The repository
 * combines the API, the current user, that source and a base URL. That same repository is handed
 * out as LinkStatusRepository and wrapped in a blocking adapter, so the API and source must exist
 * before the repository, and the repository before the adapter.
 */
package fi.velvotro.polarflow.data.linkshare_data

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import app.repository.LinkStatusRepository
import retrofit2.Retrofit
import fi.velvotro.polarflow.data.linkshare.LinkShareApi
import fi.velvotro.polarflow.data.linkshare.TrainingSessionReferenceSource

object LinkShareModule {
    fun provideLinkShareRepository(
        api: LinkShareApi,
        user: CurrentUserProvider,
        sessionReferenceSource: TrainingSessionReferenceSource,
        baseUrl: String
    ): LinkShareRepository {
        return LinkShareRepository(
            api,
            user,
            sessionReferenceSource,
            baseUrl
        )
    }

    /**
     * Returns the given instance itself rather than a new one, so callers holding
     * LinkStatusRepository share its state with LinkShareRepository users.
     */
    fun provideLinkShareMediatorInterface(linkShareRepository: LinkShareRepository): LinkStatusRepository {
        return linkShareRepository
    }

    /**
     * Retrofit builds a proxy implementing the interface from its annotations, using that
     * Retrofit's base URL and converters.
     */
    fun provideLinkShareApi(retrofit: Retrofit): LinkShareApi {
        return retrofit.create(LinkShareApi::class.java)
    }

    fun provideLinkShareRepositoryCoroutineJavaAdapter(
        repository: LinkShareRepository
    ): LinkShareRepositoryCoroutineJavaAdapter {
        return LinkShareRepositoryCoroutineJavaAdapter(repository)
    }

    fun provideTrainingSessionReferenceSource(
        trainingSessionRepository: TrainingSessionRepository
    ): TrainingSessionReferenceSource {
        return TrainingSessionReferenceSource(trainingSessionRepository)
    }

}
