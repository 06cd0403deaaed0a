/*
 * Synchronizes daily activity sample files between the training computer, local storage and the
 * remote service. call() runs three phases in order. syncWithDevice reads unfinalized or
 * current-day ACT folders into local ActivitySamples and deletes folders of finished days.
 * syncWithService packs local device files into store requests, posts them, applies per-file
 * results, merges returned days and then loads a service snapshot. deviceCleanup removes device
 * folders whose day has no device files left locally and is ready for finalization. mIdProtoMap
 * links request container ids to local protos, and mChangedDevicePaths carries device date keys
 * from the first phase to the last.
 */
package fi.velvotro.polarflow.data.activity;

import android.util.SparseArray;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.PftpDeviceManager;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityDayData;
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityReadResponse;
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivitySamplesContainer;
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityStoreRequest;
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityStoreResponse;
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityUpdateResult;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples;
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.Types;

import app.context.holder.AppContextHolder;
import fi.velvotro.polarflow.network.response.HttpResponse;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DailyActivitySamplesListSyncTask extends LegacySyncTask {

  /**
   * Day limit per store request: buildActivityStoreRequests closes the current request once this
   * many days with containers have been added.
   */
  private static final int STORE_REQUEST_MAX_DAYS = 7;
  /**
   * Byte budget for one store request, counted as the summed serialized size of its containers;
   * request framing is not included.
   */
  private static final int STORE_REQUEST_MAX_BYTES = 200000;
  /**
   * Longest span, in days between the two dates, that one load query may cover; longer ranges are
   * split at month ends by splitQueryDateRange.
   */
  private static final int MAX_DAYS_PER_ACTIVITY_POST_REQUEST = 31;
  /**
   * Compared against a device reference's yyyy-MM-dd date in deleteSyncedDefaultDateFolder.
   */
  private static final String DEVICE_DEFAULT_DATE = "2018-01-01";
  /**
   * Orders day data newest first: each day's sample start time is parsed and o2 is compared with
   * o1, which reverses the natural order.
   */
  private final Comparator<PbActivityDayData> reverseActivityList = (o1, o2) -> DateTimeUtils.parseDateTime(o2.getActivitySamples().getStartTime()).compareTo(
      DateTimeUtils.parseDateTime(o1.getActivitySamples().getStartTime()));
  private LocalDate mFromDate;
  private LocalDate mToDate;
  private DailyActivitySamplesList mActivityList;
  private TrainingComputer mTc;
  /**
   * Maps the samplesId written into each store request container back to the local proto it came
   * from, so update results from the service reach the right file; filled while building requests
   * and read while parsing responses.
   */
  private SparseArray<ActivitySamplesProto> mIdProtoMap;
  /**
   * Next container id. It is set to zero only in init and grows by one per container, so ids stay
   * unique across all requests sent by one task instance.
   */
  private int mSamplesContainerUniqueId;
  /**
   * yyyy-MM-dd date keys found on the device, newest first; deviceCleanup revisits exactly these
   * dates, and the list stays empty when the device is not available.
   */
  private List<String> mChangedDevicePaths;
  private SyncLogger logger;
  private String mActivityRemoteUrl;

  /**
   * Default range runs from one month before today up to today, both computed when the task is
   * constructed.
   */
  DailyActivitySamplesListSyncTask(User user, TrainingComputer tc) {
    init(user, tc, LocalDate.now().minusMonths(1), LocalDate.now());
  }

  DailyActivitySamplesListSyncTask(User user, TrainingComputer tc, LocalDate fromDate, LocalDate toDate) {
    init(user, tc, fromDate, toDate);
  }

  /**
   * Both constructors end up here. The activities URL is the base for the updateall and load calls
   * and, with an activity id appended, for each day's remote path.
   */
  private void init(User user, TrainingComputer tc, LocalDate fromDate, LocalDate toDate) {
    mActivityList = user.dailyActivitySamplesList;
    mTc = tc;
    mFromDate = fromDate;
    mToDate = toDate;
    mIdProtoMap = new SparseArray<>();
    mSamplesContainerUniqueId = 0;
    mChangedDevicePaths = new ArrayList<>();
    mActivityRemoteUrl = user.getRemotePath() + "/activities/";
  }

  @Override
  public String getName() {
    return "DailyActivitySamplesListSyncTask";
  }

  @Override
  public boolean canCauseDeviceSyncFail() {
    return true;
  }

  @Override
  public SyncTaskResult call() throws Exception {
    this.logger = new SyncLogger(this);
    // Narrowing the flag here makes both syncWithDevice and deviceCleanup skip their device work
    // for training computers that do not support activity.
    deviceAvailable = (deviceAvailable && mTc.isActivitySupported());
    try {
      // The order matters: device data must be local before it is posted, and cleanup relies on
      // service results having already deleted local device protos. An exception in any phase
      // skips the remaining ones but is recorded, and the finish notification and logger result
      // are still produced.
      syncWithDevice();
      //After this part local samples should have remote folders
      syncWithService();
      //Cleanup any useless folders from device
      deviceCleanup();
    } catch (Exception e) {
      this.logger.addError(e);
      e.printStackTrace();
    }
    this.logger.finish();
    SyncManager.notifySyncFinished(AppContextHolder.getInstance().getContext(), false, isRemoteAvailable);
    return this.logger.getResult();
  }

  /**
   * Populates current samples held locally and updates them to be ready for remote with.
   * also gives remote folder to sample so next sync knows its safe to delete from device. Note! A store request takes maximum of 7 days
   */
  private void syncWithService() {
    // Requests are sent one after another; a null response is only noted, so the protos in that
    // request keep their device files for a later run.
    if (isRemoteAvailable) {
      logger.log("Service sync");
      List<PbActivityStoreRequest> storeRequests = buildActivityStoreRequests();
      ArrayList<PbActivityStoreResponse> storeResponses = new ArrayList<>();
      for (PbActivityStoreRequest storeRequest : storeRequests) {
        PbActivityStoreResponse storeResponse = postDeviceSamplesToService(storeRequest);
        if (storeResponse != null) {
          storeResponses.add(storeResponse);
        } else {
          logger.add("NULL as response");
        }
      }
      for (PbActivityStoreResponse storeResponse : storeResponses) {
        logger.log("Parsing storeResponse results");
        for (PbActivityUpdateResult updateResult : storeResponse.getActivityUpdateResultsList()) {
          int storeId = updateResult.getSamplesId();
          fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityUpdateResult.UpdateResult result = updateResult.getResult();
          // The samplesId echoed by the service is the counter value assigned in
          // buildSamplesContainers.
          ActivitySamplesProto proto = mIdProtoMap.get(storeId);
          // SUCCESS and PERMANENT_FAILURE both delete the local device proto, so a permanently
          // rejected file is not sent again; any other result keeps it for a retry.
          if (result == fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityUpdateResult.UpdateResult.SUCCESS
              || result == fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityUpdateResult.UpdateResult.PERMANENT_FAILURE) {
            logger.log("DELETE: " + proto.getDevicePath());
            proto.delete();
          } else {
            logger.log("KEEP: " + proto.getDevicePath());
          }
        }
        // Days returned by the store call are written locally with finalization allowed, unlike
        // the later snapshot parse.
        parseActivityDaysListToLocal(storeResponse.getActivityDaysList(), true);
      }
      //Get the latest service snapshot and populate local data
      fetchLatestServiceSnapshotToLocal();
    } else {
      logger.log("Service not available");
    }
  }

  /**
   * Store requests need to be reasonably sized
   */
  private List<fi.velvotro.remote.representation.mobile.protobuf.ActivityApi.PbActivityStoreRequest> buildActivityStoreRequests() {
    //Read everything from local
    ActivitySamplesStatus localStatus = readLocalStatus();

    // yyyy-MM-dd strings sort lexically in date order, so the reversed set handles the newest day
    // first, for example "2020-03-05" before "2020-03-04".
    TreeSet<String> localEntries = new TreeSet<>(Collections.reverseOrder());
    localEntries.addAll(localStatus.getReferences().keySet());
    List<PbActivityStoreRequest> requests = new ArrayList<>();
    int containersSizeSum = 0;
    PbActivityStoreRequest.Builder store_request_builder = PbActivityStoreRequest.newBuilder();
    logger.log("Building activity store requests");
    int usedDays = 0;
    for (String key : localEntries) {
      logger.log(key);
      ActivitySamples f = localStatus.samples.get(key);
      if (f != null) {
        List<PbActivitySamplesContainer> containers = buildSamplesContainers(f);
        //if day has any samples
        if (!containers.isEmpty()) {
          // Every container of the day is serialized just to measure it, so the day's whole size
          // is known before deciding where it goes.
          int containersSize = getMessageSize(containers);
          //if current data would push data over maximum size the current container always has to have something inside of it
          if ((usedDays != 0) && (containersSize + containersSizeSum > STORE_REQUEST_MAX_BYTES)) {
            //size reset as new row is created
            logger.newLine().add("Splitting store request").add((containersSize + containersSizeSum) + "Bytes");
            requests.add(store_request_builder.build());
            store_request_builder.clear();
            containersSizeSum = 0;
            usedDays = 0;
          }
          //Add containers to builder
          store_request_builder.addAllActivitySampleContainers(containers);
          containersSizeSum += containersSize;
          usedDays++;
        }
        // Checked after every key, including days without containers; since usedDays only grows
        // when a day adds containers, a request closes right after its seventh day with data.
        if (usedDays >= STORE_REQUEST_MAX_DAYS) {
          logger.newLine().add("StoreRequest builder full: " + containersSizeSum);
          //size reset as new row is created
          requests.add(store_request_builder.build());
          store_request_builder.clear();
          containersSizeSum = 0;
          usedDays = 0;
        }
      }
    }
    //add possible remaining fill to list
    if (!store_request_builder.getActivitySampleContainersList().isEmpty()) {
      requests.add(store_request_builder.build());
    }
    return requests;
  }

  /**
   * Sums the serialized length of each container; the result drives the byte budget in
   * buildActivityStoreRequests.
   */
  int getMessageSize(List<PbActivitySamplesContainer> containers) {
    int size = 0;
    for (PbActivitySamplesContainer container : containers) {
      size += container.toByteArray().length;
    }
    return size;
  }

  /**
   * Builds a samples container for each device sample file of the day
   */
  private List<PbActivitySamplesContainer> buildSamplesContainers(ActivitySamples activitySamples) {
    List<PbActivitySamplesContainer> containers = new ArrayList<>();
    //If there are device files save build activitysamples container
    if (activitySamples.hasDeviceSamples()) {
      for (ActivitySamplesProto proto : activitySamples.getDeviceSampleProtoList()) {

        //Save proto to map to correct id
        mIdProtoMap.put(mSamplesContainerUniqueId++, proto);
        PbActivitySamplesContainer container = PbActivitySamplesContainer.newBuilder().setSamplesId(
            mSamplesContainerUniqueId - 1).setActivitySamples(proto.getProto()).build();
        // Days without device samples yield an empty list, which buildActivityStoreRequests skips
        // entirely.
        logger.add("ASAMPL" + proto.getNumber() + ".BPB");
        containers.add(container);
      }
    } else {
      logger.add("No device samples for this date");
    }
    return containers;
  }

  /**
   * Blocks on the request future, then parses the response body as a store response. Returns null
   * on interruption, execution failure or an unparseable body, which syncWithService treats as
   * "keep everything".
   */
  private PbActivityStoreResponse postDeviceSamplesToService(PbActivityStoreRequest storeRequest) {
    try {
      String url = mActivityRemoteUrl + "updateall";
      logger.log("POST").add(storeRequest.toByteArray().length + " Bytes").add("UpdateAll API request").add(url).startSection();
      FlowListener listener = new FlowProtoListener();
      remoteManager.postBytes(url, storeRequest.toByteArray(), listener).get();
      logger.add(String.valueOf(((HttpResponse) listener.getResponse()).getStatusCode())).add("OK").endSection();
      return PbActivityStoreResponse.parseFrom(((HttpResponse) listener.getResponse()).getBody());

    } catch (InterruptedException | ExecutionException e) {
      // A Volley error's response body is logged when present; failures with other causes return
      // null without a log entry.
      if (e.getCause() instanceof VolleyError) {
        NetworkResponse resp = ((VolleyError) e.getCause()).networkResponse;
        if (resp != null) {
          logger.logData(resp.data);
        }
        logger.add("Failed").addError(e);
      }
    } catch (InvalidProtocolBufferException e) {
      logger.add("Bad protobuff data").addError(e);
    }
    return null;
  }

  private void fetchLatestServiceSnapshotToLocal() {
    logger.log("Updating local with service snapshot");
    PbActivityReadResponse serviceSnapshot = getServiceSnapshot();
    // A null snapshot, from a failure in any date range, leaves local data untouched; snapshot
    // days are parsed with finalization disabled.
    if (serviceSnapshot != null) {
      parseActivityDaysListToLocal(serviceSnapshot.getActivityDaysList(), false);
    }
  }

  /**
   * Sends one POST per date range, each listing local days with their modification times, and
   * merges every response into one builder, so the repeated day lists are concatenated. Any
   * failure discards all ranges and returns null.
   */
  private PbActivityReadResponse getServiceSnapshot() {
    logger.log("Get service snapshot");
    List<Pair<LocalDate, LocalDate>> calls = splitQueryDateRange(mFromDate, mToDate);
    PbActivityReadResponse.Builder builder = PbActivityReadResponse.newBuilder();
    try {
      for (Pair<LocalDate, LocalDate> range : calls) {
        JSONArray reqBody = populateRequestWithLocalState(range.first, range.second);
        // LocalDate prints as ISO yyyy-MM-dd, which is the format the fromDate and toDate
        // parameters receive here.
        String url = String.format("%sload?fromDate=%s&toDate=%s", mActivityRemoteUrl, range.first, range.second);
        logger.newLine().add("POST").add(url).newLine().add("Request body").add(reqBody.toString());
        FlowListener listener = new FlowProtoListener();
        remoteManager.post(url, reqBody, listener).get();
        logger.newLine().add("SUCCESS");
        builder.mergeFrom(((HttpResponse) listener.getResponse()).getData());
      }
    } catch (InterruptedException | ExecutionException | InvalidProtocolBufferException e) {
      logger.newLine().add("FAILED").addError(e);
      return null;
    }
    return builder.build();
  }

  /**
   * Builds one {date, modified} entry per local day in the range; a JSONException drops only that
   * day's entry.
   */
  private JSONArray populateRequestWithLocalState(LocalDate fromDate, LocalDate toDate) {
    JSONArray jsonArray = new JSONArray();
    for (ActivitySamples samples : mActivityList.getActivitySamples(fromDate, toDate)) {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", samples.getDate());
        jsonObject.put("modified", samples.getLastModified());
        jsonArray.put(jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return jsonArray;
  }

  /**
   * Ranges whose days-between is at most 31 stay whole. Longer ones are cut into inclusive
   * calendar-month pieces, the first starting at fromDate and the last ending at toDate. Example:
   * 2020-01-15 to 2020-03-10 (55 days) gives 01-15..01-31, 02-01..02-29 and 03-01..03-10.
   */
  private List<Pair<LocalDate, LocalDate>> splitQueryDateRange(LocalDate fromDate, LocalDate toDate) {
    List<Pair<LocalDate, LocalDate>> dateRanges = new ArrayList<>();
    if (Days.daysBetween(fromDate, toDate).getDays() <= MAX_DAYS_PER_ACTIVITY_POST_REQUEST) {
      dateRanges.add(new Pair<>(fromDate, toDate));
    } else {
      LocalDate tempDate = new LocalDate(fromDate);
      while (!tempDate.isAfter(toDate)) {
        // Last day of tempDate's month, read from the month's own maximum so leap years and short
        // months come out right.
        LocalDate tempDate2 = tempDate.withDayOfMonth(tempDate.dayOfMonth().getMaximumValue());
        if (tempDate2.isAfter(toDate)) {
          tempDate2 = toDate;
        }
        dateRanges.add(new Pair<>(tempDate, tempDate2));
        // The next piece starts the day after this one ends, so pieces neither overlap nor leave
        // gaps.
        tempDate = tempDate2.plusDays(1);
      }
    }
    return dateRanges;
  }

  //Parse PbActivityDays List to local
  private void parseActivityDaysListToLocal(List<PbActivityDayData> serviceSnapshot, boolean shouldFinalizeAndSetdata) {
    // Copied before sorting, so the caller's list is never reordered.
    List<PbActivityDayData> activityDays = new ArrayList<>(serviceSnapshot);
    //Sort descending so all recent samples are fresh
    activityDays.sort(reverseActivityList);
    for (PbActivityDayData activityDay : activityDays) {
      PbActivitySamples activitySamples = activityDay.getActivitySamples();
      long modified = activityDay.getLastModified();
      long id = activityDay.getActivityId();
      // The day key comes from the sample start time, cut to yyyy-MM-dd.
      String date = DateTimeUtils.toDateTime(activitySamples.getStartTime()).toString(DateTimeFormat.forPattern("YYYY-MM-dd"));
      PbDailyActivityGoal activityGoalSnapshot = activityDay.getActivityGoalSnapshot();
      //Update local based on proto
      ActivitySamplesProto proto = setServiceProto(activitySamples, date, modified);
      // Days whose stored proto comes back null are skipped without any further local change.
      if (proto.getProto() != null) {
        logger.log("Updated local data for activitySamples").add(date).add(Long.toString(proto.activitySamples.getLastModified())).add("OK");
        // Remote path is the activities base plus the activity id; finalize later builds its URL
        // from it.
        proto.activitySamples.setRemotePath(mActivityRemoteUrl + id);
        proto.activitySamples.save();
        ActivityData.setData(proto.getProto(), activityGoalSnapshot);
        // When the service reports non-merged samples, a temporary ActivitySamples is built from
        // them and passed to ActivityData.update after setData.
        if (activityDay.getNonMergedSamplesCount() > 0) {
          //overwrite proto with unmerged samples
          ActivitySamples activitySample = ActivitySamples.createTemporaryActivitySamples(activityDay.getNonMergedSamplesList(), date, mActivityList);
          ActivityData.update(activitySample, activityGoalSnapshot);
        }
        // Finalization needs all three: the day is not today, the caller allows it (only the
        // store-response path does), and the day was marked ready from device data. Device samples
        // are deleted only when finalize returns true; otherwise they stay. All other days try to
        // build an identifier locally instead.
        if (!LocalDate.now().toString().equals(proto.activitySamples.getDate()) && shouldFinalizeAndSetdata && proto.activitySamples.isReadyForFinalization()) {
          logger.add("Should be finalized");
          if (finalize(proto.activitySamples)) {
            logger.add("Device samples deleted");
            proto.activitySamples.deleteAllDeviceSamples();
          }
        } else {
          generateIdIfPossible(proto.activitySamples, id);
        }
      }
    }
  }


  private void syncWithDevice() {
    if (deviceAvailable) {
      ActivitySamplesStatus deviceStatus = readDeviceStatus();
      // Keys of the device status are yyyy-MM-dd dates, sorted descending so the newest day is
      // handled first.
      mChangedDevicePaths = new ArrayList<>(deviceStatus.getReferences().keySet());
      mChangedDevicePaths.sort(Collections.reverseOrder());
      logger.log("Device sync").addList(mChangedDevicePaths);
      for (String key : mChangedDevicePaths) {
        ActivitySamplesReference deviceStatusSample = deviceStatus.get(key);
        // A day is read from the device when its reference id is 0 (shown as unfinalized by
        // ActivitySamplesStatus.toString) or when it is today; any other day counts as finished
        // and its ACT folder is deleted.
        if (deviceStatusSample.id == 0 || LocalDate.now().toString().equals(key)) {
          logger.startSection();
          Pair<ActivitySamples, Boolean> samplesFromDevice = getSamplesFromDevice(deviceStatusSample);
          ActivitySamples activitySamples = samplesFromDevice.first;
          boolean parsingSuccessful = samplesFromDevice.second;
          // Three outcomes follow: samples read and stored, so ActivityData is updated; reading
          // worked but no file had usable samples; or a read failed, in which case nothing happens
          // and the folder stays for the next run.
          if (activitySamples != null && parsingSuccessful) {
            //should always have samples if samples reference was found
            ActivityData.update(activitySamples, null);
            deleteSyncedDefaultDateFolder(deviceStatusSample);
            logger.log("Synced with device successfully");
            logger.endSection();
          } else if (parsingSuccessful) {
            //empty days file. no samples for the day
            deleteSyncedDefaultDateFolder(deviceStatusSample);
            logger.newLine().add("No samples for the day").endSection();
          }
        } else {
          logger.log(deviceStatusSample.getDate()).add("OK: Already finished day").add("Removing ACT folder");
          try {
            deviceManager.deleteFolder(deviceStatusSample.getDevicePath());
            logger.add(deviceStatusSample.getDevicePath());
          } catch (InterruptedException | ExecutionException e) {
            logger.add("FAILED").addError(e);
          }
        }
      }
    } else {
      logger.log("Device not available");
    }
  }

  /**
   * Deletes the device folder of the default date 2018-01-01 after a successful sync.
   */
  private void deleteSyncedDefaultDateFolder(ActivitySamplesReference deviceStatusSample) {
    // Only the reference whose date equals the default date is affected; all other folders are
    // left alone here.
    if (DEVICE_DEFAULT_DATE.equals(deviceStatusSample.getDate())) {
      try {
        logger.log("Deleting default date " + DEVICE_DEFAULT_DATE + " from device");
        deviceManager.deleteFolder(deviceStatusSample.getDevicePath());
        logger.add(deviceStatusSample.getDevicePath()).add("SUCCESS");
      } catch (InterruptedException | ExecutionException e) {
        logger.add("FAILED").addError(e);
      }
    }
  }

  /**
   * Reads local status again, after the service phase has deleted local device protos. For each
   * device date that still has local samples in range, with no device protos left and marked ready
   * for finalization, the device folder is deleted. Dates without local samples are skipped.
   */
  private void deviceCleanup() {
    if (deviceAvailable) {
      ActivitySamplesStatus localStatus = readLocalStatus();
      for (String path : mChangedDevicePaths) {
        ActivitySamples samples = localStatus.samples.get(path);
        if (samples != null) {
          List<ActivitySamplesProto> deviceSampleProtoList = samples.getDeviceSampleProtoList();
          boolean isReadyForFinalization = samples.isReadyForFinalization();
          if (deviceSampleProtoList.size() == 0 && isReadyForFinalization) {
            String devicePath = samples.getDevicePath();
            logger.log("DeviceCleanup").add("Ready to delete").add(devicePath);
            try {
              boolean success = deviceManager.deleteFolder(devicePath);
              logger.add(success ? "OK" : "FAILED");
            } catch (InterruptedException | ExecutionException e) {
              logger.addError(e);
            }
          }
        }
      }
    }
  }

  //Finalizes the day at the service and stores the returned identifier
  private boolean finalize(ActivitySamples activitySamples2) {

    // Relies on the remote path set in parseActivityDaysListToLocal.
    String url = activitySamples2.getRemotePath() + "/finalize?success=true";

    try {
      logger.newLine().add("GET").add(url).startSection();
      FlowListener listener = new FlowProtoListener();
      remoteManager.get(url, listener).get();
      byte[] data = ((HttpResponse) listener.getResponse()).getData();
      // A non-empty body is stored as the identifier proto, with its device path set to the day
      // folder plus the identifier file name. An empty body still returns true; only an
      // interruption or execution failure returns false.
      if (data != null && data.length > 0) {
        activitySamples2.identifier.setDevicePath(activitySamples2.getDevicePath() + activitySamples2.identifier.getFileName());
        activitySamples2.identifier.setProtoBytes(data);
        activitySamples2.identifier.save();
      }
      logger.add("OK").endSection();
    } catch (ExecutionException | InterruptedException e) {
      logger.add("FINALIZE FAILED").addError(e);
      return false;
    }
    return true;
  }

  /**
   * Generates proto with correct identifier data for future updates
   */
  private void generateIdIfPossible(ActivitySamples samples, long id) {
    // Skipped for today and for days that still hold device samples not yet ready for
    // finalization, because their data can still change.
    if ((samples.hasDeviceSamples() && !samples.isReadyForFinalization()) || LocalDate.now().toString().equals(samples.getDate())) {
      logger.add("Current day");
    } else {
      logger.add("Samples identifier updated");
      String pathString = samples.getDevicePath() + samples.identifier.getFileName();
      samples.identifier.setDevicePath(pathString);
      // The sample's last-modified millis go through an ISO string into a system date-time, which
      // is used for both the created and last-modified fields.
      Types.PbSystemDateTime systemDateTime = DateTimeUtils.toSystemDateTime(DateTime.parse(DateTimeUtils.formatIso(samples.getLastModified())));
      byte[] proto = Identifier.PbIdentifier.newBuilder()
          .setEcosystemId(id)
          .setCreated(systemDateTime)
          .setLastModified(systemDateTime)
          .setDeleted(false)
          .build()
          .toByteArray();
      samples.identifier.setProtoBytes(proto);
      samples.identifier.save();
    }
  }

  /**
   * Reads every file listed in the reference. Only files with both MET and step samples are
   * stored, and each stored file replaces the result with its ActivitySamples. The Boolean is
   * false after any device, parse or future error, even if an earlier file was already stored.
   */
  private Pair<ActivitySamples, Boolean> getSamplesFromDevice(ActivitySamplesReference ref) {
    boolean b = true;
    ActivitySamples samples = null;
    try {
      for (String fileNames : ref.getSampleFileNames()) {
        String path = ref.getDevicePath() + fileNames;
        logger.newLine().add("READ").add(path);
        PftpDeviceManager.FileData file = deviceManager.readFile(path);
        PbActivitySamples activitySamples = PbActivitySamples.parseFrom(file.data);
        if (activitySamples.getMetSamplesCount() > 0 && activitySamples.getStepsSamplesCount() > 0) {
          ActivitySamplesProto activitySamplesProto = ActivitySamples.updateOrCreateActivitySamplesProto(mActivityList, ref.date, mTc.getDeviceId(), fileNames, file.data);
          logger.add("OK");
          samples = activitySamplesProto.activitySamples;
        } else {
          logger.add("No samples (ignore)");
        }
      }
      //Check that only finished samples are finalized
      if (samples != null) {
        // samples.date is yyyy-MM-dd, so LocalDate.parse accepts it directly.
        LocalDate dateAcquired = LocalDate.parse(samples.date);
        //cant finalize current day
        if (dateAcquired.isBefore(LocalDate.now())) {
          logger.log(dateAcquired.toString()).add("Ready for finalization");
          samples.setReadyForFinalization(true);
          samples.save();
        }
      }
    } catch (PFTPException e) {
      logger.add("Failed").addError(e);
      b = false;
    } catch (InvalidProtocolBufferException e) {
      logger.add("Failed to parse").addError(e);
      b = false;
    } catch (InterruptedException | ExecutionException e) {
      logger.add("Error").addError(e);
      b = false;
    }
    return new Pair<>(samples, b);
  }

  private ActivitySamplesProto setServiceProto(PbActivitySamples serviceProto, String date, long modified) {
    // Service data is stored under the device id "service" with an empty file name, separate from
    // files read from the device.
    ActivitySamplesProto proto = ActivitySamples.updateOrCreateActivitySamplesProto(mActivityList, date, "service", "", serviceProto.toByteArray());
    proto.activitySamples.setLastModified(modified);
    proto.activitySamples.save();
    return proto;
  }


  private ActivitySamplesStatus readDeviceStatus() {
    // Source 1 makes toString label this status DEVICE and list each day's file names;
    // deviceManager fills the references.
    ActivitySamplesStatus status = new ActivitySamplesStatus(1);
    deviceManager.fillStatus(status);
    return status;
  }


  private ActivitySamplesStatus readLocalStatus() {
    // Source 4 falls through to the generic branch of toString and is labelled LOCAL; only days
    // from mFromDate to mToDate are included.
    ActivitySamplesStatus status = new ActivitySamplesStatus(4);
    for (ActivitySamples samples : mActivityList.getActivitySamples(mFromDate, mToDate)) {
      status.addReference(samples);
    }
    return status;
  }

  /**
   * Per-day summary keyed by yyyy-MM-dd date, filled only by the addReference overloads.
   */
  public static class ActivitySamplesReference {
    private String date;
    private long id;
    private long lastModified;
    private String remotePath;
    private List<String> sampleFileNames;

    public String getDate() {
      return date;
    }

    public long getId() {
      return id;
    }

    public long getLastModified() {
      return lastModified;
    }

    public String getRemotePath() {
      return remotePath;
    }

    public List<String> getSampleFileNames() {
      return sampleFileNames;
    }

    public String getDevicePath() {
      // Device folder from the date without hyphens, for example "2020-03-05" gives
      // "/U/0/20200305/ACT/".
      return String.format("/U/0/%s/ACT/", date.replace("-", ""));
    }
  }

  /**
   * Holds one reference per date; adding the same date again replaces the earlier entry. The
   * samples map is filled only by addReference(ActivitySamples).
   */
  public static class ActivitySamplesStatus {

    public final int source;
    private HashMap<String, ActivitySamplesReference> references = new HashMap<>();
    final HashMap<String, ActivitySamples> samples = new HashMap<>();

    public ActivitySamplesStatus(int source) {
      this.source = source;
    }

    /**
     * Sample reference
     */
    void addReference(String date, long id, String lastModified, String remotePath) {
      // Only the length of the date is checked; any other 10-character string is accepted.
      if (date == null || date.length() != 10) {
        throw new IllegalArgumentException("Date must be in yyyy-MM-dd format.");
      }
      ActivitySamplesReference a = new ActivitySamplesReference();
      a.date = date;
      a.id = id;
      // A null timestamp is stored as 0.
      a.lastModified = (lastModified != null) ? DateTimeUtils.parseTimestamp(lastModified) : 0;
      a.remotePath = remotePath;
      // References built from local data always list the single file "ASAMPL0.BPB".
      a.sampleFileNames = Collections.singletonList("ASAMPL0.BPB");
      references.put(date, a);
    }

    /**
     * Sample reference
     */
    public void addReference(String date, long id, Types.PbSystemDateTime lastModified, List<String> sampleFileNames) {
      if (date == null || date.length() != 10) {
        throw new IllegalArgumentException("Date must be in yyyy-MM-dd format.");
      }
      ActivitySamplesReference a = new ActivitySamplesReference();
      a.date = date;
      a.id = id;
      a.lastModified = (lastModified != null) ? DateTimeUtils.toMillis(lastModified) : 0;
      a.remotePath = null;
      a.sampleFileNames = sampleFileNames;
      references.put(date, a);
    }

    /**
     * Any listed sample
     */
    void addReference(ActivitySamples ref) {
      // Both maps use the same date key, so deviceCleanup can look up local samples by a device
      // date.
      samples.put(ref.date, ref);
      long id = 0;
      Identifier.PbIdentifier identifier = ref.identifier.getProto();
      // Without an identifier proto the id stays 0, which toString shows as unfinalized.
      if (identifier != null) {
        id = identifier.getEcosystemId();
      }
      // The modification time is formatted to ISO here and parsed back to millis by the String
      // overload.
      addReference(ref.date, id, DateTimeUtils.formatIso(ref.getLastModified()), ref.getRemotePath());
    }

    public ActivitySamplesReference get(String date) {
      return references.get(date);
    }

    public HashMap<String, ActivitySamplesReference> getReferences() {
      return references;
    }

    /**
     * Replaces only the reference map; the samples map is left unchanged.
     */
    public void setReferences(HashMap<String, ActivitySamplesReference> references) {
      this.references = references;
    }

    public boolean hasDate(String date) {
      return references.containsKey(date);
    }

    public long lastModified(String date) {
      // Returns -1 when the date is missing or maps to null, while 0 means a reference exists with
      // no known modification time.
      if (references.containsKey(date)) {
        ActivitySamplesReference reference = references.get(date);
        if (reference != null) {
          return reference.getLastModified();
        }
      }
      return -1;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      // Source 2 lists dates only, source 1 adds finalization state and file names, and every
      // other source adds finalization state only.
      if (source == 2) {
        for (ActivitySamplesReference v : references.values()) {
          sb.append("\n[").append(v.date).append("]");
        }
      } else if (source == 1) {
        for (ActivitySamplesReference v : references.values()) {
          sb.append("\n[").append(v.date).append("] ").append(v.getId() > 0 ? "Finalized " : "Unfinalized ").append(v.getSampleFileNames());
        }
      } else {
        for (ActivitySamplesReference v : references.values()) {
          sb.append("\n[").append(v.date).append("] ").append(v.getId() > 0 ? "Finalized " : "Unfinalized ");
        }
      }
      if (references.isEmpty()) {
        // Any source other than 1 or 2 is labelled LOCAL in the empty message.
        sb.append("No activity samples at ").append(source == 1 ? "DEVICE" : (source == 2 ? "REMOTE" : "LOCAL"));
      }
      return sb.toString();
    }

  }
}
