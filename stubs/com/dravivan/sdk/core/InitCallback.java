// Stand-in for the Dravivan ad SDK (not served): the result of initialising.
package com.dravivan.sdk.core;

import com.dravivan.sdk.utils.error.InternalError;

public interface InitCallback {
    void onSuccess();

    void onError(InternalError error);
}
