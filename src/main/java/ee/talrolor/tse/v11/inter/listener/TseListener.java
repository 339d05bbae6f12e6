package ee.talrolor.tse.v11.inter.listener;

/** Marker of every listener that the TSE hands a result to under a tag. */
public interface TseListener {
}
