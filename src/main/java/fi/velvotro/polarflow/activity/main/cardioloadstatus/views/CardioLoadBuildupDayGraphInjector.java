package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import f5.a_2;

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;

public abstract class CardioLoadBuildupDayGraphInjector implements a_2 {
    public static void injectRepository(CardioLoadBuildupDayGraph cardioLoadBuildupDayGraph, TrainingSessionRepositoryCoroutineJavaAdapter repository) {
        // Sets the repository field directly, so callers must pass a ready adapter before the
        // graph uses it.
        cardioLoadBuildupDayGraph.trainingSessionRepository = repository;
    }
}
