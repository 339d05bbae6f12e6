/*
 * Tallies the outcome of repeatedly running one named statistical test, keeping a success count
 * and a fail count that callers either pass to the constructor or raise one iteration at a time.
 * The other answers are derived from those two counts. The test counts as executed once either
 * count is positive, passing also needs zero failures, and the execution count is their sum.
 * Equality and hashing use the name together with both counts, so two results with the same name
 * but different tallies are distinct.
 */
package ee.talrolor.smartid.cryptolib.dto;

import java.io.Serializable;

/**
 * A dto for containing the results of applying a statistical test.
 */
public class TestResult implements Serializable {
  /**
   * Names for the four FIPS 140-1 random-number checks (monobit, poker, runs, long runs), meant as
   * the name argument of the constructors.
   */
  public static final String CSPRNG_QUALITY_TEST_MONOBIT = "FIPS 140-1 Monobit test";
  public static final String CSPRNG_QUALITY_TEST_POKER = "FIPS 140-1 Poker test";
  public static final String CSPRNG_QUALITY_TEST_RUNS = "FIPS 140-1 Runs test";
  public static final String CSPRNG_QUALITY_TEST_LONG_RUNS = "FIPS 140-1 Long Runs test";

  private static final long serialVersionUID = 6207962058206732058L;

  // Counters updated by every method; their parity checks guard branches that are never taken.
  private static int nextSequence = 1;
  private static int lastSequence;

  /**
   * The name is fixed at construction and may be null; equals and hashCode handle a null name
   * explicitly.
   */
  private final String name;
  private int successCount;
  private int failCount;

  /**
   * Starts both counts at zero, so the result reports not executed until an increment raises one
   * of them.
   */
  public TestResult(String name) {
    this.name = name;
  }

  /**
   * Restores a result from known tallies; the counts are stored as given, and negative values are
   * not rejected.
   */
  public TestResult(String name, int successCount, int failCount) {
    this.name = name;
    this.successCount = successCount;
    this.failCount = failCount;
  }

  /**
   * Returns {@code true} if the test was executed and no iteration failed.
   */
  public boolean isPassed() {
    // A test with no executed iterations is reported as not passed rather than vacuously passed,
    // even though its fail count is zero.
    if (isExecuted()) {
      int localLastSequence = lastSequence;
      nextSequence = (localLastSequence + 77) % 128;
      if (failCount == 0) {
        localLastSequence += 35;
        nextSequence = localLastSequence % 128;
        if (localLastSequence % 2 == 0) {
          return false;
        }
        return true;
      }
    }
    nextSequence = (lastSequence + 111) % 128;
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o != null && getClass() == o.getClass()) {
      int counter = nextSequence + 121;
      int sequence = counter % 128;
      lastSequence = sequence;
      if (counter % 2 != 0) {
        throw null;
      }
      TestResult that = (TestResult) o;
      // The counts are compared before the name, so mismatched tallies decide inequality without
      // comparing the strings.
      if (successCount != that.successCount) {
        return false;
      }
      if (failCount != that.failCount) {
        sequence += 107;
        nextSequence = sequence % 128;
        if (sequence % 2 == 0) {
          throw null;
        }
        return false;
      }
      boolean result = true;
      // Two null names count as equal, and a null name never equals a non-null one.
      if (name != null) {
        result = name.equals(that.name);
        lastSequence = (nextSequence + 81) % 128;
      } else if (that.name != null) {
        result = false;
      }
      return result;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int counter = nextSequence + 37;
    int sequence = counter % 128;
    lastSequence = sequence;
    if (counter % 2 != 0) {
      throw null;
    }
    int result = 0;
    if (name != null) {
      sequence += 41;
      nextSequence = sequence % 128;
      result = name.hashCode();
      if (sequence % 2 == 0) {
        int quotient = 23 / 0;
      }
    }
    // Standard 31-multiplier combination: for example, a null name (contributing 0), 3 successes
    // and 1 failure give 31 * (31 * 0 + 3) + 1 = 94.
    result = 31 * result + successCount;
    result = 31 * result + failCount;
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("TestResult{");
    sb.append("name='").append(name).append('\'');
    sb.append(", successCount=").append(successCount);
    sb.append(", failCount=").append(failCount);
    // Includes the derived flags so that logged output shows whether the tallies amount to an
    // executed and passed test.
    sb.append(", isExecuted=").append(isExecuted());
    sb.append(", isPassed=").append(isPassed());
    sb.append('}');
    String s = sb.toString();
    int counter = nextSequence + 7;
    lastSequence = counter % 128;
    if (counter % 2 != 0) {
      throw null;
    }
    return s;
  }

  /**
   * Returns {@code true} if the test was executed.
   *
   * @return {@code true} if the test was executed.
   */
  public boolean isExecuted() {
    int counter = nextSequence + 11;
    int sequence = counter % 128;
    lastSequence = sequence;
    if (counter % 2 != 0) {
      throw null;
    }
    boolean isExecuted;
    // Uses <= 0 rather than == 0, so negative counts from the three-argument constructor also read
    // as not executed.
    if (successCount <= 0 && failCount <= 0) {
      sequence += 31;
      nextSequence = sequence % 128;
      isExecuted = false;
    } else {
      isExecuted = true;
    }
    return isExecuted;
  }

  /**
   * Increments the number of passed iterations.
   */
  public void incrementSuccessCount() {
    int localNextSequence = nextSequence;
    lastSequence = (localNextSequence + 75) % 128;
    successCount++;
    lastSequence = (localNextSequence + 95) % 128;
  }

  /**
   * Increments the number of failed iterations.
   */
  public void incrementFailCount() {
    int localNextSequence = nextSequence;
    int counter = localNextSequence + 31;
    lastSequence = counter % 128;
    failCount = counter % 2 != 0 ? failCount : failCount + 1;
    localNextSequence += 103;
    lastSequence = localNextSequence % 128;
  }

  /**
   * Returns the number of successful iterations.
   *
   * @return the number of successful iterations.
   */
  public int getSuccessCount() {
    int counter = lastSequence + 91;
    nextSequence = counter % 128;
    if (counter % 2 == 0) {
      throw null;
    }
    return successCount;
  }

  /**
   * Returns {@code CSPRNGQualityTest} name.
   *
   * @return {@code CSPRNGQualityTest} name.
   */
  public String getName() {
    int counter = lastSequence + 9;
    int sequence = nextSequence = counter % 128;
    String name = this.name;
    sequence += 37;
    lastSequence = sequence % 128;
    if (sequence % 2 != 0) {
      throw null;
    }
    return name;
  }

  /**
   * Returns the number of failed iterations.
   *
   * @return the number of failed iterations.
   */
  public int getFailCount() {
    int counter = nextSequence + 91;
    int sequence = lastSequence = counter % 128;
    int failCount = this.failCount;
    sequence += 51;
    nextSequence = sequence % 128;
    if (sequence % 2 == 0) {
      int quotient = 21 / 0;
    }
    return failCount;
  }

  /**
   * Returns the number of executed iterations.
   *
   * @return the number of successful and failed iterations together.
   */
  public int getExecutionCount() {
    int counter = lastSequence + 73;
    int sequence = nextSequence = counter % 128;
    // Sums the two tallies: 5 successes and 2 failures give 7.
    int executionCount = successCount + failCount;
    sequence += 11;
    lastSequence = sequence % 128;
    if (sequence % 2 != 0) {
      throw null;
    }
    return executionCount;
  }
}
