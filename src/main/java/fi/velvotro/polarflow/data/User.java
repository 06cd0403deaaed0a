/*
 * Database row for one user, holding references to that user's per-feature list entities,
 * preferences and identifier proto. Most getters create a missing child on first access, save the
 * child so it has an id, then save the user so the reference is stored. initialize instead creates
 * fourteen lists eagerly, sets the device path and remote identifier, and saves the user once at
 * the end. The training session, feed and smart notification lists, the preferences and the user
 * id are not created there.
 */
package fi.velvotro.polarflow.data;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.balance.BalanceProgramList;
import fi.velvotro.polarflow.data.balance.CalendarWeightList;
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshotList;
import fi.velvotro.polarflow.data.feed.FeedItemList;
import fi.velvotro.polarflow.data.favourite.FavouriteTrainingSessionTargetList;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestList;
import fi.velvotro.polarflow.data.jumptest.sugar.JumpTestList;
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRechargeGraphList;
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRechargeList;
import fi.velvotro.polarflow.data.orthostatictest.sugar.OrthostaticTestList;
import fi.velvotro.polarflow.data.perceivedrecoverystatus.PerceivedRecoveryStatusList;
import fi.velvotro.polarflow.data.rrrecordingtest.sugar.RrRecordingTestList;
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningList;
import fi.velvotro.polarflow.data.smartnotifications.SmartNotificationAppList;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionList;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetList;

public class User extends Entity
{

    /**
     * Created lazily by getUserId; initialize does not set it.
     */
    private UserId userId;
    /**
     * Public, so callers may read it directly, but direct access does not create a missing list as
     * getTrainingComputerList does.
     */
    public TrainingComputerList trainingComputerList;
    private UserPreferences userPreferences;
    public TrainingSessionTargetList trainingSessionTargetList;
    public TrainingSessionList trainingSessionList;
    public OrthostaticTestList orthostaticTestList;
    public JumpTestList jumpTestList;
    /**
     * No getter creates this list; it is set only by initialize or by direct assignment to the
     * public field.
     */
    public RrRecordingTestList rrTestList;
    public FitnessTestList fitnessTestList;
    /**
     * Like rrTestList, it is created only in initialize.
     */
    public FavouriteTrainingSessionTargetList favouriteTrainingSessionTargetList;
    private CalendarWeightList calendarWeightList;
    /**
     * initialize does not create it; getFeedItemList makes it on first use.
     */
    private FeedItemList feedItemList;
    private UserPhysicalInformationSnapshotList physdataSnapshotList;
    private BalanceProgramList balanceProgramList;
    private SeasonPlanningList seasonPlanningList;
    private NightlyRechargeList nightlyRechargeList;
    private NightlyRechargeGraphList nightlyRechargeGraphList;
    public PerceivedRecoveryStatusList perceivedRecoveryStatusList;
    /**
     * This class never assigns it.
     */
    public SmartNotificationAppList smartNotificationAppList;
    /**
     * initialize sets it from the login user id; setRemoteIdentifier itself does not save.
     */
    public long remoteIdentifier;

    public BalanceProgramList getBalanceProgramList()
    {
        // The child is saved before the user so it has an id when the user row that refers to it
        // is written.
        if (balanceProgramList == null)
        {
            balanceProgramList = new BalanceProgramList();
            balanceProgramList.save();
            save();
        }

        return balanceProgramList;
    }

    public CalendarWeightList getCalendarWeightList()
    {
        if (calendarWeightList == null)
        {
            calendarWeightList = new CalendarWeightList();
            calendarWeightList.save();
            save();
        }

        return calendarWeightList;
    }

    public FeedItemList getFeedItemList()
    {
        // initialize does not create this list, so on a new user the first call here costs two
        // database writes.
        if (feedItemList == null)
        {
            feedItemList = new FeedItemList();
            feedItemList.save();
            save();
        }

        return feedItemList;
    }

    public FitnessTestList getFitnessTestList()
    {
        if (fitnessTestList == null)
        {
            fitnessTestList = new FitnessTestList();
            fitnessTestList.save();
            save();
        }

        return fitnessTestList;
    }

    public TrainingSessionList getTrainingSessionList()
    {
        // initialize does not create the training session list, so the first call on a new user
        // saves the user again here.
        if (trainingSessionList == null)
        {
            trainingSessionList = new TrainingSessionList();
            trainingSessionList.save();
            save();
        }

        return trainingSessionList;
    }

    public JumpTestList getJumpTestList()
    {
        if (jumpTestList == null)
        {
            jumpTestList = new JumpTestList();
            jumpTestList.save();
            save();
        }

        return jumpTestList;
    }

    public NightlyRechargeGraphList getNightlyRechargeGraphList()
    {
        // A call that finds the field null writes twice to the database; later calls return the
        // cached reference.
        if (nightlyRechargeGraphList == null)
        {
            nightlyRechargeGraphList = new NightlyRechargeGraphList();
            nightlyRechargeGraphList.save();
            save();
        }

        return nightlyRechargeGraphList;
    }

