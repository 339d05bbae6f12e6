/*
 * Interface extending getMultiScaleDecodingOptions with no methods of its own.
 */
package unnamed;

public interface getEnableQrAlignmentGrid extends getMultiScaleDecodingOptions {
}
