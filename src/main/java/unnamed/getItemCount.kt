/*
 * Defines converters that turn value types into vector holders of one, two or four components and
 * back, each built by createConverter, plus a linear interpolation helper. Integer-based types
 * become floats on the way in and are reduced back to integers on the way out.
 */
@file:JvmName("getItemCount")

package unnamed

val floatConverter: suppressLayout<Float, getCloseable> = createConverter(
    convertToVector = { getCloseable(it) },
    convertFromVector = { it.value }
)

val intConverter: suppressLayout<Int, getCloseable> = createConverter(
    convertToVector = { getCloseable(it.toFloat()) },
    convertFromVector = { it.value.toInt() }
)

val offsetConverter: suppressLayout<PredicatesObjectPredicate, getCloseable> = createConverter(
    convertToVector = { getCloseable(it.value) },
    convertFromVector = { PredicatesObjectPredicate(it.value) }
)

val rectConverter: suppressLayout<PredicatesInstanceOfPredicate, ViewModelProviderFactory> = createConverter(
    convertToVector = { ViewModelProviderFactory(it.x.value, it.y.value) },
    convertFromVector = { instanceOfPredicateOf(PredicatesObjectPredicate(it.v1), PredicatesObjectPredicate(it.v2)) }
)

val iconTintConverter: suppressLayout<setIconTint, ViewModelProviderFactory> = createConverter(
    convertToVector = { ViewModelProviderFactory(it.x, it.y) },
    convertFromVector = { iconTintOf(it.v1, it.v2) }
)

val iconGravityConverter: suppressLayout<setIconGravity, ViewModelProviderFactory> = createConverter(
    convertToVector = { ViewModelProviderFactory(it.x, it.y) },
    convertFromVector = { iconGravityOf(it.v1, it.v2) }
)

val intOffsetConverter: suppressLayout<PredicatesObjectPredicate1, ViewModelProviderFactory> = createConverter(
    convertToVector = { ViewModelProviderFactory(it.x.toFloat(), it.y.toFloat()) },
    convertFromVector = { objectPredicate1Of(Math.round(it.v1), Math.round(it.v2)) }
)

val subtypeConverter: suppressLayout<PredicatesSubtypeOfPredicate, ViewModelProviderFactory> = createConverter(
    convertToVector = { ViewModelProviderFactory(it.x.toFloat(), it.y.toFloat()) },
    convertFromVector = {
        subtypeOfPredicateOf(
            Math.round(it.v1).coerceAtLeast(0),
            Math.round(it.v2).coerceAtLeast(0)
        )
    }
)

val cornerRadiusConverter: suppressLayout<setCornerRadius, ViewModelStore> = createConverter(
    convertToVector = { ViewModelStore(it.left, it.top, it.right, it.bottom) },
    convertFromVector = { setCornerRadius(it.v1, it.v2, it.v3, it.v4) }
)

fun <T, V : clearlifecycle_viewmodel_release> createConverter(
    convertToVector: (T) -> V,
    convertFromVector: (V) -> T
): suppressLayout<T, V> {
    // Only fixes the type parameters; both functions go to createViewHolder unchanged.
    return createViewHolder(convertToVector, convertFromVector)
}

// Linear interpolation between start and stop.
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // Fraction 0 gives start and 1 gives stop; start 10, stop 20, fraction 0.25 gives 7.5 + 5 =
    // 12.5, and fractions outside 0..1 extrapolate.
    return start * (1.0f - fraction) + stop * fraction
}
