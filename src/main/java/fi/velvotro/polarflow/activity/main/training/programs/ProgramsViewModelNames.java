package fi.velvotro.polarflow.activity.main.training.programs;

public abstract class ProgramsViewModelNames {
  /** This is the fully qualified class name of ProgramsViewModel. */
  public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.training.programs.ProgramsViewModel";
}
