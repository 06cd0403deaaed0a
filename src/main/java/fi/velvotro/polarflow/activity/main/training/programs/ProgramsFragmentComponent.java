/*
 * Component contract that injects dependencies into a given ProgramsFragment instance.
 */
package fi.velvotro.polarflow.activity.main.training.programs;

public interface ProgramsFragmentComponent {
    public void injectFragment(ProgramsFragment fragment);
}
