package fi.velvotro.polarflow.activity.main.training.programs.edit;

import androidx.lifecycle.T_2;

/**
 * Empty base for the edit program view model; it adds nothing to T_2.
 */
public abstract class EditProgramViewModelBase extends T_2 {
}
