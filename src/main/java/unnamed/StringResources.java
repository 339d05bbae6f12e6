/*
 * Looks up a string resource from inside a composition, using the Context that the composer
 * supplies.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class StringResources {

    public final static String getStringResource(int stringId, ComposerHandle composer) {
        // value unused; only the read matters
        composer.consume(
                (LocalValueKey) AndroidCompositionLocals_androidKt.e()
        );
        // Throws if the id names no string resource, because Resources.getString does.
        return ((Context) composer.consume(
                (LocalValueKey) AndroidCompositionLocals_androidKt.d()
        )).getResources().getString(stringId);
    }
}
