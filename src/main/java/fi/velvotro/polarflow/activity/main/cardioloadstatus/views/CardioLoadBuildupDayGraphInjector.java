/*
 * Assigns the given training session repository adapter straight to the repository field of a
 * CardioLoadBuildupDayGraph through a static method, with no check on either argument.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;

public abstract class CardioLoadBuildupDayGraphInjector implements MembersInjector {
    public static void injectRepository(CardioLoadBuildupDayGraph cardioLoadBuildupDayGraph, TrainingSessionRepositoryCoroutineJavaAdapter repository) {
        cardioLoadBuildupDayGraph.repository = repository;
    }
}
