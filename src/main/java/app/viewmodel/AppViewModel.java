package app.viewmodel;

import androidx.lifecycle.M_2;

/**
 * Declares no members. All behaviour comes from M_2.
 */
public final class AppViewModel extends M_2 {

}
