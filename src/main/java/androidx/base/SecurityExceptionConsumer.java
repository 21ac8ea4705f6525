/*
 * Singleton consumer that turns each string it receives into a thrown SecurityException with that
 * string as its message.
 */
package androidx.base;

import androidx.core.util.Consumer;

public final class SecurityExceptionConsumer implements Consumer {
    public static final SecurityExceptionConsumer INSTANCE = new SecurityExceptionConsumer();

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        throw new SecurityException(str);
    }
}
