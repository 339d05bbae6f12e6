package unnamed;

/**
 * The OCR engine's frame accumulator: a grid of a lines by e characters in which every merged frame votes, cell by
 * cell, for the character it read there. c counts the frames merged since the engine last started anew.
 */
public final class MrzFrameAccumulator
{
    public final int a;
    public final int e;
    public int c;

    private final int[][][] votes;

    public MrzFrameAccumulator(int rows, int columns)
    {
        this.a = rows;
        this.e = columns;
        this.votes = new int[rows][columns][128];
    }

    /**
     * The character most frames read at (row, column); '?' while no frame read one there. On a tie the lower
     * character code wins.
     */
    public char b(int row, int column)
    {
        final int[] cell = votes[row][column];
        char best = '?';
        int bestVotes = 0;
        for(int ch = 0; ch < cell.length; ++ch)
        {
            if(cell[ch] > bestVotes)
            {
                best = (char) ch;
                bestVotes = cell[ch];
            }
        }
        return best;
    }

    /** Drops the votes gathered so far. */
    public void a()
    {
        for(int[][] row : votes)
            for(int[] cell : row)
                java.util.Arrays.fill(cell, 0);
    }

    /** Merges one frame; the placeholders '_' and '?' cast no vote. */
    public void e(String[] lines)
    {
        for(int r = 0; r < a; ++r)
        {
            for(int col = 0; col < e; ++col)
            {
                final char ch = lines[r].charAt(col);
                if((ch != '_') && (ch != '?') && (ch < 128))
                    ++votes[r][col][ch];
            }
        }
        ++c;
    }

    /** Per cell, the share of the merged frames that read the winning character. */
    public float[][] c()
    {
        final float[][] scores = new float[a][e];
        for(int r = 0; r < a; ++r)
        {
            for(int col = 0; col < e; ++col)
            {
                final char best = b(r, col);
                scores[r][col] = ((c > 0) && (best != '?')) ? (votes[r][col][best] / (float) c) : 0.0f;
            }
        }
        return scores;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        for(int r = 0; r < a; ++r)
        {
            if(r > 0)
                builder.append(System.lineSeparator());
            for(int col = 0; col < e; ++col)
                builder.append(b(r, col));
        }
        return builder.toString();
    }
}
