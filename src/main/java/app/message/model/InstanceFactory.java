/*
 * Supplies MessageModel objects through a dependency-injection Factory. The factory itself is one
 * shared instance, created lazily on the first getInstance call, while every get call builds a new
 * model.
 */
package app.message.model;

import com.google.firebase.inappmessaging.dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class InstanceFactory implements Factory<MessageModel> {
    // The nested holder class is initialized only when INSTANCE is first read, so the singleton is
    // created on the first getInstance call.
    public abstract static class InstanceHolder {
        public static final InstanceFactory INSTANCE = new InstanceFactory();
    }

    public static InstanceFactory getInstance() {
        return InstanceFactory.InstanceHolder.INSTANCE;
    }

    public static MessageModel createModel() {
        return new MessageModel();
    }

    // Delegates to createModel, so two get calls return two distinct MessageModel objects.
    @Override
    public MessageModel get() {
        return createModel();
    }
}
