/*
 * Deletes old data folders from a device's user directory, using the device manager and logger
 * inherited from LegacySyncTask. call skips unless a day threshold is set and the device is
 * available; it then lists /U/0/ and sends eight-digit day folders to cleanDayFolder and six-digit
 * week folders to cleanWeekFolder. Each kind of day subfolder has its own age rule, using the
 * dates fixed in the constructor. The helpers delete qualifying entries and then remove any parent
 * left empty. Most failures are logged and the walk goes on, while deletedDirectoryCount totals
 * successful deletes for the summary line.
 */
package fi.velvotro.polarflow.sync;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.Identifier;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;

import protocol.PftpResponse;

import timeutil.DateTimeUtils;

public class DeviceCleanupTask extends LegacySyncTask {
    /**
     * matches() needs the whole name, so a name qualifies only if it is exactly eight digits
     * followed by a slash.
     */
    private static final Pattern eightDigitDayPattern = Pattern.compile("[0-9]{8}/");
    private static final Pattern sixDigitWeekPattern = Pattern.compile("[0-9]{6}/");
    /**
     * Starts the first exempt window checked by isInExemptPeriod; newerBoundDate starts the
     * second.
     */
    private static final LocalDate olderBoundDate = new LocalDate(2018, 1, 1);
    private static final LocalDate newerBoundDate = new LocalDate(2023, 1, 1);

    private final UserDevice device;
    /**
     * Days of day-folder data to keep; a negative value leaves thresholdDate null, and call then
     * skips the task.
     */
    private final int dayFolderDeleteThreshold;

    private final LocalDate today;
    /**
     * A folder qualifies only if its date is strictly before this one: with a threshold of 30, a
     * folder 31 days old qualifies and one 30 days old does not.
     */
    private final LocalDate thresholdDate;
    private final LocalDate recentCutoffDate;
    private final LocalDate cleanupCutoffDate;

    private int deletedDirectoryCount = 0;

    public DeviceCleanupTask(UserDevice device) {
        this.device = device;
        this.dayFolderDeleteThreshold = device.getFeatures().getDayFolderDeleteThreshold();
        this.today = LocalDate.now();
        this.thresholdDate = dayFolderDeleteThreshold >= 0
                ? this.today.minusDays(dayFolderDeleteThreshold)
                : null;
        // isKonaOsDevice devices use today, so every past day qualifies for SLEEP, PRS and NR
        // cleanup; other devices use today minus six, so a folder seven days old qualifies and one
        // six days old does not.
        this.recentCutoffDate = device.getDeviceSpec().isKonaOsDevice() ? today : today.minusDays(6);
        // isKonaOsDevice devices clear SKINCONT and SKINTEMP folders once they are at least two
        // days old; other devices reuse the day threshold, so this cutoff equals thresholdDate.
        if (device.getDeviceSpec().isKonaOsDevice()) {
            this.cleanupCutoffDate = this.today.minusDays(1);
        } else if (dayFolderDeleteThreshold >= 0) {
            this.cleanupCutoffDate = this.today.minusDays(dayFolderDeleteThreshold);
        } else {
            this.cleanupCutoffDate = null;
        }
    }

    @Override
    public SyncTaskResult call() {
        try {
            // A negative threshold makes thresholdDate null on every device, so the task is
            // skipped whatever the device type.
            if (thresholdDate == null || cleanupCutoffDate == null || !deviceAvailable) {
                return SyncTaskResult.Skipped.INSTANCE;
            }
            // Only a failure to list the root folder reaches the catches below, because per-folder
            // failures are handled inside.
            cleanUpUserFolder();
            logger.flush();
        } catch (InterruptedException e) {
            logger.appendBracketed("Got interrupted").setException(e);
            logger.flush();
            // Restores the interrupt flag so callers further up still see the interruption.
            Thread.currentThread().interrupt();
            return SyncTaskResult.Failed.INSTANCE;
        } catch (ExecutionException e) {
            logger.appendBracketed("Cleaning failed").setException(e);
            logger.flush();
            return SyncTaskResult.Failed.INSTANCE;
        }
        return new SyncTaskResult.Success(false, true).and(logger.getResult());
    }

