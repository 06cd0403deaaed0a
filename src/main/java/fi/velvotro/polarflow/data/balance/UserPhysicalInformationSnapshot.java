/*
 * Persists one dated physical-data snapshot whose protobuf payload and server identifier live in
 * child entities, and supplies a sync task that reconciles it between local storage, a connected
 * device and the remote service. The constructors set the date first, which derives the device
 * path, then initialize proto fields and save. The inner task reads the syncFrom bits to choose a
 * source, fills shared byte wrappers, posts to remote when the remote copy is missing, and adds
 * successful snapshots to the current user's snapshot list. Flags excluded from persistence by
 * @Ignore record whether and how the payload was set, so the task can report missing or empty
 * writes.
 */
package fi.velvotro.polarflow.data.balance;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpUtils;

import issues.SnapshotEventLogger;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.UserPhysicalInformation;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.PhysData;
import timeutil.DateTimeUtils;
import fi.velvotro.polarflow.network.response.HttpResponse;

import java.util.concurrent.ExecutionException;

public class UserPhysicalInformationSnapshot
  extends Entity
{
  private static final String TAG = "UserPhysicalInformationSnapshot";
  private int createdBy;
  /**
   * Unique on the millisecond timestamp, so two stored snapshots cannot share the same date.
   */
  @Unique
  private long date;
  private String ecosystemId;
  private Identifier identifier;
  private String lastModified;
  private UserPhysicalInformation physdata;
  /**
   * save() notifies EntityManager only while this reference is non-null.
   */
  UserPhysicalInformationSnapshotList physdataSnapshotList;
  /**
   * Filled by PostListener from the Location header and consumed and cleared by postToRemote when
   * it fetches the new id.
   */
  @Ignore
  private String snapshotIdUrl = null;
  @Ignore
  private boolean setPhysdataCalled = false;
  /**
   * Starts true and turns false only when setPhysdata receives non-empty bytes; call() combines it
   * with setPhysdataCalled to pick an event report.
   */
  @Ignore
  private boolean physdataSetNullData = true;
  /**
   * Read by call() to tell a first write from an overwrite when reporting.
   */
  @Ignore
  boolean newlyCreatedLocally = false;
  
  public UserPhysicalInformationSnapshot() {}
  
  public UserPhysicalInformationSnapshot(long dateMillis)
  {
    setDate(dateMillis);
    initializeProtoFields();
    save();
  }
  
  public UserPhysicalInformationSnapshot(long snapshotDate, byte[] physDataProtoBytes)
  {
    setDate(snapshotDate);
    initializeProtoFields();
    // The row is saved before the payload is written, so it exists even if setPhysdata fails;
    // setPhysdata also marks setPhysdataCalled.
    save();
    setPhysdata(physDataProtoBytes);
  }
  
  private void setDate(long dateMillis)
  {
    date = dateMillis;
    String timeStamp = FormatUtils.formatIcalTimestamp(dateMillis);
    // The part before the T becomes the date folder and the part after it the time folder of the
    // device path.
    String[] dateParts = timeStamp.split("T");
    setDevicePath("/U/0/" + dateParts[0] + "/PHYSDATA/" + dateParts[1] + "/");
  }
  
  private void setIdentifier(byte[] idProtoBytes)
  {
    identifier.setProtoBytes(idProtoBytes);
    // The id lives at the snapshot's remote path plus "/id", the same URL that loadFromRemote
    // reads.
    identifier.setRemotePath(getRemotePath() + "/id");
    identifier.save();
  }
  
  private void setPhysdata(byte[] physdataProtoBytes)
  {
    setPhysdataCalled = true;
    // Null or empty bytes are still written to physdata but leave physdataSetNullData true.
    if ((physdataProtoBytes != null) && (physdataProtoBytes.length > 0)) {
      physdataSetNullData = false;
    }
    physdata.setProtoBytes(physdataProtoBytes);
    physdata.setRemotePath(getRemotePath());
    physdata.save();
  }
  
  public int getCreatedBy()
  {
    return createdBy;
  }
  
  public long getDate()
  {
    return date;
  }
  
  public String getEcosystemId()
  {
    return ecosystemId;
  }
  
  public Identifier getIdentifier()
  {
    return identifier;
  }
  
  public String getLastModified()
  {
    return lastModified;
  }
  
  public UserPhysicalInformation getPhysdata()
  {
    return physdata;
  }
  
  @Override
  public long save()
  {
    if ((identifier != null) && (identifier.getProto() != null))
    {
      // Copies ecosystem id and last-modified from the identifier proto into plain columns before
      // persisting, keeping them in step with the id.
      ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
      lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(identifier.getProto().getLastModified());
    }
    long entityId = super.save();
    if (physdataSnapshotList != null) {
      EntityManager.notifyUpdated(this);
    }
    return entityId;
  }
  
  void setCreatedBy(int createdBy)
  {
    this.createdBy = createdBy;
  }
  
  void setSnapshotStartTime(long snapshotStartTimeMillis)
  {
    // Persisted immediately, because the value lives on the child entity and not in this row.
    physdata.setSnapshotStartTime(snapshotStartTimeMillis);
    physdata.save();
  }
  
  @Override
  public SyncTask syncTask()
  {
    return new UserPhysicalInformationSnapshotSyncTask();
  }
  
  private class UserPhysicalInformationSnapshotSyncTask
    extends LegacySyncTask
  {
    String debugString = "";
    /**
     * Both wrappers start empty; GetListener replaces their bytes by reference, so the load and
     * post steps of one call() share these buffers.
     */
    PftpUtils.ByteArrayWrapper idBytes = new PftpUtils.ByteArrayWrapper(new byte[0]);
    private User currentUser = EntityManager.getCurrentUser();
    PftpUtils.ByteArrayWrapper physdataBytes = new PftpUtils.ByteArrayWrapper(new byte[0]);
    
    UserPhysicalInformationSnapshotSyncTask() {}
    
    private boolean deleteFromDevice()
    {
      try
      {
        // A missing file is not an error, so an already removed snapshot still reports success.
        deviceManager.deleteFileIfExists(getDevicePath());
        debugString += "Deleted PhysdataSnapshot from DEVICE. ";
        return true;
      }
      catch (InterruptedException e)
      {
        debugString += "Failed to delete PhysdataSnapshot from DEVICE -> " + e.getMessage();
        Logger.warn("UserPhysicalInformationSnapshot", "Got interrupted", e);
        // Restores the interrupt flag that catching InterruptedException cleared.
        Thread.currentThread().interrupt();
      }
      catch (ExecutionException e)
      {
        debugString += "Failed to delete PhysdataSnapshot from DEVICE -> " + e.getMessage();
        Logger.warn("UserPhysicalInformationSnapshot", "Caught an exception", e);
      }
      return false;
    }
    
    private boolean loadFromDevice()
    {
      try
      {
        // The device file sits at the snapshot's device path plus the payload file name; the bytes
        // are then stored locally via setPhysdata.
        physdataBytes = new PftpUtils.ByteArrayWrapper(deviceManager.readFile(devicePath + physdata.getFileName()));
        setPhysdata(physdataBytes.bytes);
        debugString += "Read PhysdataSnapshot from DEVICE and saved to LOCAL. ";
        return true;
      }
      catch (Exception e)
      {
        Logger.warn("UserPhysicalInformationSnapshot", "Caught an exception", e);
        debugString += "Failed to load PhysdataSnapshot from DEVICE -> " + e.getMessage();
      }
      return false;
    }
    
    private boolean loadFromLocal()
    {
      try
      {
        // Writes nothing; it only fills physdataBytes and idBytes for a later postToRemote, and a
        // null proto fails and is reported as READ NULL.
        PhysData.PbUserPhysData entityData = physdata.getProto();
        if (entityData == null)
        {
          new SnapshotEventLogger("READ NULL", UserPhysicalInformationSnapshot.this).runAndReport();
          debugString += "Null PhysdataSnapshot protobuf data at LOCAL. ";
          return false;
        }
        physdataBytes = new PftpUtils.ByteArrayWrapper(entityData.toByteArray());
        fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier entityId =
          identifier.getProto();
        // The id is optional here; without it idBytes stays empty.
        if (entityId != null) {
          idBytes = new PftpUtils.ByteArrayWrapper(entityId.toByteArray());
        }
        debugString = debugString + "Read PhysdataSnapshot " + (idBytes.bytes.length > 0 ? "(with ID) " : "") + "from LOCAL. ";
        return true;
      }
      catch (Exception e)
      {
        Logger.warn("UserPhysicalInformationSnapshot", "Caught an exception", e);
        debugString += "Failed to load PhysdataSnapshot from LOCAL -> " + e.getMessage();
      }
      return false;
    }
    
    private boolean loadFromRemote()
    {
      try
      {
        // Each GET blocks on get(), payload first and then id; the final save refreshes
        // ecosystemId and lastModified from the new id.
        remoteManager.getAsync(getRemotePath(), new GetListener(physdataBytes)).get();
        remoteManager.getAsync(getRemotePath() + "/id", new GetListener(idBytes)).get();
        setPhysdata(physdataBytes.bytes);
        setIdentifier(idBytes.bytes);
        UserPhysicalInformationSnapshot.this.save();
        debugString += "Read PhysdataSnapshot from REMOTE and saved to LOCAL. ";
        return true;
      }
      catch (Exception e)
      {
        Logger.warn("UserPhysicalInformationSnapshot", "Caught an exception", e);
        debugString += "Failed to load PhysdataSnapshot from REMOTE -> " + e.getMessage();
      }
      return false;
    }
    
    private boolean postToRemote()
    {
      // Without a remote connection the post counts as done, so device and local sync can still
      // succeed.
      if (!isRemoteAvailable) {
        return true;
      }
      String userPhysicalInformationUrl = currentUser.getRemotePath() + "/calendar/physical-information/create";
      try
      {
        // Posts whatever physdataBytes holds, so a load must run first; PostListener then stores
        // the Location URL used below.
        remoteManager.postAsync(userPhysicalInformationUrl, physdataBytes.bytes, new PostListener()).get();
        if (snapshotIdUrl != null)
        {
          Logger.debug("PhysdataSnapshotList", "getting id for " + snapshotIdUrl);
          remoteManager.getAsync(snapshotIdUrl + "/id", new GetListener(idBytes)).get();
          snapshotIdUrl = null;
        }
        else
        {
          // With no Location, idBytes keeps its earlier value and setIdentifier still runs with
          // it.
          Logger.error("PhysdataSnapshotList", "snapshot id is null");
        }
        debugString += "and post it to REMOTE. Read ID from REMOTE. ";
        setIdentifier(idBytes.bytes);
        UserPhysicalInformationSnapshot.this.save();
        return true;
      }
      catch (Exception e)
      {
        Logger.warn("UserPhysicalInformationSnapshot", "Caught an exception", e);
        debugString += "Failed to post PhysdataSnapshot to REMOTE -> " + e.getMessage();
      }
      return false;
    }
    
    @Override
    public SyncTaskResult call()
      throws Exception
    {
      boolean existsLocally = false;
      boolean existsOnDevice = false;
      boolean existsAtRemote = false;
      boolean success = false;
      SyncTaskResult result = SyncTaskResult.Skipped.INSTANCE;
      // syncFrom bits: 1 = local, 4 = device, 2 = remote
      if ((UserPhysicalInformationSnapshot.this.syncFrom & 0x1) > 0) {
        existsLocally = true;
      }
      if ((UserPhysicalInformationSnapshot.this.syncFrom & 0x4) > 0) {
        existsOnDevice = true;
      }
      if ((UserPhysicalInformationSnapshot.this.syncFrom & 0x2) > 0) {
        existsAtRemote = true;
      }
      if (!UserPhysicalInformationSnapshot.this.deleted)
      {
        // At least one syncFrom bit must be set for a non-deleted snapshot.
        if ((!existsLocally) && (!existsOnDevice) && (!existsAtRemote)) {
          throw new IllegalStateException("Logic error: Should not create sync tasks for physdata snapshot which does not exist. Date: " + date);
        }
        // Traces: bits 1 and 4 (value 5) run loadFromLocal then postToRemote; bits 1 and 2 (value
        // 3) run loadFromRemote with no post; bit 1 alone runs loadFromDevice then postToRemote.
        if ((!existsLocally) || (!existsOnDevice) || (!existsAtRemote))
        {
          if (!existsOnDevice) {
            if (existsAtRemote) {
              success = loadFromRemote();
            } else {
              success = loadFromDevice();
            }
          } else {
            success = (loadFromLocal()) || ((existsAtRemote) && (loadFromRemote()));
          }
          // A post happens only when the remote lacks the snapshot; if the load failed, the &&
          // stops before postToRemote.
          if ((success) && (((existsAtRemote) || (postToRemote())))) {
            success = true;
          } else {
            success = false;
          }
        }
        else
        {
          debugString += "No need to sync.";
          success = true;
        }
        result = success ? new SyncTaskResult.Success(true, true) : SyncTaskResult.Failed.INSTANCE;
        // NOT SET means a locally created snapshot never got a payload, WRITE NULL that it got
        // empty bytes, OVERWRITE NULL that an existing one was overwritten with empty bytes.
        if ((newlyCreatedLocally) && (!setPhysdataCalled)) {
          new SnapshotEventLogger("NOT SET", UserPhysicalInformationSnapshot.this).runAndReport();
        } else if ((newlyCreatedLocally) && (physdataSetNullData)) {
          new SnapshotEventLogger("WRITE NULL", UserPhysicalInformationSnapshot.this).runAndReport();
        } else if ((!newlyCreatedLocally) && (setPhysdataCalled) && (physdataSetNullData)) {
          new SnapshotEventLogger("OVERWRITE NULL", UserPhysicalInformationSnapshot.this).runAndReport();
        }
      }
      else if ((UserPhysicalInformationSnapshot.this.exists & 0x1) > 0)
      {
        // A deleted snapshot whose exists value has bit 0x1 set is removed from the device only.
        result = deleteFromDevice() ? new SyncTaskResult.Success(true, true) : SyncTaskResult.Failed.INSTANCE;
      }
      else
      {
        debugString += "Marked deleted at LOCAL, already removed from DEVICE. ";
        result = result.and(result);
      }
      Logger.debug("PhysdataSnapshotListSync", "* UserPhysicalInformationSnapshotSyncTask finished [" + UserPhysicalInformationSnapshot.this.getDate() + "] " + debugString + "\n");
      // Success from either branch, including a completed device deletion, adds this snapshot to
      // the current user's list.
      if ((result instanceof SyncTaskResult.Success)) {
        currentUser.getPhysdataSnapshotList().addPhysdataSnapshot(UserPhysicalInformationSnapshot.this);
      }
      return result;
    }
    
    @Override
    public String getName()
    {
      return "UserPhysicalInformationSnapshotSyncTask";
    }
    
    private class GetListener
      extends FlowProtoListener
    {
      /**
       * Assigning refToData.bytes updates the wrapper the sync task holds, which is how GET
       * results reach the caller.
       */
      PftpUtils.ByteArrayWrapper refToData;
      
      public GetListener(PftpUtils.ByteArrayWrapper refToDataVariable)
      {
        refToData = refToDataVariable;
      }
      
      @Override
      public void onErrorResponse(VolleyError volleyError)
      {
        Logger.error("PhysdataSnapshotListSync", "Error response at HTTP GET: " + volleyError.getMessage());
        mWebFuture.fail(volleyError);
      }
      
      public void onResponse(HttpResponse httpResponse)
      {
        try
        {
          // A response without data leaves the earlier bytes, initially empty, unchanged.
          if (httpResponse.getData() != null) {
            refToData.bytes = httpResponse.getData();
          }
          mWebFuture.complete();
        }
        catch (IllegalStateException e)
        {
          Logger.warn("UserPhysicalInformationSnapshot", "Caught an exception", e);
          mWebFuture.fail(e);
        }
      }
    }
    
    private class PostListener
      extends FlowProtoListener
    {
      PostListener() {}
      
      @Override
      public void onErrorResponse(VolleyError volleyError)
      {
        Logger.error("PhysdataSnapshotListSync", "Error response at HTTP POST: " + volleyError.getMessage());
        Logger.error("PhysdataSnapshotListSync", "Exception: " + FormatUtils.getStackTraceString(Thread.currentThread()));
        mWebFuture.fail(volleyError);
      }
      
      public void onResponse(HttpResponse httpResponse)
      {
        // The Location header becomes both this entity's remote path and the URL from which
        // postToRemote reads the id.
        String returnUrl = httpResponse.getHeaders().get("Location");
        setRemotePath(httpResponse.getHeaders().get("Location"));
        snapshotIdUrl = returnUrl;
        mWebFuture.complete();
      }
    }
  }
}
