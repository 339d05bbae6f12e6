/*
 * Subclassing TypeToken keeps String as the type argument, which selectStorage reads through type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringTypeToken: TypeToken<String>() {
    }
