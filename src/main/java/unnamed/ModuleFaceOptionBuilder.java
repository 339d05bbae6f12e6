/*
 * Builder contract whose setters return the builder for chaining; it has no name setter, so the
 * name comes only from ModuleFaceOption.create.
 */
package unnamed;

public abstract class ModuleFaceOptionBuilder {

    public abstract ModuleFaceOptionBuilder setVersion( int version);

    public abstract ModuleFaceOptionBuilder setOptional( boolean optional);

    public abstract ModuleFaceOption build();
}
