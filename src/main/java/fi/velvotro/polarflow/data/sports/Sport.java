/*
 * Stores one sport as a Sugar ORM record, keyed by an integer sport id, together with its protobuf
 * definition (through SportProto), icon URLs and icon bytes. The sync task from syncTask()
 * downloads the sport protobuf from the remote path with a translation query added, stores it
 * through setSportProto, downloads any missing icons and then saves the record. Static finders
 * read stored sports back by column value. getTranslation picks the display name from the stored
 * proto's translation list: first the device language, then English, then a placeholder string
 * resource. The parent sport id is cached in a field and filled from the proto on first request.
 */
package fi.velvotro.polarflow.data.sports;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.remote.representation.protobuf.Sport.PbSport;
import fi.velvotro.remote.representation.protobuf.Sport.PbSport.PbSportType;
import fi.velvotro.remote.representation.protobuf.Sport.PbSportTranslation;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class Sport extends Entity {
    @Ignore
    private static final String REQUEST_TRANSLATION_TYPE_PARAMETER = "?translationType=all";
    @Ignore
    public static final String CHINESE_SYSTEM_LOCALE = "zh-Hans";
    @Ignore
    public static final String CHINESE_PROTO_LOCALE = "zh";
    @Ignore
    public static final String NORWAY_PROTO_LOCALE = "no";
    @Ignore
    public static final String NORWAY_SYSTEM_LOCALE = "nb";
    @Ignore
    public static final String ENGLISH_PROTO_LOCALE = "en";
    @Ignore
    public static final String INDONESIAN_SYSTEM_LOCALE = "in";
    @Ignore
    public static final String INDONESIAN_PROTO_LOCALE = "id";

    @Ignore
    public static final String TYPE_MULTI_SPORT = "MULTI_SPORT";
    @Ignore
    public static final String TYPE_SUB_SPORT = "SUB_SPORT";

    @Ignore
    public static final String TYPE_SINGLE_SPORT = "SINGLE_SPORT";
    /**
     * Values for the textLength argument of getTranslation(int); only MEDIUM changes the text
     * choice in getTranslationText.
     */
    @Ignore
    public static final int TEXT_LENGTH_DEFAULT = 0;
    @Ignore
    public static final int TEXT_LENGTH_MEDIUM = 1;
    /**
     * Matched by the SPORT_ID column in getSport and used on its own by equals.
     */
    public int sportID;
    /**
     * Queried through the SUB_SPORT_ID column by getSubSports; -1 until assigned.
     */
    public int subSportID = -1;
    /**
     * -1 means not known yet; getParentSportId treats any value of zero or less as unset and
     * reloads it from the proto.
     */
    private int parentID = -1;
    public String type = null;
    public String subSportsUrl = null;
    /**
     * An empty URL means there is no icon, so the sync task skips the download.
     */
    public String iconUrlImg = "";
    public String iconUrlSif = "";
    /**
     * getToBeAddedSports selects rows where this is 1.
     */
    public int toBeAdded = 0;
    private SportProto sportProto = null;
    public String modified = null;
    public SportList sportList;
    /**
     * Null or empty bytes, together with a non-empty matching URL, make the sync task fetch the
     * icon.
     */
    private byte[] iconSif;
    private byte[] iconImg;

    public Sport() {
    }

    /**
     * The device path embeds the id, so id 1 gives "/U/0/SPORT/1/". The record is saved before the
     * proto fields are initialized.
     */
    public Sport(int sportID) {
        this.sportID = sportID;
        this.setDevicePath("/U/0/SPORT/" + sportID + "/");
        save();
        initializeProtoFields();
    }

    /**
     * String.matches tests the whole path. For example, ".../sports/12" becomes
     * ".../sports/12?translationType=all", and ".../sports/12?x=1" loses its old query and gets
     * the same suffix. Any other path is logged and returned unchanged.
     */
    private String addTranslationParameter(String remotePath) {
        if (remotePath.matches(".*sports/[0-9]+")) {
            remotePath += REQUEST_TRANSLATION_TYPE_PARAMETER;
        } else if (remotePath.matches(".*sports/[0-9]+\\?.*")) {
            String[] remoteSplit = remotePath.split("\\?", 2);
            remotePath = remoteSplit[0] + REQUEST_TRANSLATION_TYPE_PARAMETER;
        } else {
            Logger.e("SportList", "Remote path didn't match patterns: " + remotePath);
        }
        return remotePath;
    }

    /**
     * Returns null when no SportProto is attached; the cast expects the stored proto to be a
     * PbSport.
     */
    private PbSport getPbSport() {
        ProtoEntity sportProtobuf = getSportProto();
        return sportProtobuf != null ? (PbSport) sportProtobuf.getProto() : null;
    }

    /**
     * Returns the first matching row. When none exists, it returns a new unsaved Sport with
     * sportID 0 and no proto, so callers never get null.
     */
    public static Sport getSport(int sportID) {
        List<Sport> sports = SugarRecord.find(Sport.class, "SPORT_ID=?", Integer.toString(sportID));
        if (sports.size() > 0) {
            return sports.get(0);
        }

        return new Sport();
    }

    public static List<Sport> getSubSports(int sportID) {
        return SugarRecord.find(Sport.class, "SUB_SPORT_ID=?", Integer.toString(sportID));
    }

    public static List<Sport> getToBeAddedSports() {
        return SugarRecord.find(Sport.class, "TO_BE_ADDED=?", new String[]{"1"});
    }

    /**
     * Text is decoded from the proto's UTF-8 bytes.
     */
    private String getTranslationText(PbSportTranslation sportTranslation, int textLength) throws UnsupportedEncodingException {
        String translationText;
        boolean usingMediumTranslation = false;

        // A Les Mills sport (SportId.isLesMillsSport) gets its long text whenever one
        // exists, ahead of the requested medium length. Otherwise the order is medium (only when
        // requested), then long, then short.
        if (SportId.isLesMillsSport(sportID) && sportTranslation.hasLongText()) {
            translationText = sportTranslation.getLongText().getTextBytes().toStringUtf8();
        } else if (textLength == TEXT_LENGTH_MEDIUM && sportTranslation.hasMediumText()) {
            translationText = sportTranslation.getMediumText().getTextBytes().toStringUtf8();
            usingMediumTranslation = true;
        } else if (sportTranslation.hasLongText()) {
            translationText = sportTranslation.getLongText().getTextBytes().toStringUtf8();
        } else {
            translationText = sportTranslation.getShortText().getTextBytes().toStringUtf8();
        }

        // Only medium text gets a space after any period that is directly followed by a letter, so
        // "Ind.sport" becomes "Ind. sport".
        if (usingMediumTranslation) {
            return translationText.replaceAll("\\.([A-Za-z])", "\\. $1");
        } else {
            return translationText;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Sport) {
            Sport s = (Sport) o;
            return s.sportID == this.sportID;
        }

        return false;
    }

    public byte[] getIconImg() {
        return iconImg;
    }

    public byte[] getIconSif() {
        return iconSif;
    }

    /**
     * Lazy: the first call with a loaded proto copies the proto's parent identifier and saves the
     * record so it persists. If that value is zero or less, later calls read the proto again.
     */
    public int getParentSportId() {
        if (parentID <= 0) {
            ProtoEntity protoEntity = getSportProto();
            if (protoEntity != null) {
                PbSport sport = (PbSport) protoEntity.getProto();
                if (sport != null) {
                    parentID = sport.getParentIdentifier().getValue();
                    this.save();
                }
            }
        }

        return parentID;
    }

    public long getSportId() {
        return sportID;
    }

    public SportProto getSportProto() {
        return this.sportProto;
    }

    public int getSubSportId() {
        return subSportID;
    }

    public String getSubSportsUrl() {
        return subSportsUrl;
    }

    public String getTranslation() {
        return getTranslation(TEXT_LENGTH_DEFAULT);
    }

    public String getType() {
        return type;
    }

    public boolean isMultiSport() {
        PbSport sport = getPbSport();
        return sport != null && sport.getSportType() == PbSportType.SPORT_TYPE_MULTI_SPORT;
    }

    public boolean isSubSport() {
        PbSport sport = getPbSport();
        return sport != null && sport.getSportType() == PbSportType.SPORT_TYPE_SUB_SPORT;
    }

    public void setIconImg(byte[] iconImg) {
        this.iconImg = iconImg;
    }

    public void setIconSif(byte[] iconSif) {
        this.iconSif = iconSif;
    }

    public void setIconUrlImg(String iconUrlImg) {
        this.iconUrlImg = iconUrlImg;
    }

    public void setIconUrlSif(String iconUrlSif) {
        this.iconUrlSif = iconUrlSif;
    }

    /**
     * Expects sportProto to be non-null already. Parses the bytes, caches the parent id and saves
     * only the proto entity; the sync task saves the Sport itself afterwards.
     */
    public void setSportProto(byte[] protoBytes) {
        this.sportProto.sportID = sportID;
        this.sportProto.setProtoBytes(protoBytes);
        this.parentID = this.sportProto.getProto().getParentIdentifier().getValue();

        this.sportProto.save();

        Logger.debug("SportList", "parentId " + parentID + " added to the sport id " + sportID);
    }

    @Override
    public SyncTask syncTask() {
        return new SportSyncTask();
    }

    @Override
    public String toString() {
        return "Sport{" +
                "sportID=" + sportID +
                ", parentID=" + parentID +
                ", subSportID=" + subSportID +
                ", type='" + type + '\'' +
                ", iconUrlImg='" + iconUrlImg + '\'' +
                ", iconUrlSif='" + iconUrlSif + '\'' +
                ", subSportsUrl='" + subSportsUrl + '\'' +
                '}';
    }

    /**
     * Returns "" when no proto is loaded; the placeholder is used only when a proto exists but
     * yields no text.
     */
    public String getTranslation(int textLength) {
        ProtoEntity protoEntity = getSportProto();
        String translation = "";
        String currentLocaleLang;
        if (protoEntity != null) {
            PbSport sport = (PbSport) protoEntity.getProto();
            if (sport != null) {
                List<PbSportTranslation> translations = sport.getTranslationList();
                // The device language is mapped to the codes used in the proto, for example "nb"
                // to "no" and "in" to "id".
                currentLocaleLang = Locale.getDefault().getLanguage();
                if (currentLocaleLang.equalsIgnoreCase(NORWAY_SYSTEM_LOCALE)) {
                    currentLocaleLang = NORWAY_PROTO_LOCALE;
                } else if (currentLocaleLang.equalsIgnoreCase(CHINESE_SYSTEM_LOCALE)) {
                    currentLocaleLang = CHINESE_PROTO_LOCALE;
                } else if (currentLocaleLang.equalsIgnoreCase(INDONESIAN_SYSTEM_LOCALE)) {
                    currentLocaleLang = INDONESIAN_PROTO_LOCALE;
                }
                // The first translation whose language matches wins, even if its text turns out
                // empty.
                for (PbSportTranslation sportTranslation : translations) {
                    if (sportTranslation.getId().getLanguage().equalsIgnoreCase(currentLocaleLang)) {
                        try {
                            translation = getTranslationText(sportTranslation, textLength);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // An empty result, from no match, empty text or a decoding exception, falls back
                // to the English entry.
                if (translation.length() < 1) {
                    for (PbSportTranslation sportTranslation : translations) {
                        if (sportTranslation.getId().getLanguage().equalsIgnoreCase(ENGLISH_PROTO_LOCALE)) {
                            try {
                                translation = getTranslationText(sportTranslation, textLength);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                    if (translation.length() < 1) {
                        // Used when neither the device language nor English gives any text.
                        translation = BaseApplication.instance.getResources().getString(R.string.sport_name_placeholder);
                    }
                }

            }
        }
        return translation;
    }

    /**
     * The result starts as Success and becomes Failed only when no proto bytes arrive. Icons are
     * still fetched and the record is still saved in that case.
     */
    private class SportSyncTask extends LegacySyncTask {
        SyncTaskResult result = new SyncTaskResult.Success(false, false);

        /**
         * Blocks on the future so the listener holds the response before its bytes are read.
         * Request exceptions propagate out of call().
         */
        private byte[] getIconFromRemote(String remoteUrl) throws InterruptedException, ExecutionException {
            FlowListener listener = new FlowProtoListener();

            Future<?> f = remoteManager.request(remoteUrl, listener);
            f.get();

            HttpResponse response = (HttpResponse) listener.getResponse();
            return response.getBytes();
        }

        @Override
        public SyncTaskResult call() throws Exception {
            byte[] sportProtoData = null;
            // Download sport proto
            if (isRemoteAvailable) {
                FlowListener listener = new FlowProtoListener();
                Future<?> f = remoteManager.request(addTranslationParameter(getRemotePath()), listener);

                // Waiting here ensures byteResponse is read only after the request completes.
                f.get();

                HttpResponse byteResponse = (HttpResponse) listener.getResponse();
                sportProtoData = byteResponse.getBytes();
            }

            if (sportProtoData != null && sportProtoData.length > 0) {
                setSportProto(sportProtoData);
            } else {
                result = SyncTaskResult.Failed.INSTANCE;
            }

            // If icons are not downloaded and icon url not empty, download icons
            if ((iconImg == null || iconImg.length == 0) && iconUrlImg.length() > 0) {
                Logger.debug("SportList", "iconIMG == null, get icon from remote, url " + iconUrlImg);
                iconImg = getIconFromRemote(iconUrlImg);
            }
            if ((iconSif == null || iconSif.length == 0) && iconUrlSif.length() > 0) {
                Logger.debug("SportList", "iconSIF == null, get icon from remote, url " + iconUrlSif);
                iconSif = getIconFromRemote(iconUrlSif);
            }

            // save sport to DB
            Sport.this.save();

            return result;
        }

        @Override
        public String getName() {
            return "SportSyncTask";
        }
    }
}
