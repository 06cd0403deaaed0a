package fi.velvotro.polarflow.activity.main.skintemp;

/** Fully qualified class name of SleepSkinTempViewModel */
public abstract class SleepSkinTempViewModelLookup {
  public static String className = "fi.velvotro.polarflow.activity.main.skintemp.SleepSkinTempViewModel";
}
