/*
 * Maps a type descriptor to the storage mode a format uses: polymorphic, list, map or plain
 * object.
 */
package unnamed

internal fun FormatContext.resolveKind(properties: TypeDescriptor): StorageMode {
    return when (val done = properties.getKind()) {
        is PolyKind -> StorageMode.POLY_OBJ
        CollectionKind.ListKind -> StorageMode.LIST
        // The map's key type, parameter 0 after unwrapping, decides the mode: scalar or enum keys
        // keep MAP, and any other key is written as a LIST when config allows complex keys or is
        // rejected with an error.
        CollectionKind.MapKind -> {
            val propertyDescriptor = properties.getParameter(0).unwrapProperties(providers)
            when (val kind = propertyDescriptor.getKind()) {
                is ScalarKind, TypeKind.Enumerated -> StorageMode.MAP
                else -> {
                    if (config.allowComplexMapKeys) StorageMode.LIST
                    else throw KeyErrors.invalidKeyKind(
                        propertyDescriptor
                    )
                }
            }
        }

        else -> StorageMode.OBJ
    }
}

internal fun TypeDescriptor.unwrapProperties(
    worker: ProviderLookup
): TypeDescriptor {
    return when {
        // Deferred descriptors are resolved through the DeferredTypes call and unwrapped further;
        // arrays recurse into their element type.
        getKind() == TypeKind.Deferred -> {
            // If DeferredTypes returns null, the deferred descriptor itself is returned unchanged.
            DeferredTypes.unwrapProperties(worker, this)?.unwrapProperties(worker) ?: this
        }
        isArray() -> getParameter(0).unwrapProperties(worker)
        else -> this
    }
}
