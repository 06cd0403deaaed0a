/*
 * Declares two operations keyed by TargetType: one returns the duration range for that target
 * type, the other builds per-phase benefit targets for a chosen duration given in milliseconds.
 */
package fi.velvotro.polarmathsmart.trainingbenefit;

import fi.velvotro.polarmathsmart.trainingbenefit.targetmodel.PhasedBenefitTargets;
import fi.velvotro.polarmathsmart.trainingbenefit.targetmodel.TargetDuration;
import fi.velvotro.polarmathsmart.trainingbenefit.targetmodel.TargetType;

/**
 * Creates phased training benefit targets.
 */
public interface TrainingBenefitTargetCreator
{
    TargetDuration getTrainingTargetDuration(TargetType targetType);

    PhasedBenefitTargets createTrainingBenefitTarget(TargetType targetType, int targetDurationMillis) throws IllegalArgumentException;
}
