package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members. All behaviour comes from ViewModel.
 */
public final class AppViewModel extends ViewModel {

}
