package fi.velvotro.polarflow.data.sleep;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Owner of a user's hypnograms. Each Hypnogram row points back to this list through its
 * HYPNOGRAM_LIST column.
 */
public class HypnogramList extends Entity
{
    public static final String TAG = "HypnogramList";

    /**
     * Links the hypnogram back to this list before saving, so the per-list queries can find it.
     */
    public void addHypnogram(Hypnogram hypnogram)
    {
        hypnogram.hypnogramList = this;
        hypnogram.save();
    }

    /**
     * There should be one hypnogram per date. If there are several, the resolver picks one and the
     * others are deleted from the DB as a side effect of this read.
     */
    public Hypnogram getHypnogram(final String date)
    {
        final List<Hypnogram> found = SugarRecord.find(Hypnogram.class, "HYPNOGRAM_LIST = ? AND DATE = ?", String.valueOf(getId()), date);
        if (found.isEmpty())
        {
            return null;
        }
        else if (found.size() == 1)
        {
            return found.get(0);
        }
        else
        {
            final Hypnogram winner = new HypnogramResolver(found).resolve();

            // Make sure the duplicates are deleted from DB
            for (final Hypnogram hypnogram : found)
            {
                if (hypnogram == winner)
                    continue;

                hypnogram.delete();
            }

            return winner;
        }
    }

    List<Hypnogram> getHypnograms()
    {
        return SugarRecord.find(Hypnogram.class, "HYPNOGRAM_LIST = ?", String.valueOf(getId()));
    }

    /**
     * Returns hypnograms of this list stored in DB between the given dates
     * @return List of hypnograms in DB between the given dates
     */
    List<Hypnogram> getHypnograms(LocalDate startDate, LocalDate endDate)
    {
        return SugarRecord.find(Hypnogram.class, "HYPNOGRAM_LIST = ? AND DATE >= ? AND DATE <= ?", getId().toString(), startDate.toString(), endDate.toString());
    }

    /**
     * A newly created Hypnogram is not saved here. It is only returned for the caller to fill in.
     */
    Hypnogram getOrCreateHypnogram(final String date)
    {
        final List<Hypnogram> found = SugarRecord.find(Hypnogram.class, "HYPNOGRAM_LIST = ? AND DATE = ?", String.valueOf(getId()), date);
        if (found.isEmpty())
        {
            return new Hypnogram(date);
        }
        else if (found.size() == 1)
        {
            return found.get(0);
        }
        else
        {
            final Hypnogram winner = new HypnogramResolver(found).resolve();

            Logger.warn(TAG + "SyncTask", "Duplicate hypnograms found for date: " + date + ". Resolver started.");

            // Make sure the duplicates are deleted from DB
            for (final Hypnogram hypnogram : found)
            {
                if (hypnogram == winner)
                    continue;

                hypnogram.delete();
            }

            // If the resolver yields no winner, an unsaved empty hypnogram for the date is
            // returned instead.
            return winner == null ? new Hypnogram(date) : winner;
        }
    }

    public User getUser()
    {
        return SugarRecord.find(User.class, "HYPNOGRAM_LIST = ?", String.valueOf(getId())).get(0);
    }

    @Override
    public SyncTask syncTask()
    {
        // Today plus the 30 days before it is 31 days inclusive. That matches the 31-day request
        // limit, so the default sync needs only one remote list request.
        final LocalDate endDate = new LocalDate();
        final LocalDate startDate = endDate.minusDays(30);
        return new HypnogramListSyncTask(this, startDate, endDate);
    }

    /**
     * Returns periodic sync task created with given parameters.
     * @param startDate first date of period to sync
     * @param endDate last date of period to sync
     * @return periodic sync task
     */
    public SyncTask syncTask(LocalDate startDate, LocalDate endDate)
    {
        return new HypnogramListSyncTask(this, startDate, endDate);
    }
}
