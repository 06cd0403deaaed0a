/*
 * Reads and deletes ECG records from the local DAO and exposes them as suspend lists, flows and
 * LiveData. It also adapts ECG entries into the My Day feed. getPdfExport builds a PDF export
 * request from the stored proto, the user profile, the birthday, the device name and the phone
 * language, sends it to the remote API and writes the response into a share folder. Deleted-item
 * and updated-item streams come from the changelog accessor and the DAO; nulls are dropped before
 * they reach LiveData observers.
 */
package fi.velvotro.polarflow.data.ecg

import catalogue.DeviceCatalogue
import network.NetworkConnectionStatusProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.repository.UserDataSource
import app.sync.ApiResponseChecker
import com.velvotro.services.datamodels.protobuf.ElectrocardiogramTestResult
import com.velvotro.services.test.export.api.TestExportServiceProto
import fi.velvotro.polarflow.core.deviceaccess.UserDevicesProvider
import fi.velvotro.polarflow.core.utils.EcgDirectoryProvider
import fi.velvotro.polarflow.core.utils.FileUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.changelogsync.ChangelogDomainDao
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.ecg.EcgListData
import fi.velvotro.polarflow.models.ecg.EcgPdfExportResult
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sync.changelogsync.Ecg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import locale.PhoneLocaleProvider
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Tag passed to every Logger.error call in getPdfExport.
 */
private const val ECG_LOG_TAG = "EcgRepository"

/**
 * Registers as the My Day provider for MyDayDataType.ECG, so getData supplies that type's entries.
 */