    private void cleanUpUserFolder() throws InterruptedException, ExecutionException {
        long startTime = System.currentTimeMillis();
        logger.appendBracketed("Started cleaning up " + device.getModelName() + " with day count limit " + dayFolderDeleteThreshold);

        String rootPath = "/U/0/";
        // Names that match neither pattern are left alone and not logged; an error on one folder
        // is logged, and the loop moves on to the next.
        for (PftpResponse.PbPFtpEntry entry : listEntries(rootPath)) {
            String entryName = entry.getName();
            try {
                if (eightDigitDayPattern.matcher(entryName).matches()) {
                    cleanDayFolder(entryName);
                } else if (sixDigitWeekPattern.matcher(entryName).matches()) {
                    cleanWeekFolder(entryName);
                }
            } catch (InterruptedException e) {
                logger.appendBracketed("Got interrupted").setException(e);
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                logger.appendBracketed(rootPath + entryName).appendField("Could not handle path").setException(e);
            }
            logger.flush();
        }

        long time = System.currentTimeMillis() - startTime;
        logger.appendBracketed("Deleted " + deletedDirectoryCount + " directories in " + time + " ms");
    }

    /**
     * Only an ETP/ child is cleaned, through cleanSubfolders. Children listed before it are logged
     * as unknown, and the break means children after it are never looked at. The award folder is
     * removed afterwards if it is empty.
     */
    private void cleanAwardFolder(String path) throws InterruptedException, ExecutionException {
        for (PftpResponse.PbPFtpEntry entry : listEntries(path)) {
            String entryName = entry.getName();
            String entryPath = path + entryName;
            if (entryName.equals("ETP/")) {
                cleanSubfolders(entryPath);
                break;
            }
            logger.appendBracketed(entryPath).appendField("Unknown path");
        }
        deleteIfEmpty(path);
    }

    private void cleanDayFolder(String name) throws InterruptedException, ExecutionException {
        String path = "/U/0/" + name;
        // Drops the trailing slash so that only the eight digits are parsed by the compact date
        // formatter.
        String dateString = name.substring(0, name.length() - 1);
        LocalDate date = LocalDate.parse(dateString, FormatUtils.compactDateFormatter);
        // Future-dated folders are skipped entirely, including the empty-folder check at the end;
        // today's folder is still processed.
        if (date.isAfter(today)) {
            return;
        }
        logger.appendBracketed("Handle date " + date);
        boolean isBeforeThreshold = date.isBefore(thresholdDate);
        boolean isBeforeCutoff = date.isBefore(recentCutoffDate);
        boolean isBeforeCleanup = date.isBefore(cleanupCutoffDate);
        // A fixed 35-day limit for test folders, measured from the current clock and not from the
        // configured threshold.
        boolean isOlderThanLimit = date.isBefore(LocalDate.now().minusDays(35));

        List<PftpResponse.PbPFtpEntry> entries = listEntries(path);
        for (PftpResponse.PbPFtpEntry entry : entries) {
            String entryName = entry.getName();
            String entryPath = path + entryName;
            try {
                // Each subfolder kind has its own rule; any kind not listed here is logged as
                // unknown and kept.
                switch (entryName) {
                    case "E/":
                    case "TST/":
                    case "RRREC/":
                        if (isBeforeThreshold) {
                            cleanSubfolders(entryPath);
                        }
                        break;
                    case "JUMPTEST/":
                    case "FT/":
                        if (isOlderThanLimit) {
                            cleanSubfolders(entryPath);
                        }
                        break;
                    case "ACT/":
                        // Inside an exempt window, ACT and NR folders are deleted outright with no
                        // ID check. Outside one, a folder goes only if it is stale and dated
                        // before today (ACT) or before recentCutoffDate (NR).
                        if (isInExemptPeriod(date)) {
                            deletePath(entryPath, null);
                        } else if (date.isBefore(today)) {
                            deleteIfStale(entryPath);
                        }
                        break;
                    case "NR/":
                        if (isInExemptPeriod(date)) {
                            deletePath(entryPath, null);
                        } else if (isBeforeCutoff) {
                            deleteIfStale(entryPath);
                        }
                        break;
                    case "SLEEP/":
                    case "SLEEPSCO/":
                    case "SLEEPWAK/":
                    case "PRS/":
                        if (isBeforeCutoff) {
                            deleteIfStale(entryPath);
                        }
                        break;
                    case "DSUM/":
                    case "TL/":
                    case "ACTLOAD/":
                    case "ECGTRES/":
                    case "SPO2TEST/":
                        // These kinds are deleted once past the threshold, with no ID or emptiness
                        // check.
                        if (isBeforeThreshold) {
                            deletePath(entryPath, null);
                        }
                        break;
                    case "SKINCONT/":
                    case "SKINTEMP/":
                        if (isBeforeCleanup) {
                            deletePath(entryPath, null);
                        }
                        break;
                    case "PHYSDATA/":
                        // PHYSDATA week subfolders are checked on every non-future day, whatever
                        // its age.
                        cleanSubfolders(entryPath);
                        break;
                    case "AWARD/":
                        if (isBeforeThreshold) {
                            cleanAwardFolder(entryPath);
                        }
                        break;
                    case "NSTRESUL/":
                        // NSTRESUL is removed only on isKonaOsDevice devices.
                        if (isBeforeThreshold && device.getDeviceSpec().isKonaOsDevice()) {
                            deletePath(entryPath, null);
                        }
                        break;
                    default:
                        logger.appendBracketed(entryPath).appendField("Unknown path");
                        break;
                }
            } catch (ExecutionException e) {
                logger.appendBracketed(entryPath).appendField("Could not handle path").setException(e);
            } catch (InterruptedException e) {
                logger.appendBracketed(entryPath).appendField("Got interrupted").setException(e);
                Thread.currentThread().interrupt();
            }
        }
        // Runs after the loop, so a day folder emptied by the deletions above is removed as well.
        deleteIfEmpty(path);
    }

