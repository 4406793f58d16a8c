// Stand-in for the dagger Factory that com.google.firebase:firebase-inappmessaging re-packages
// (not served by the registry): a provider of one type.
package com.google.firebase.inappmessaging.dagger.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
