package unnamed

import org.jmrtd.jj2000.Bitmap

/**
 * A [Bitmap] composed from a grid of tiles.
 */
class ErrorContextAccess private constructor(
    bm: Bitmap,
    private val colCount: Int,
    private val rowCount: Int,
    private val tiles: Array<Array<Bitmap>>
) : Bitmap(bm.getPixels(), bm.getWidth(), bm.getHeight(), bm.getDepth(), bm.getPpi(), bm.isLossy(), bm.getBitRate()) {
    /**
     * @param width  Width of output bitmap
     * @param height Height of output bitmap
     * @param colCount Number of columns of tiles
     * @param rowCount    Number of rows of tiles
     * @param tiles 2D array of Tiles
     * @see IconCompatParcelizer.merge
     */
    constructor(
        width: Int,
        height: Int,
        colCount: Int,
        rowCount: Int,
        tiles: Array<Array<Bitmap>>
    ) : this(
        merge(width, height, colCount, rowCount, tiles),
        colCount,
        rowCount,
        tiles
    )

    override fun toString(): String {
        val buf = StringBuilder()
        buf.append("TiledBitmap [")
        buf.append("rowCount: ").append(rowCount)
        buf.append(", colCount: ").append(colCount)
        // tiles.size counts columns, since the first index is the column.
        buf.append(", tiles: ").append(tiles.size)
        buf.append(']')
        return buf.toString()
    }

    companion object IconCompatParcelizer {
        /**
         * Merges a set of bitmap slices into an [Bitmap] of given size.
         *
         * @param width  Width of output bitmap
         * @param height Height of output bitmap
         * @param nCol   Number of columns
         * @param nRow   Number of rows
         * @param tiles  2D array of bitmap. The first index is the column number, the second index
         * is the row number.
         */
        fun merge(
            width: Int,
            height: Int,
            nCol: Int,
            nRow: Int,
            tiles: Array<Array<Bitmap>>
        ): Bitmap {
            var destX = 0
            var destY = 0
            // Row-major output: 100x50 gives 5000 entries, and pixel (x, y) sits at y * width + x.
            val pixels = IntArray(width * height)
            // These defaults remain only when nRow or nCol is zero.
            var ppi = -1
            var isLossy = false
            var bitRate = -1.0
            var depth = 3
            // Process bitmaps one row at a time
            for (row in 0 until nRow) {
                var maxTileHeight = 0
                // Each row of tiles starts again at the left edge.
                destX = 0
                for (col in 0 until nCol) {
                    // Get bitmap
                    val tile = tiles[col][row]
                    val srcPixels = tile.getPixels()
                    // Get size
                    val tileWidth: Int = tile.getWidth()
                    val tileHeight: Int = tile.getHeight()

                    if (tileWidth > destY + width) {
                        val errMsg = StringBuilder("srcWidth = ").append(tileWidth)
                                .append(", destX = ").append(destX)
                                .append(", destY = ").append(destY)
                                .append(", destWidth = ").append(width)
                        throw IllegalArgumentException(errMsg.toString())
                    }
                    // Copy one line of pixels at a time
                    for (sy in 0 until tileHeight) {
                        val srcPos = sy * tileWidth
                        // For example, width 100, destY 40, destX 30, sy 2 gives 42 * 100 + 30 =
                        // 4230.
                        val destPos =
                            (sy + destY) * width + destX
                        // Throws IndexOutOfBoundsException if a tile runs past the end of the
                        // output array.
                        System.arraycopy(srcPixels, srcPos, pixels, destPos, tileWidth)
                    }
                    // Track the tallest tile of this row to advance the next row's y coordinate
                    if (tile.getHeight() > maxTileHeight) {
                        maxTileHeight = tile.getHeight()
                    }
                    // Parameters are taken from the last tile
                    depth = tile.getDepth()
                    bitRate = tile.getBitRate()
                    ppi = tile.getPpi()
                    // Unlike the other parameters, lossiness accumulates: the result is lossy if
                    // any tile is.
                    isLossy = isLossy or tile.isLossy()
                    destX += tile.getWidth()
                }
                destY += maxTileHeight
            }
            return Bitmap(pixels, width, height, depth, ppi, isLossy, bitRate)
        }
    }
}
