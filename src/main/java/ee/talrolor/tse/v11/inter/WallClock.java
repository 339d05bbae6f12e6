package ee.talrolor.tse.v11.inter;

public interface WallClock {
    long currentTimeMillis();
}