class EcgRepository(
    private val dao: EcgDao,
    private val api: EcgApi,
    private val user: CurrentUserProvider,
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val userProfileMediator: UserDataSource,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val genericDao: ChangelogDomainDao, // For retrieving the Any object created from the proto
    private val directoryProvider: EcgDirectoryProvider,
    private val devicesProvider: UserDevicesProvider,
    private val deviceCatalogue: DeviceCatalogue,
    private val phoneLocaleProvider: PhoneLocaleProvider,
    private val networkConnectionStatusProvider: NetworkConnectionStatusProvider
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.ECG) {

    suspend fun getEcgListData(
        fromDate: LocalDate,
        toDate: LocalDate
    ): List<EcgListData> = dao.getEcgListData(fromDate, toDate)

    /**
     * The upper bound is one day after now, so entries timestamped up to a day in the future are
     * still included in the latest count.
     */
    suspend fun getEcgListData(
        count: Int
    ): List<EcgListData> = dao.getEcgListDataBefore(count, DateTime.now().plusDays(1))

    /**
     * Deletion goes through the changelog accessor with the Ecg domain rather than the ECG DAO,
     * which is the source getDeletedId listens to.
     */
    suspend fun deleteEcgData(id: String) {
        changelogSynchronizerDatabaseAccessor.deleteItemLocally(Ecg, id)
    }

    /**
     * Each EcgListData becomes one MyDayData whose date and time both come from the entry's
     * dateTime. A new list is emitted whenever the DAO flow emits.
     */
    override fun getData(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<MyDayData>> = dao.getEcgListDataFlow(fromDate, toDate).map { ecgListData ->
        ecgListData.map { ecg ->
            MyDayData(
                ecg.dateTime.toLocalDate(),
                ecg.dateTime.toLocalTime(),
                MyDayDataType.ECG,
                ecg
            )
        }
    }

    /**
     * Only deletions in the Ecg domain pass, and observers receive just the deleted item's id.
     */
    fun getDeletedId(): LiveData<String> = changelogSynchronizerDatabaseAccessor.getItemDeleted()
        .filterNotNull()
        .filter { it.domain == Ecg }
        .map { it.id }
        .asLiveData()

    fun getEcgAnalysisData(dateTime: DateTime) = dao.getEcgAnalysisData(dateTime)

    /**
     * Returns up to count entries before the given time, unlike the overload above, which fixes
     * the bound at now plus one day.
     */
    suspend fun getEcgListDataBefore(count: Int, time: DateTime): List<EcgListData> = dao.getEcgListDataBefore(count, time)

    /**
     * Runs on the IO dispatcher and maps every failure to a result value instead of throwing.
     * Outcomes are ExportFile on success, NoNetwork when an exception occurs while offline, and
     * Error otherwise.
     */
    @Suppress("Unused")
    suspend fun getPdfExport(id: String): EcgPdfExportResult = withContext(Dispatchers.IO) {
        return@withContext try {
            // The record is loaded as a generic Any proto by domain and id, and a missing record
            // ends the export early.
            val ecgAny = genericDao.loadAnyProtoById(Ecg, id)
            if (ecgAny == null) {
                Logger.error(ECG_LOG_TAG, "No proto bytes found for ECG PDF export with ID: $id")
                return@withContext EcgPdfExportResult.Error
            }

            // If the stored Any holds a different message type, unpack throws, and the catch block
            // below handles it.
            val ecgProto = ecgAny.unpack(ElectrocardiogramTestResult.PbElectrocardiogramTestResult::class.java)

            val birthday = userPhysicalInformationRepository.getLocalPhysicalInformation().birthday

            // A device matches when its deviceId equals the proto's sourceDeviceId ignoring case;
            // with no match, or no model name, the device name becomes an empty string.
            val device = devicesProvider.getPolarDevices().find {
                it.uuid.deviceId.equals(ecgProto.sourceDeviceId, ignoreCase = true)
            }
            val deviceName = device?.modelName?.let {
                deviceCatalogue.getDeviceInfo(it).marketingName
            } ?: ""

            // Missing user information leaves both name fields as empty strings.
            val userData = userProfileMediator.getUserInformation()

            val exportRequest = TestExportServiceProto.ExportEcgTestRequest.newBuilder()
                .setFileFormat(TestExportServiceProto.EcgTestFileFormat.PDF)
                .setFirstName(userData?.firstName ?: "")
                .setLastName(userData?.lastName ?: "")
                .setBirthday(
                    TestExportServiceProto.Date.newBuilder()
                        .setDay(birthday.dayOfMonth)
                        .setMonth(birthday.monthOfYear)
                        .setYear(birthday.year)
                )
                .setLanguageCode(phoneLocaleProvider.getLanguageCode())
                .setDeviceName(deviceName)
                .setEcgTestResult(ecgProto.toByteString())
                .build()

            val userId = user.getUserId()
            val content = ApiResponseChecker.createRequestBody(exportRequest.toByteArray())
            val response = api.getEcgPdfExport(userId, content)
            if (!response.isSuccessful) {
                Logger.error(ECG_LOG_TAG, "Error getting ECG PDF export from remote: $response")
                return@withContext EcgPdfExportResult.Error
            }

            // The name is cut from a header such as attachment; filename="dir/sub\ecg.pdf", which
            // yields ecg.pdf after stripping everything up to the last slash or backslash. An
            // empty result, "." or ".." falls back to the test time formatted as
            // yyyy-MM-dd-HH:mm:ss followed by -ECG.pdf.
            val contentDisposition = response.headers()["Content-Disposition"]
            val filename = contentDisposition?.substringAfter("attachment; filename=\"", "")?.substringBefore('"')
                ?.substringAfterLast('/')
                ?.substringAfterLast('\\')
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: run {
                val formatter = DateTimeFormat.forPattern("yyyy-MM-dd-HH:mm:ss")
                formatter.print(DateTime(ecgProto.testTime)) + "-ECG.pdf"
            }
            // Exports are written to a share subfolder under the ECG directory.
            val outputFile = directoryProvider.getOrCreateFile(EcgDirectoryProvider.ecgDirectory + "share", filename)
            if (outputFile == null) {
                Logger.error(ECG_LOG_TAG, "Error creating folder for PDF export")
                return@withContext EcgPdfExportResult.Error
            }

            // A null body yields Error. Otherwise the result depends on whether copying the stream
            // into the file succeeds.
            return@withContext response.body()
                ?.byteStream()
                ?.let {
                    if (FileUtils.copyStreamToFile(it, outputFile)) {
                        EcgPdfExportResult.ExportFile(outputFile)
                    } else {
                        Logger.error(ECG_LOG_TAG, "Error writing file for PDF export")
                        EcgPdfExportResult.Error
                    }
                }
                ?: EcgPdfExportResult.Error.also {
                    Logger.error(ECG_LOG_TAG, "Error creating folder for PDF export")
                }
        } catch (e: Exception) {
            // Connectivity is checked only after the failure, so NoNetwork is reported only if the
            // device is offline at that moment.
            if (!networkConnectionStatusProvider.isConnected()) {
                Logger.error(ECG_LOG_TAG, "No network connection when getting ECG PDF export from remote!")
                EcgPdfExportResult.NoNetwork
            } else {
                Logger.error(ECG_LOG_TAG, "Error getting ECG PDF export: $e")
                EcgPdfExportResult.Error
            }
        }
    }

    /**
     * Emits each updated list entry from the DAO and skips null emissions.
     */
    fun getUpdatedListData(): LiveData<EcgListData> {
        return dao.getUpdatedListData()
            .filterNotNull()
            .asLiveData()
    }
}