    /**
     * Only six-digit child folders can be deleted; each goes when it holds a readable ID.BPB or is
     * empty, while other names are logged and kept. The parent is then removed if nothing is left
     * in it.
     */
    private void cleanSubfolders(String path) throws InterruptedException, ExecutionException {
        List<PftpResponse.PbPFtpEntry> entries = listEntries(path);
        for (PftpResponse.PbPFtpEntry entry : entries) {
            String entryName = entry.getName();
            String entryPath = path + entryName;
            if (sixDigitWeekPattern.matcher(entryName).matches()) {
                // hasIdFile reports read failures as false, but an error from the emptiness
                // listing leaves this method and skips the remaining children.
                boolean hasId = hasIdFile(entryPath);
                if (hasId || isEmptyDirectory(entryPath)) {
                    String reason = hasId ? "ID.BPB found" : "Empty directory";
                    deletePath(entryPath, reason);
                }
            } else {
                logger.appendBracketed(entryPath).appendField("Unknown path");
            }
        }
        deleteIfEmpty(path);
    }

    private void cleanWeekFolder(String weekStr) throws InterruptedException, ExecutionException {
        // The first four digits are the week-based year and the next two the week number within
        // it.
        int year = Integer.parseInt(weekStr.substring(0, 4));
        int week = Integer.parseInt(weekStr.substring(4, 6));
        LocalDate baseDate = new LocalDate();
        // Joda weeks run from Monday to Sunday, so the maximum day of week gives the Sunday that
        // ends the week.
        LocalDate lastDayOfWeek = baseDate
                .withYear(year)
                .withWeekyear(year)
                .withWeekOfWeekyear(week)
                .dayOfWeek()
                .withMaximumValue();
        // The whole week must fall before thresholdDate: with a threshold of 30, a week whose
        // Sunday was 31 days ago is cleaned, and one whose Sunday was 30 days ago is left
        // untouched.
        if (lastDayOfWeek.isBefore(thresholdDate)) {
            logger.appendBracketed("Handle week " + week).appendField("Last date of week " + lastDayOfWeek);
            String path = "/U/0/" + weekStr;
            List<PftpResponse.PbPFtpEntry> entries = listEntries(path);
            for (PftpResponse.PbPFtpEntry entry : entries) {
                String entryName = entry.getName();
                // Only AWARD/ children are handled; any other child is neither logged nor deleted,
                // so a week folder holding one stays.
                if (entryName.equals("AWARD/")) {
                    try {
                        cleanAwardFolder(path + entryName);
                    } catch (ExecutionException e) {
                        logger.appendBracketed(path).appendField("Could not handle path").setException(e);
                    } catch (InterruptedException e) {
                        logger.appendBracketed(path).appendField("Got interrupted").setException(e);
                        Thread.currentThread().interrupt();
                    }
                }
            }
            deleteIfEmpty(path);
        }
    }

