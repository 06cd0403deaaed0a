package injection;

import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadBuildupDayGraph;

/**
 * The injector that the generated component implements for CardioLoadBuildupDayGraph; {@link fi.velvotro.polarflow.AppGraph} serves it.
 */
public interface CardioLoadBuildupDayGraphGeneratedInjector {
    void injectCardioLoadBuildupDayGraph(CardioLoadBuildupDayGraph instance);
}
