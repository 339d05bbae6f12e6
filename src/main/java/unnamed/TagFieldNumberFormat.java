/*
 * Factory building a BasicFieldSet from a FieldSetSpec's code, fileSource, name and extra values.
 */
package unnamed;

public final class TagFieldNumberFormat implements FieldSetFactory {

  public TagFieldNumberFormat() {

  }

  @Override
  public final FieldSet create(FieldSetSpec options) {
    return new BasicFieldSet(options.code, options.fileSource, options.name, options.extra);
  }
}
