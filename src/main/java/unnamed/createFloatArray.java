/*
 * Factory behind createIBinderSparseArray.API: buildClient casts the options to createBundle and
 * builds a createIBinderList with them, so options of any other type throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

final class createFloatArray extends hasNextPage.RemoteActionCompatParcelizer
{
    @Override
    public final hasNextPage.AudioAttributesCompatParcelizer buildClient(final Context context, final Looper looper, final ResponseWrap responseWrap, final Object options, final FreezableUtils freezableUtils, final BaseContentWrapper baseContentWrapper) {
        return new createIBinderList(context, looper, responseWrap, (createBundle)options, freezableUtils, baseContentWrapper);
    }
}
