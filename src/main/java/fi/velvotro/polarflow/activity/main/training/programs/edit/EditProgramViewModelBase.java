package fi.velvotro.polarflow.activity.main.training.programs.edit;

import androidx.lifecycle.ViewModel;

/**
 * Empty base for the edit program view model; it adds nothing to ViewModel.
 */
public abstract class EditProgramViewModelBase extends ViewModel {
}
