/*
 * Persistent entity that owns one user's orthostatic tests and test references, answers queries
 * scoped to this list's row id, and builds sync tasks that reconcile tests between the local
 * database, the remote service and the device. The list sync fetches the remote list and change
 * logs and reads the device. It then merges the per-domain statuses, and for at most the sixty
 * newest dates marks where each test exists and which domain holds the newest copy before
 * launching that test's own sync task. The time-frame task does the same for a given range using
 * only remote and local data, and the single-test task pulls one test from its remote path. The
 * persisted changeLogLastSyncTime carries state between runs and advances only after a successful
 * reference sync.
 */
package fi.velvotro.polarflow.data.orthostatictest;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.reference.ChangeLogReference;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserTestPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class OrthostaticTestList
  extends Entity
{
  public static final String TAG = "OrthostaticTestList";
  /**
   * Wall-clock millis taken right after both remote requests of the last list sync succeeded; 0
   * means no such sync yet, which makes the next sync request the full change log with no since
   * parameter.
   */
  private long changeLogLastSyncTime = 0L;
  /**
   * Not persisted; parses the lastModified strings of every domain as ISO date-times in UTC so the
   * millis compared during reconciliation share one time base.
   */
  @Ignore
  private DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();
  
  // Orders references by date, newest first
  @Ignore
  private final Comparator<EntityReference> mOrthostaticComparator = (lhs, rhs) -> DateTimeUtils.parseLocalDate(rhs.getDateString()).compareTo(DateTimeUtils.parseLocalDate(lhs.getDateString()));
  
  /**
   * Links the test to this list before saving, so the ORTHOSTATIC_TEST_LIST column queries below
   * can find it.
   */
  void addOrthostaticTest(OrthostaticTest newOrthostaticTest)
  {
    newOrthostaticTest.orthostaticTestList = this;
    newOrthostaticTest.save();
  }
  
  /**
   * Same linking as for tests; because the list is set before save(), the reference's own save
   * also notifies the entity manager.
   */
  void addOrthostaticTestReference(OrthostaticTestReference newOrthostaticTestReference)
  {
    newOrthostaticTestReference.orthostaticTestList = this;
    newOrthostaticTestReference.save();
  }
  
  /**
   * Finds the owner by the user row whose ORTHOSTATIC_TEST_LIST column holds this list's id; with
   * no such row, get(0) throws IndexOutOfBoundsException.
   */
  public User getUser()
  {
    List<User> users = User.find(User.class, "ORTHOSTATIC_TEST_LIST = ?", new String[] { String.valueOf(getId()) });
    return (User)users.get(0);
  }
  
  private List<OrthostaticTest> getOrthostaticTests()
  {
    return OrthostaticTest.find(OrthostaticTest.class, "ORTHOSTATIC_TEST_LIST = ?", new String[] { String.valueOf(getId()) });
  }
  
  /**
   * Loads all of this list's tests ordered by DATE, then filters in memory, so the date bounds are
   * inclusive: with fromDate 2020-03-01 and toDate 2020-03-07, tests dated on both ends are kept,
   * and deleted tests are always dropped.
   */
  public List<OrthostaticTest> getOrthostaticTestsFrom(LocalDate fromDate, LocalDate toDate)
  {
    List<OrthostaticTest> testList = OrthostaticTest.findWithQuery(OrthostaticTest.class, "Select * from ORTHOSTATIC_TEST where " + "ORTHOSTATIC_TEST_LIST" + " = ? " + "Order" + " by " + "DATE", new String[] { String.valueOf(getId()) });
    
    // Removal goes through the iterator so the list can shrink while it is being walked.
    Iterator<OrthostaticTest> it = testList.iterator();
    while (it.hasNext())
    {
      OrthostaticTest test = (OrthostaticTest)it.next();
      if (test.isDeleted()) {
        it.remove();
      } else if (DateTimeUtils.parseLocalDate(test.getDate()).isBefore(fromDate)) {
        it.remove();
      } else if (DateTimeUtils.parseLocalDate(test.getDate()).isAfter(toDate)) {
        it.remove();
      }
    }
    return testList;
  }
  
  /**
   * Returns the stored test for this exact date string, or a new instance built from the date that
   * is not linked to this list here; more than one stored match is treated as corrupt state.
   */
  public OrthostaticTest getOrCreateOrthostaticTest(String date)
  {
    List<OrthostaticTest> orthostaticTests = OrthostaticTest.find(OrthostaticTest.class, "ORTHOSTATIC_TEST_LIST = ? AND DATE = ?", new String[] { String.valueOf(getId()), date });
    if (orthostaticTests.isEmpty()) {
      return new OrthostaticTest(date);
    }
    if (orthostaticTests.size() != 1) {
      throw new IllegalStateException("Duplicate OrthostaticTest with date: " + date);
    }
    return (OrthostaticTest)orthostaticTests.get(0);
  }
  
  /**
   * Looks up by row ID within this list; null when absent.
   */
  public OrthostaticTest getOrthostaticTest(long naturalKey)
  {
    List<OrthostaticTest> orthostaticTests = OrthostaticTest.find(OrthostaticTest.class, "ORTHOSTATIC_TEST_LIST = ? AND ID = ?", new String[] { String.valueOf(getId()), String.valueOf(naturalKey) });
    if (orthostaticTests.isEmpty()) {
      return null;
    }
    if (orthostaticTests.size() != 1) {
      throw new IllegalStateException("Duplicate orthostatic test with id " + naturalKey);
    }
    return (OrthostaticTest)orthostaticTests.get(0);
  }
  
  /**
   * Unlike getOrCreateOrthostaticTest, this compares DATE with the date converted to millis, and
   * it returns the first match instead of rejecting duplicates.
   */
  private OrthostaticTest getOrthostaticTest(String date)
  {
    List<OrthostaticTest> orthostaticTests = OrthostaticTest.find(OrthostaticTest.class, "ORTHOSTATIC_TEST_LIST = ? AND DATE = ?", new String[] { String.valueOf(getId()), String.valueOf(DateTimeUtils.toMillis(date)) });
    if (orthostaticTests.size() >= 1) {
      return (OrthostaticTest)orthostaticTests.get(0);
    }
    return null;
  }
  
  /**
   * Newest references first, capped at testCount rows.
   */
  public List<OrthostaticTestReference> getOrthoStaticTestReferences(int testCount)
  {
    return OrthostaticTestReference.find(OrthostaticTestReference.class, "ORTHOSTATIC_TEST_LIST = ? ORDER BY DATE DESC LIMIT ?", new String[] { String.valueOf(getId()), String.valueOf(testCount) });
  }
  
  /**
   * Page query: only references whose natural key is strictly below previousKey, newest date
   * first, at most testCount rows.
   */
  public List<OrthostaticTestReference> getOrthoStaticTestReferences(long previousKey, int testCount)
  {
    return OrthostaticTestReference.find(OrthostaticTestReference.class, "ORTHOSTATIC_TEST_LIST = ? AND NATURAL_KEY < ? ORDER BY DATE DESC LIMIT ?", new String[] { String.valueOf(getId()), Long.toString(previousKey), String.valueOf(testCount) });
  }
  
  /**
   * Matches on ecosystem id alone, across all lists, not only this one.
   */
  boolean hasOrthostaticTestReferenceWithEcosystemId(long ecosystemId)
  {
    List<OrthostaticTestReference> ecosystemSearchResult = OrthostaticTestReference.find(OrthostaticTestReference.class, "ECOSYSTEM_ID = ?", new String[] { String.valueOf(ecosystemId) });
    return ecosystemSearchResult.size() != 0;
  }
  
  /**
   * Matches on date alone across all lists and returns the first row found, or null.
   */
  public OrthostaticTestReference getOrthoStaticTestReferenceByDate(String date)
  {
    List<OrthostaticTestReference> reference = OrthostaticTestReference.find(OrthostaticTestReference.class, "DATE = ?", new String[] { String.valueOf(date) });
    if (reference.size() > 0) {
      return (OrthostaticTestReference)reference.get(0);
    }
    return null;
  }
  
  void deleteOrthostaticTestReferenceByEcosystemId(long ecosystemId)
  {
    SugarRecord.deleteAll(OrthostaticTestReference.class, "ECOSYSTEM_ID = ?", new String[] { String.valueOf(ecosystemId) });
  }
  
  @Override
  public SyncTask syncTask()
  {
    return new OrthostaticTestListSyncTask();
  }
  
  public SyncTask timeFrameSyncTask(DateTime from, DateTime to)
  {
    return new OrthostaticTestListTimeFrameSyncTask(from, to);
  }
  
  public SyncTask fullOrthostaticTestSyncTask(OrthostaticTest orthostaticTest, OrthostaticTestReference orthostaticTestReference)
  {
    return new FullOrthostaticTestSyncTask(orthostaticTest, orthostaticTestReference);
  }
  
  private class FullOrthostaticTestSyncTask
    extends SyncTask
  {
    private final OrthostaticTest orthostaticTest;
    private final OrthostaticTestReference reference;
    
    FullOrthostaticTestSyncTask(OrthostaticTest orthostaticTest, OrthostaticTestReference reference)
    {
      this.orthostaticTest = orthostaticTest;
      this.reference = reference;
    }
    
    @Override
    public String getName()
    {
      return "FullOrthostaticTestSyncTask";
    }
    
    @Override
    public SyncTaskResult call()
      throws Exception
    {
      Logger.debug("OrthostaticTestList", "FullOrthostaticTestSyncTask()");
      // Both the test and its reference are required; the reference supplies the remote path.
      if ((reference == null) || (orthostaticTest == null)) {
        return SyncTaskResult.Failed.INSTANCE;
      }
      if (!isRemoteAvailable)
      {
        Logger.error("OrthostaticTestList", "No Network Available");
        return SyncTaskResult.Failed.INSTANCE;
      }
      // A test already stored for this date means nothing needs fetching, so the task reports
      // success without running a sync.
      if (getOrthostaticTest(orthostaticTest.getDate()) != null) {
        return new SyncTaskResult.Success(false, false);
      }
      // Sets both syncFrom and exists to the remote flag (0x2), so the test's own task treats
      // remote as the only holder and the source to copy from.
      orthostaticTest.setRemotePath(reference.getRemotePath());
      orthostaticTest.syncFrom = 2;
      orthostaticTest.exists = 2;
      // Runs the test's task through getResult and returns its result instead of launching it
      // asynchronously.
      return getResult(orthostaticTest.syncTask(), deviceAvailable, isRemoteAvailable);
    }
  }
  
  private class OrthostaticTestListTimeFrameSyncTask
    extends SyncTask
  {
    private final DateTime startDate;
    private final DateTime endDate;
    
    OrthostaticTestListTimeFrameSyncTask(DateTime from, DateTime to)
    {
      startDate = from;
      endDate = to;
    }
    
    @Override
    public String getName()
    {
      return "OrthostaticTestListTimeFrameSyncTask";
    }
    
    @Override
    public SyncTaskResult call()
      throws Exception
    {
      // Without the remote service there is nothing to compare against, so the task fails before
      // touching local data.
      if (!isRemoteAvailable) {
        return SyncTaskResult.Failed.INSTANCE;
      }
      Logger.debug("OrthostaticTestList", "OrthostaticTestListOneWeekSyncTask()");
      Logger.debug("OrthostaticTestList", "Sync from " + startDate + " to " + endDate);
      
      EntityListStatus remoteEntityListStatus = new EntityListStatus(2, "OrthostaticTest");
      EntityListStatus localEntityListStatus = new EntityListStatus(4, "OrthostaticTest");
      
      // The range is sent as UTC calendar dates, so times of day in startDate and endDate are
      // dropped.
      String getOrthostaticTestUrl = getUser().getRemotePath() + "/tests/orthostatic-tests/list?fromDate=" + startDate.toString(ISODateTimeFormat.date().withZoneUTC()) + "&toDate=" + endDate.toString(ISODateTimeFormat.date().withZoneUTC());
      
      EntityListStatus.EntityListListener referenceListListener = new EntityListStatus.EntityListListener("orthostaticTestResultReferenceList", remoteEntityListStatus);
      
      // Local status covers only non-deleted tests inside the same date range, so local and remote
      // lists describe the same window.
      List<OrthostaticTest> orthoTestList = OrthostaticTestList.this.getOrthostaticTestsFrom(startDate.toLocalDate(), endDate.toLocalDate());
      for (OrthostaticTest orthoTest : orthoTestList) {
        localEntityListStatus.add(orthoTest.getDate(), orthoTest.getLastModified(), orthoTest.getEcosystemId(), null, orthoTest.isDeleted());
      }
      try
      {
        remoteManager.request(getOrthostaticTestUrl, referenceListListener).get();
      }
      catch (Exception e)
      {
        Logger.debug("OrthostaticTestList", "Failed to get OrthostaticTests from Remote: " + DateTimeUtils.getStackTraceString(e));
        return SyncTaskResult.Failed.INSTANCE;
      }
      // Trims local entries that removeObsoleteEntities judges obsolete relative to the start
      // instant; the remote status is left as fetched.
      EntityListStatus.removeObsoleteEntities(localEntityListStatus, startDate.getMillis());
      String str = "* Status of OrthostaticTests at the domains:\n" + remoteEntityListStatus.toString() + "\n" + localEntityListStatus.toString() + "\n" + "*************" + "\n" + "* OrthostaticTestSyncTasks to be executed:" + "\n";
      // The merged map only yields the set of dates to visit, with local entries replacing remote
      // ones under the same key; per-domain facts are re-read from each status below.
      HashMap<String, EntityReference> allEntityRefs = new HashMap();
      allEntityRefs.putAll(remoteEntityListStatus.getEntityRefs());
      allEntityRefs.putAll(localEntityListStatus.getEntityRefs());
      List<SyncTaskFuture> syncFuturesList = new ArrayList();
      for (EntityReference entityReference : allEntityRefs.values())
      {
        OrthostaticTest test;
        boolean existsInDomains;
        boolean existsInDomains2;
        
        String date = entityReference.getDateString();
        test = OrthostaticTestList.this.getOrCreateOrthostaticTest(date);
        existsInDomains = localEntityListStatus.containsEntity(date);
        existsInDomains2 = remoteEntityListStatus.containsEntity(date);
        if (existsInDomains2)
        {
          test.setRemotePath(remoteEntityListStatus.entityFor(date).getPath());
          test.setDeleted(remoteEntityListStatus.entityFor(date).isDeleted());
        }
        // -1 marks a domain without the test, so any real timestamp wins the comparisons that
        // follow.
        long lastModifiedLocal = -1L;
        long lastModifiedRemote = -1L;
        if (existsInDomains) {
          lastModifiedLocal = OrthostaticTestList.this.format.parseDateTime(localEntityListStatus.entityFor(date).getLastModified()).getMillis();
        }
        if (existsInDomains2) {
          lastModifiedRemote = OrthostaticTestList.this.format.parseDateTime(remoteEntityListStatus.entityFor(date).getLastModified()).getMillis();
        }
        // Domain flags: 0x1 device, 0x2 remote, 0x4 local
        int existsIn = 0;
        // The newer side gets the syncFrom bit and a tie sets both: local 1000 and remote 2000
        // gives 0x2, while equal times give 0x6.
        if (lastModifiedLocal >= lastModifiedRemote) {
          existsIn |= 0x4;
        }
        if (lastModifiedRemote >= lastModifiedLocal) {
          existsIn |= 0x2;
        }
        test.syncFrom = existsIn;
        
        existsIn = 0;
        if (existsInDomains) {
          existsIn |= 0x4;
        }
        if (existsInDomains2) {
          existsIn |= 0x2;
        }
        test.exists = existsIn;
        // When the device is not available, the device bit is added to syncFrom regardless of the
        // timestamps.
        if (!deviceAvailable) {
          test.syncFrom |= 0x1;
        }
        syncFuturesList.add(launchSyncTask(test.syncTask(), deviceAvailable, isRemoteAvailable));
        // The debug summary lists a test only if it is not deleted or the device holds it.
        if ((!test.isDeleted()) || ((test.exists & 0x1) != 0)) {
          str = str + "* " + test.getDate() + " " + test.debugStringFromSyncFrom() + "\n";
        }
      }
      Logger.debug("OrthostaticTestList", str + "*************");
      
      // All per-test futures are combined into one result for the whole time-frame sync.
      SyncTaskResult ret = SyncTaskFuture.combineResults(syncFuturesList);
      Logger.debug("OrthostaticTestList", "Result: " + ret);
      
      return ret;
    }
  }
  
  private class OrthostaticTestListSyncTask
    extends SyncTask
  {
    /**
     * Cap on how many dates, newest first, get a per-test sync task in one run.
     */
    private static final int MAX_TESTS_COUNT = 60;
    
    OrthostaticTestListSyncTask() {}
    
    @Override
    public String getName()
    {
      return "OrthostaticTestListSyncTask";
    }
    
    @Override
    public boolean canCauseDeviceSyncFail()
    {
      return true;
    }
    
    @Override
    public SyncTaskResult call()
      throws Exception
    {
      EntityListStatus remoteEntityListStatus = new EntityListStatus(2, "OrthostaticTest");
      EntityListStatus deviceEntityListStatus = new EntityListStatus(1, "OrthostaticTest");
      EntityListStatus localEntityListStatus = new EntityListStatus(4, "OrthostaticTest");
      
      ArrayList<ChangeLogReference> changeReferenceList = new ArrayList();
      
      // The window ends a day after now and starts one month before that end, e.g. now 2020-05-10
      // gives 2020-04-11 to 2020-05-11.
      DateTime now = DateTime.now().plusDays(1);
      DateTime oneMonthAgo = now.minusMonths(1);
      
      long oneMonthAgoInstant = oneMonthAgo.getMillis();
      long fromTime = oneMonthAgoInstant;
      long resetTime = now.getMillis();
      
      DateTime orthoReset = null;
      // With no test preferences, resetTime stays at the window end, which is always later than
      // the window start, so orthoReset is only read when the preferences set it.
      UserTestPreferences.PbUserTestPreferences customTestPrefs = OrthostaticTestList.this.getUser().getUserTestPreferences().getProto();
      if (customTestPrefs != null)
      {
        Types.PbLocalDateTime pbTime = customTestPrefs.getOrthostaticTestReset();
        resetTime = DateTimeUtils.toMillis(pbTime);
        orthoReset = DateTimeUtils.toDateTime(pbTime);
        Logger.debug("OrthostaticTestList", "Ortho reset: " + orthoReset.toString(ISODateTimeFormat.date().withZoneUTC()));
      }
      String getOrthostaticTestAddressStr;
      String fromDate;
      // A first sync asks for the whole change log; later syncs pass since as the earlier of the
      // last sync time and the window start, e.g. a sync three months ago uses that date, while
      // one yesterday uses the window start.
      if (OrthostaticTestList.this.changeLogLastSyncTime == 0L)
      {
        getOrthostaticTestAddressStr = OrthostaticTestList.this.getUser().getRemotePath() + "/tests/orthostatic-tests/change-logs";
        fromDate = null;
      }
      else
      {
        if (OrthostaticTestList.this.changeLogLastSyncTime < oneMonthAgoInstant) {
          fromDate = DateTimeUtils.formatMillis(OrthostaticTestList.this.changeLogLastSyncTime);
        } else {
          fromDate = DateTimeUtils.formatMillis(oneMonthAgoInstant);
        }
        getOrthostaticTestAddressStr = OrthostaticTestList.this.getUser().getRemotePath() + "/tests/orthostatic-tests/change-logs?since=" + fromDate;
      }
      String tillDate = now.toString(ISODateTimeFormat.date().withZoneUTC());
      String fromDate2;
      // When the reset instant is at or before the window start, the remote list starts at the
      // reset date instead, e.g. a reset 40 days back moves fromDate 40 days back.
      if (oneMonthAgoInstant >= resetTime) {
        fromDate2 = orthoReset.toString(ISODateTimeFormat.date().withZoneUTC());
      } else {
        fromDate2 = oneMonthAgo.toString(ISODateTimeFormat.date().withZoneUTC());
      }
      String getOrthostaticTestListAddressStr = OrthostaticTestList.this.getUser().getRemotePath() + "/tests/orthostatic-tests/list?fromDate=" + fromDate2 + "&toDate=" + tillDate;
      
      EntityListStatus.EntityListListener referenceListListener = new EntityListStatus.EntityListListener("orthostaticTestResultReferenceList", remoteEntityListStatus);
      
      EntityListStatus.EntityChangeLogsListener changeLogsListener = new EntityListStatus.EntityChangeLogsListener(getOrthostaticTestAddressStr, "orthostaticTestResultChangeLogs", remoteEntityListStatus, changeReferenceList);
      
      List<OrthostaticTest> orthoTests = OrthostaticTestList.this.getOrthostaticTests();
      for (OrthostaticTest orthoTest : orthoTests) {
        localEntityListStatus.add(orthoTest.getDate(), orthoTest.getLastModified(), orthoTest.getEcosystemId(), null, orthoTest.isDeleted());
      }
      // Stays 0 unless both remote requests finish, which keeps changeLogLastSyncTime unchanged
      // after a failed or skipped remote fetch.
      long remoteStatusTime = 0L;
      try
      {
        if (isRemoteAvailable) {
          remoteManager.request(getOrthostaticTestListAddressStr, referenceListListener).get();
          remoteManager.request(getOrthostaticTestAddressStr, changeLogsListener).get();
          remoteStatusTime = System.currentTimeMillis();
        }
      }
      catch (Exception e)
      {
        Logger.debug("OrthostaticTestList", "Failed to get OrthostaticTests from Remote: " + DateTimeUtils.getStackTraceString(e));
        // A remote failure downgrades the run to device and local only: the flag passed to every
        // per-test task turns off and any partly filled remote status is discarded.
        isRemoteAvailable = false;
        remoteEntityListStatus.clear();
        remoteStatusTime = 0L;
      }
      // The device status is read from the device file whether or not the remote step worked.
      if (deviceAvailable) {
        deviceManager.readFromDevice(deviceEntityListStatus, "ORTHO", "OTRES.BPB");
      }
      // Same reset rule as for the remote list, so the obsolete trimming below uses the list's
      // start instant.
      if (oneMonthAgoInstant >= resetTime) {
        fromTime = resetTime;
      }
      // All three domains are trimmed against the same instant before merging, so a date outside
      // the window on one side is not restored from another.
      EntityListStatus.removeObsoleteEntities(localEntityListStatus, fromTime);
      EntityListStatus.removeObsoleteEntities(deviceEntityListStatus, fromTime);
      EntityListStatus.removeObsoleteEntities(remoteEntityListStatus, fromTime);
      
      String str = "* Status of the OrthostaticTests at the domains:\n" + deviceEntityListStatus.toString() + "\n" + remoteEntityListStatus.toString() + "\n" + localEntityListStatus.toString() + "\n" + "*************" + "\n" + "* OrthostaticTestSyncTasks to be executed:" + "\n";
      // Later putAll calls replace earlier ones under the same key, so local beats remote and
      // remote beats device; only the date of the kept reference is used.
      HashMap<String, EntityReference> allEntityRefs = new HashMap();
      allEntityRefs.putAll(deviceEntityListStatus.getEntityRefs());
      allEntityRefs.putAll(remoteEntityListStatus.getEntityRefs());
      allEntityRefs.putAll(localEntityListStatus.getEntityRefs());
      List<SyncTaskFuture> syncFuturesList = new ArrayList();
      // Sorting newest first before the cap means the oldest dates are the ones left out when more
      // than sixty are present.
      List<EntityReference> refs = new ArrayList(allEntityRefs.values());
      Collections.sort(refs, mOrthostaticComparator);
      // Only the newest tests are synced
      if (refs.size() > MAX_TESTS_COUNT) {
        refs = refs.subList(0, MAX_TESTS_COUNT);
      }
      for (Iterator localIterator = refs.iterator(); localIterator.hasNext();)
      {
        EntityReference entityReference = (EntityReference)localIterator.next();
        OrthostaticTest test;
        String date = entityReference.getDateString();
        test = OrthostaticTestList.this.getOrCreateOrthostaticTest(date);
        boolean existsInDomains1 = deviceEntityListStatus.containsEntity(date);
        boolean existsInDomains2 = localEntityListStatus.containsEntity(date);
        boolean existsInDomains3 = remoteEntityListStatus.containsEntity(date);
        if (existsInDomains1) {
          test.setDevicePath(deviceEntityListStatus.entityFor(date).getPath());
        }
        if (existsInDomains3)
        {
          test.setRemotePath(remoteEntityListStatus.entityFor(date).getPath());
          test.setDeleted(remoteEntityListStatus.entityFor(date).isDeleted());
        }
        long lastModifiedDevice = -1L;
        long lastModifiedLocal = -1L;
        long lastModifiedRemote = -1L;
        if (existsInDomains1) {
          lastModifiedDevice = OrthostaticTestList.this.format.parseDateTime(deviceEntityListStatus.entityFor(date).getLastModified()).getMillis();
        }
        if (existsInDomains2) {
          lastModifiedLocal = OrthostaticTestList.this.format.parseDateTime(localEntityListStatus.entityFor(date).getLastModified()).getMillis();
        }
        if (existsInDomains3) {
          lastModifiedRemote = OrthostaticTestList.this.format.parseDateTime(remoteEntityListStatus.entityFor(date).getLastModified()).getMillis();
        }
        // Domain flags: 0x1 device, 0x2 remote, 0x4 local
        int existsIn = 0;
        // syncFrom gets the bit of every domain whose timestamp is the newest, with missing
        // domains at -1: device 5000, local 5000, remote -1 gives 0x1 | 0x4 = 0x5.
        if ((lastModifiedDevice >= lastModifiedLocal) && (lastModifiedDevice >= lastModifiedRemote)) {
          existsIn |= 0x1;
        }
        if ((lastModifiedLocal >= lastModifiedDevice) && (lastModifiedLocal >= lastModifiedRemote)) {
          existsIn |= 0x4;
        }
        if ((lastModifiedRemote >= lastModifiedDevice) && (lastModifiedRemote >= lastModifiedLocal)) {
          existsIn |= 0x2;
        }
        test.syncFrom = existsIn;
        // exists is a separate mask of where the test is present, whatever its age.
        existsIn = 0;
        if (existsInDomains1) {
          existsIn |= 0x1;
        }
        if (existsInDomains2) {
          existsIn |= 0x4;
        }
        if (existsInDomains3) {
          existsIn |= 0x2;
        }
        test.exists = existsIn;
        if (!deviceAvailable) {
          test.syncFrom |= 0x1;
        }
        syncFuturesList.add(launchSyncTask(test.syncTask(), deviceAvailable, isRemoteAvailable));
        if ((!test.isDeleted()) || ((test.exists & 0x1) != 0)) {
          str = str + "* " + test.getDate() + " " + test.debugStringFromSyncFrom() + "\n";
        }
      }
      Logger.debug("OrthostaticTestList", str + "*************");
      
      SyncTaskResult ret = SyncTaskFuture.combineResults(syncFuturesList);
      
      // After the per-test tasks, the references are synced from the collected change logs with
      // the same since date; it runs without the device, and its result is not the one returned.
      SyncTaskResult result = getResult(new OrthostaticTestReferenceSyncTask(EntityManager.getCurrentUser(), changeReferenceList, fromDate), false, isRemoteAvailable);
      // The sync time advances only when the reference sync succeeded and the remote status was
      // actually fetched, so the next change-log request does not skip unseen changes.
      if ((result instanceof SyncTaskResult.Success) && (remoteStatusTime > 0L))
      {
        OrthostaticTestList.this.changeLogLastSyncTime = remoteStatusTime;
        OrthostaticTestList.this.save();
      }
      return ret;
    }
  }
}
