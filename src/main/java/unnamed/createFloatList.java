/*
 * Factory behind createIBinderArray.API: buildClient builds a createDoubleArray from the context,
 * looper and callbacks, ignoring the options argument.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class createFloatList extends hasNextPage.RemoteActionCompatParcelizer
{
    @Override
    public final hasNextPage.AudioAttributesCompatParcelizer buildClient(final Context context, final Looper looper, final ResponseWrap responseWrap, final Object options, final FreezableUtils freezableUtils, final BaseContentWrapper baseContentWrapper) {
        return new createDoubleArray(context, looper, responseWrap, freezableUtils, baseContentWrapper);
    }
}