    public NightlyRechargeList getNightlyRechargeList()
    {
        if (nightlyRechargeList == null)
        {
            nightlyRechargeList = new NightlyRechargeList();
            nightlyRechargeList.save();
            save();
        }

        return nightlyRechargeList;
    }

    public OrthostaticTestList getOrthostaticTestList()
    {
        if (orthostaticTestList == null)
        {
            orthostaticTestList = new OrthostaticTestList();
            orthostaticTestList.save();
            save();
        }

        return orthostaticTestList;
    }

    /**
     * Like the other getters, this one saves the user, so the new reference is persisted
     * at once.
     */
    public PerceivedRecoveryStatusList getPerceivedRecoveryStatusList()
    {
        if (perceivedRecoveryStatusList == null)
        {
            perceivedRecoveryStatusList = new PerceivedRecoveryStatusList();
            perceivedRecoveryStatusList.save();
            save();
        }

        return perceivedRecoveryStatusList;
    }

    public UserPhysicalInformationSnapshotList getPhysdataSnapshotList()
    {
        if (physdataSnapshotList == null)
        {
            physdataSnapshotList = new UserPhysicalInformationSnapshotList();
            physdataSnapshotList.save();
            save();
        }

        return physdataSnapshotList;
    }

    public SeasonPlanningList getSeasonPlanningList()
    {
        if (seasonPlanningList == null)
        {
            seasonPlanningList = new SeasonPlanningList();
            seasonPlanningList.save();
            save();
        }

        return seasonPlanningList;
    }

    /**
     * The new list is saved and then the user is saved, like the other getters.
     */
    public TrainingSessionTargetList getTrainingSessionTargetList()
    {
        if (trainingSessionTargetList == null)
        {
            trainingSessionTargetList = new TrainingSessionTargetList();
            trainingSessionTargetList.save();
            save();
        }
        return trainingSessionTargetList;
    }

    public TrainingComputerList getTrainingComputerList()
    {
        if (trainingComputerList == null)
        {
            trainingComputerList = new TrainingComputerList();
            trainingComputerList.save();
            save();
        }

        return trainingComputerList;
    }

    /**
     * The number of this user's known devices; unknown devices are not counted.
     */
    public long getDeviceCount()
    {
        // Goes through the getter, so on a user without the list this creates and saves an empty
        // one and saves the user before counting.
        return getTrainingComputerList().getTrainingComputerCount();
    }

    /**
     * The user's general preferences; created on first access and linked back to this user.
     */
    public UserPreferences getUserPreferences()
    {
        if (userPreferences == null)
        {
            userPreferences = new UserPreferences();
            // The back reference is set before saving so the preferences row records its owner.
            userPreferences.user = this;
            userPreferences.save();
            save();
        }

        return userPreferences;
    }

    public UserId getUserId()
    {
        if (userId == null)
        {
            // The new identifier has no bytes and no backing file, so its hasData is false until
            // bytes are set.
            userId = new UserId();
            userId.save();
            save();
        }

        return userId;
    }

    public void initialize(long loginUserId)
    {
        // The user itself is saved only once, after every child has been saved and so has an id.
        initializeProtoFields();
        trainingComputerList = new TrainingComputerList();
        trainingComputerList.save();
        trainingSessionTargetList = new TrainingSessionTargetList();
        trainingSessionTargetList.save();
        orthostaticTestList = new OrthostaticTestList();
        orthostaticTestList.save();
        jumpTestList = new JumpTestList();
        jumpTestList.save();
        rrTestList = new RrRecordingTestList();
        rrTestList.save();
        physdataSnapshotList = new UserPhysicalInformationSnapshotList();
        physdataSnapshotList.save();
        calendarWeightList = new CalendarWeightList();
        calendarWeightList.save();
        balanceProgramList = new BalanceProgramList();
        balanceProgramList.save();
        seasonPlanningList = new SeasonPlanningList();
        seasonPlanningList.save();
        perceivedRecoveryStatusList = new PerceivedRecoveryStatusList();
        perceivedRecoveryStatusList.save();
        nightlyRechargeList = new NightlyRechargeList();
        nightlyRechargeList.save();
        nightlyRechargeGraphList = new NightlyRechargeGraphList();
        nightlyRechargeGraphList.save();
        fitnessTestList = new FitnessTestList();
        fitnessTestList.save();
        favouriteTrainingSessionTargetList = new FavouriteTrainingSessionTargetList();
        favouriteTrainingSessionTargetList.save();

        // A ProtoEntity whose parent is this user would build its device path from this prefix,
        // for example "/U/0/USERID.BPB".
        setDevicePath("/U/0/");

        setRemoteIdentifier(loginUserId);
        // This single save stores all fourteen references, the device path and the remote
        // identifier together.
        save();
    }

    public void setRemoteIdentifier(long id)
    {
        remoteIdentifier = id;
    }

    @Override
    @Deprecated
    public SyncTask syncTask()
    {
        // Always throws; no sync task is returned for a user.
        throw new UnsupportedOperationException("Deprecated - Use SyncTasks from UserSync instead!");
    }


}
