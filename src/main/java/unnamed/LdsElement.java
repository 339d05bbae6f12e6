package unnamed;

/** Base of the files of a driving licence chip's LDS (ISO/IEC 18013-2): DataGroupFile and LdsLogger. */
public abstract class LdsElement {
}