    /**
     * Logs and absorbs its own errors, so callers can run it as a last step with no handling of
     * their own.
     */
    private void deleteIfEmpty(String path) {
        try {
            if (isEmptyDirectory(path)) {
                deletePath(path, "Empty directory");
            }
        } catch (ExecutionException e) {
            logger.appendBracketed(path).appendField("Failed to delete or check if empty").setException(e);
        } catch (InterruptedException e) {
            logger.appendBracketed(path).appendField("Got interrupted").setException(e);
            Thread.currentThread().interrupt();
        }
    }

    // Deletes the path when it holds a readable ID file or is an empty directory.
    private void deleteIfStale(String path) throws InterruptedException, ExecutionException {
        // The ID check runs first, and the folder is listed only when no ID file could be read.
        boolean hasId = hasIdFile(path);
        if (hasId || isEmptyDirectory(path)) {
            String reason = hasId ? "ID.BPB found" : "Empty directory";
            deletePath(path, reason);
        }
    }

    /**
     * Only a true result from deleteFileIfExists counts as a deletion; false, an exception or an
     * interrupt all log Failed. Both exits unindent, which keeps the log's indentation balanced.
     */
    private void deletePath(String path, String cause) {
        logger.indent();
        logger.appendBracketed(path).appendField(cause).appendField("Delete");
        try {
            if (deviceManager.deleteFileIfExists(path)) {
                deletedDirectoryCount++;
                logger.appendField("Success").unindent();
                return;
            }
        } catch (InterruptedException e) {
            logger.appendField("Got interrupted").setException(e);
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            logger.appendField("Exception thrown while deleting path").setException(e);
        }
        logger.appendField("Failed").unindent();
    }

    private List<PftpResponse.PbPFtpEntry> listEntries(String path) throws InterruptedException, ExecutionException {
        PftpResponse.PbPFtpDirectory directory = deviceManager.loadFolder(path);
        return directory.getEntriesList();
    }

    /**
     * True only when ID.BPB under the folder both loads and parses as a PbIdentifier; parentPath
     * is expected to end with a slash. Any failure gives false, so an unreadable or corrupt ID
     * file never marks a folder for deletion on its own.
     */
    private boolean hasIdFile(String parentPath) {
        try {
            String path = parentPath + "ID.BPB";
            byte[] data = deviceManager.loadFile(path).bytes;
            Identifier.PbIdentifier.parseFrom(data);
        } catch (InterruptedException e) {
            logger.appendBracketed("Got interrupted").setException(e);
            Thread.currentThread().interrupt();
            return false;
        } catch (ExecutionException | InvalidProtocolBufferException e) {
            // A PFTPException gives false with no log line; other read and parse errors are
            // logged.
            if (!(e instanceof PFTPException)) {
                logger.appendBracketed(parentPath).appendField("Could not read id file").setException(e);
            }
            return false;
        }
        return true;
    }

    private boolean isEmptyDirectory(String path) throws InterruptedException, ExecutionException {
        // A path without a trailing slash is treated as not being a directory and is never listed.
        return path.endsWith("/") && listEntries(path).isEmpty();
    }

    // True for dates within ten days after either bound date.
    private boolean isInExemptPeriod(LocalDate date) {
        if (DateTimeUtils.isBetweenInclusive(date, olderBoundDate, olderBoundDate.plusDays(10))) {
            return true;
        } else {
            return DateTimeUtils.isBetweenInclusive(date, newerBoundDate, newerBoundDate.plusDays(10));
        }
    }

    @Override
    public String getName() {
        return "DeviceCleanupTask";
    }
}
