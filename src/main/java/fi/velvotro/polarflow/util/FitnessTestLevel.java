/*
 * Maps an OwnIndex value to one of seven fitness levels and a localized label. The public
 * constructor loads per-user exclusive upper limits from the stored physical information through a
 * Hilt entry point, plus a string array of level texts. The constructor chain checks both sizes
 * before sorting the limits. getLevelForValue binary-searches the sorted limits to pick the enum
 * constant, and getText indexes the texts by that constant's ordinal.
 */
package fi.velvotro.polarflow.util;

import android.content.res.Resources;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarmathadt.ExerciseDataCalculator;
import fi.velvotro.polarmathadt.UserData;

import dagger.hilt.android.EntryPointAccessors;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Utility class for translating OwnIndex values to actual fitness level name and text.
 * </p>
 */
public final class FitnessTestLevel
{
    /**
     * Ordered from lowest to highest; the ordinal is both the level index computed from the limit
     * search and the index into the texts array.
     */
    public enum FitnessLevel
    {
        FITNESS_LEVEL_VERY_LOW,
        FITNESS_LEVEL_LOW,
        FITNESS_LEVEL_FAIR,
        FITNESS_LEVEL_MODERATE,
        FITNESS_LEVEL_GOOD,
        FITNESS_LEVEL_VERY_GOOD,
        FITNESS_LEVEL_ELITE
    }

    public interface LocalPhysicalInfoProvider {
        PhysicalInformationCoroutineJavaAdapter getPhysicalInformationAdapter();
    }

    /** Should be in sync with the FitnessLevel enum. */
    private static final FitnessLevel[] levels = FitnessLevel.values();

    /** OwnIndex class upper limits. This is used for binary search. Note that our level limits are varying
     *  per user. */
    private final List limits;

    /** Localized texts for levels. */
    private final String[] texts;

    public FitnessTestLevel( final Resources resources )
    {
        this( loadLimits(), loadTexts( resources ) );
    }

    FitnessTestLevel( final List limits, final String[] texts )
    {
        this( limits, texts, validateConfiguration( limits, texts ) );
    }

    /**
     * Exists so validation can run inside the this(...) call before the sort and field
     * assignments, since a constructor must call this(...) first; the Void argument is unused.
     */
    private FitnessTestLevel( final List limits, final String[] texts, final Void isIgnored )
    {
        Collections.sort( limits );
        this.limits = limits;
        Logger.debug( "FitnessTestLevel", "limits: " + limits );
        this.texts = texts;
        Logger.debug( "FitnessTestLevel", "texts: " + Arrays.toString( texts ) );
    }


    private static Void validateConfiguration( final List limits, final String[] texts )
    {
        // Six limits separate seven levels, and one text is needed per level. When there is no
        // user data, loadLimits returns an empty list, which fails this check, so construction
        // throws.
        if ( limits.size() != levels.length - 1 )
        {
            throw new RuntimeException( "invalid configuration, fitness test limits" );
        }
        if ( texts.length != levels.length )
        {
            throw new RuntimeException( "invalid configuration, fitness test resources" );
        }
        return null;
    }

    private static List loadLimits() {
        LocalPhysicalInfoProvider provider = EntryPointAccessors.fromApplication(BaseApplication.r, LocalPhysicalInfoProvider.class);
        PhysicalInformation physicalInformation = provider.getPhysicalInformationAdapter().getLocalPhysicalInformation();
        UserData userData = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physicalInformation);

        if (userData == null) {
            Logger.warn("FitnessTestLevel", "UserData was null, returning empty limits");
            return Collections.emptyList();
        } else {
            ExerciseDataCalculator calculator = ExerciseDataCalculator.exerciseDataCalculatorWithUserData(userData);
            return calculator.getOwnindexClassExclusiveUpperLimits();
        }
    }

    private static String[] loadTexts( final Resources resources )
    {
        return resources.getStringArray( R.array.fitness_levels );
    }

    public FitnessLevel getLevelForValue( final int value )
    {
        final int i = Collections.binarySearch( limits, Integer.valueOf( value ) );
        // number of levels below or equal to the corresponding level of limits[i]
        final int level = i < 0 ? -(i + 1) : (i + 1);
        return levels[level];
    }

    public String getText( final FitnessLevel level )
    {
        // The texts array must follow enum order, because the ordinal is used directly as the
        // index.
        return texts[level.ordinal()];
    }

}
