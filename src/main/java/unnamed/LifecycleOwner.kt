/*
 * curve maps a ValueSpace to a two-way converter. Forward converts a PackedValue into the working
 * space and keeps its w, x, y and z. Back clamps v2 and v1 to 0..1 and v3 and v4 to -0.5..0.5. It
 * passes them in the order v2, v3, v4, v1, then converts into the given space.
 */
@file:JvmName("LifecycleOwner")

package unnamed

import kotlin.jvm.functions.Function1

val curve: Function1<ValueSpace, Converter<PackedValue, ViewModelStore>> =
    { space: ValueSpace ->
        Converters.of(
            { value: PackedValue ->
                val converted = value.convert(ValueSpaces.workingSpace())
                ViewModelStore(converted.w, converted.x, converted.y, converted.z)
            },
            { vector: ViewModelStore ->
                PackedValues.create(
                    vector.v2.coerceIn(0f, 1f),
                    vector.v3.coerceIn(-0.5f, 0.5f),
                    vector.v4.coerceIn(-0.5f, 0.5f),
                    vector.v1.coerceIn(0f, 1f),
                    ValueSpaces.workingSpace()
                ).convert(space)
            }
        )
    }
