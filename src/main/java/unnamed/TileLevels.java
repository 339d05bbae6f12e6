/*
 * Wraps a TileSource and a DecodeSpec and answers TileLevelSource queries, mostly by passing them
 * straight to the source. The level set by setResolutionLevel feeds getCurrentLevel and
 * getLevelCount, and the spec's per-tile level chooses which level the tile counts use. The
 * minimum and maximum queries first find the smallest level count across every page of the root
 * and then let the source map that count.
 */
package unnamed;

public abstract class TileLevels implements TileLevelSource {

    private TileSource source;

    private DecodeSpec spec;
    protected int defaultLevel;
    protected int resolutionLevel;

    protected TileLevels(TileSource source, DecodeSpec spec) {
        this.source = source;
        this.spec = spec;
        // The default level is read from the spec once, at construction.
        this.defaultLevel = spec.levelSpec.getDefaultValue();
    }

    public final void setResolutionLevel(int level) {
        // Zero is accepted; a negative level throws and leaves the current level unchanged.
        if (level >= 0) {
            this.resolutionLevel = level;
            return;
        }
        throw new IllegalArgumentException("Resolution level index cannot be negative.");
    }

    @Override // unnamed.TileLevelSource
    public final int getMinimumLevel() {
        int root = this.source.getRootLevel();
        int pageCount = this.source.getPageCount();
        // 10000 serves as the starting bound; for example, pages with level counts 5, 3 and 4
        // yield 3, and with zero pages 10000 reaches the source unchanged.
        int lowest = 10000;
        for (int page = 0; page < pageCount; page++) {
            int levels = this.source.getComponentInfo(root, page).levelCount;
            if (levels < lowest) {
                lowest = levels;
            }
        }
        return this.source.getMinimumLevel(lowest);
    }

    @Override // unnamed.TileLevelSource
    public final int getMaximumLevel() {
        int root = this.source.getRootLevel();
        int pageCount = this.source.getPageCount();
        // This is the same scan as in getMinimumLevel; only the final source call differs.
        int lowest = 10000;
        for (int page = 0; page < pageCount; page++) {
            int levels = this.source.getComponentInfo(root, page).levelCount;
            if (levels < lowest) {
                lowest = levels;
            }
        }
        return this.source.getMaximumLevel(lowest);
    }

    @Override // unnamed.TileLevelSource
    public final int getCurrentLevel() {
        return this.source.getCurrentLevel(this.resolutionLevel);
    }

    @Override // unnamed.TileLevelSource
    public final int getLevelCount() {
        return this.source.getLevelCount(this.resolutionLevel);
    }

    @Override // unnamed.TileLevelSource
    public final int getPageCount() {
        return this.source.getPageCount();
    }

    @Override // unnamed.TileLevelSource
    public final int getLevelWidth(int index) {
        return this.source.getLevelWidth(index);
    }

    @Override // unnamed.TileLevelSource
    public final int getLevelHeight(int index) {
        return this.source.getLevelHeight(index);
    }

    public final int getTileWidth(int tile, int component) {
        // Looks up the level count for this tile and component and passes it to the source along
        // with both indices.
        int levels = this.source.getComponentInfo(tile, component).levelCount;
        return this.source.getTileWidth(tile, component, levels);
    }

    public final int getTileHeight(int tile, int component) {
        int levels = this.source.getComponentInfo(tile, component).levelCount;
        return this.source.getTileHeight(tile, component, levels);
    }

    @Override // unnamed.TileLevelSource
    public final int getTileCountX(int tile) {
        // The spec's level for this tile chooses which level's tile count the source returns.
        int level = this.spec.levelSpec.getTileValue(tile);
        return this.source.getTileCountX(tile, level);
    }

    @Override // unnamed.TileLevelSource
    public final int getTileCountY(int tile) {
        int level = this.spec.levelSpec.getTileValue(tile);
        return this.source.getTileCountY(tile, level);
    }

    @Override // unnamed.TileLevelSource
    public void setTileSize(int width, int height) {
        this.source.setTileSize(width, height);
    }

    @Override // unnamed.TileLevelSource
    public final int getRootLevel() {
        return this.source.getRootLevel();
    }

    @Override // unnamed.TileLevelSource
    public final int getTileIndex() {
        return this.source.getTileIndex();
    }

    @Override // unnamed.TileLevelSource
    public final int getLevelsPerPage() {
        return this.source.getLevelsPerPage();
    }

    @Override // unnamed.TileLevelSource
    public final TilePoint getLevelFor(TilePoint point) {
        return this.source.getLevelFor(point);
    }
}
