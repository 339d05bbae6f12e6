/*
 * Abstract value with a version, name and optional flag; create returns a builder preset to the
 * given name, optional true and version 1, which callers may override before build.
 */
package unnamed;

public abstract class ModuleFaceOption {
    public static ModuleFaceOptionBuilder create(String name) {
        AutoValue_ModuleFaceOption_Builder builder = new AutoValue_ModuleFaceOption_Builder();
        builder.setName(name);
        builder.setOptional(true);
        builder.setVersion(1);
        return builder;
    }


    public abstract int getVersion();

    public abstract String getName();

    public abstract boolean isOptional();
}
