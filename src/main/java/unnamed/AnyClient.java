/*
 * Immutable key built from a hasNextPage, a channel interface, a name and a UserHandle through the
 * static of factory. equals compares the four fields pairwise with null-aware equality. hashCode
 * returns a hash computed once in the constructor from the same four fields, so equal instances
 * hash alike and can serve as map or set keys.
 */
package unnamed;

import android.os.UserHandle;

import java.util.Arrays;

public final class AnyClient<O extends hasNextPage.INotificationSideChannel> {
    public final hasNextPage page;
    /**
     * Cached at construction; every field it covers is final, so the references it was computed
     * from never change.
     */
    private final int hash;
    private final String name;
    private final hasNextPage.INotificationSideChannel channel;
    private final UserHandle handle;

    private AnyClient(hasNextPage page, hasNextPage.INotificationSideChannel channel, String name, UserHandle handle) {
        this.page = page;
        this.channel = channel;
        this.name = name;
        this.handle = handle;
        // Two clients with equal page, channel, name and handle give equal arrays, so
        // Arrays.hashCode returns the same number, which keeps hashCode consistent with equals.
        this.hash = Arrays.hashCode(new Object[]{page, channel, name, handle});
    }

    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        if (otherObj == this) {
            return true;
        }
        if (!(otherObj instanceof AnyClient)) {
            return false;
        }
        AnyClient other = (AnyClient) otherObj;
        // Each field passes if both sides hold the same reference, which covers both being null,
        // or if this side is non-null and equals the other; the first failing field returns false.
        if (!(this.page == other.page || (this.page != null && this.page.equals(other.page)))) {
            return false;
        }
        if (!(this.channel == other.channel || (this.channel != null && this.channel.equals(other.channel)))) {
            return false;
        }
        if (!(this.name == other.name || (this.name != null && this.name.equals(other.name)))) {
            return false;
        }
        if (this.handle == other.handle || (this.handle != null && this.handle.equals(other.handle))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    /**
     * The type parameter O ties the channel interface's type to the service's type argument at the
     * call site; the stored fields keep only the bound type.
     */
    public static <O extends hasNextPage.INotificationSideChannel> AnyClient<O> of(hasNextPage<O> service, O channelInterface, String packageName, UserHandle userHandle) {
        return new AnyClient<>(service, channelInterface, packageName, userHandle);
    }
}
