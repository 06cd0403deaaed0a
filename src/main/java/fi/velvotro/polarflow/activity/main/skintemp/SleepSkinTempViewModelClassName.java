package fi.velvotro.polarflow.activity.main.skintemp;

/** Fully qualified class name of SleepSkinTempViewModel */
public abstract class SleepSkinTempViewModelClassName {
  public static String className = "fi.velvotro.polarflow.activity.main.skintemp.SleepSkinTempViewModel";
}
