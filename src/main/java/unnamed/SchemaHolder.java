/*
 * Generic holder whose only state is a package-visible GeneratedMessageClass created fresh for
 * each holder.
 */
package unnamed;

public final class SchemaHolder<TResult> {
    final GeneratedMessageClass<TResult> generatedMessageSchema = new GeneratedMessageClass<>();
}
