package unnamed;

/**
 * The OCR engine's frame accumulator: a grid of rows lines by columns characters in which every merged frame votes, cell by
 * cell, for the character it read there. frameCount counts the frames merged since the engine last started anew.
 */
public final class MrzFrameAccumulator
{
    public final int rows;
    public final int columns;
    public int frameCount;

    private final int[][][] votes;

    public MrzFrameAccumulator(int rows, int columns)
    {
        this.rows = rows;
        this.columns = columns;
        this.votes = new int[rows][columns][128];
    }

    /**
     * The character most frames read at (row, column); '?' while no frame read one there. On a tie the lower
     * character code wins.
     */
    public char winner(int row, int column)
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
    public void clearVotes()
    {
        for(int[][] row : votes)
            for(int[] cell : row)
                java.util.Arrays.fill(cell, 0);
    }

    /** Merges one frame; the placeholders '_' and '?' cast no vote. */
    public void merge(String[] lines)
    {
        for(int r = 0; r < rows; ++r)
        {
            for(int col = 0; col < columns; ++col)
            {
                final char ch = lines[r].charAt(col);
                if((ch != '_') && (ch != '?') && (ch < 128))
                    ++votes[r][col][ch];
            }
        }
        ++frameCount;
    }

    /** Per cell, the share of the merged frames that read the winning character. */
    public float[][] scores()
    {
        final float[][] scores = new float[rows][columns];
        for(int r = 0; r < rows; ++r)
        {
            for(int col = 0; col < columns; ++col)
            {
                final char best = winner(r, col);
                scores[r][col] = ((frameCount > 0) && (best != '?')) ? (votes[r][col][best] / (float) frameCount) : 0.0f;
            }
        }
        return scores;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        for(int r = 0; r < rows; ++r)
        {
            if(r > 0)
                builder.append(System.lineSeparator());
            for(int col = 0; col < columns; ++col)
                builder.append(winner(r, col));
        }
        return builder.toString();
    }
}
