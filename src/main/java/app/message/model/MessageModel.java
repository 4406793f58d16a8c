/*
 * Holds the wrapper of the message on screen: show replaces it, clear drops it, and getWrapper
 * returns null before the first show and after clear.
 */
package app.message.model;

import com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers.WebViewBindingWrapper;

/**
 * The message on screen, if any.
 */
public class MessageModel {
    private WebViewBindingWrapper wrapper;

    public void show(WebViewBindingWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public WebViewBindingWrapper getWrapper() {
        return wrapper;
    }

    public void clear() {
        wrapper = null;
    }
}
