package fi.velvotro.polarflow.activity.main.nps;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.atp.AtpRateData;

/**
 * Static setter that assigns the survey state store straight into the activity's field.
 */
public abstract class NpsScoreActivityMembersInjector implements MembersInjector {
    public static void injectAtpRateData(NpsScoreActivity instance, AtpRateData atpRateData) {
        instance.atpRateData = atpRateData;
    }
}
