/*
 * Chooses the output sizes a camera output may use. getSupportedSizes returns the config's custom
 * sizes if set, hands the sorted sizes for the input format to SizeCalculator when no
 * ResolutionFilter is set, or else runs filterSizes: group sizes by aspect ratio, order the groups
 * around a target ratio, cap sizes by area, apply the SizeRule to each group, flatten without
 * duplicates and run the optional SizeFilter. The size limits and reference aspect ratio are fixed
 * at construction and shared by both paths.
 */
package unnamed;

import android.util.Pair;
import android.util.Rational;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SizeResolver {
    private final OutputSizeSource sizeSource;
    private final int maxWidth;
    private final int maxHeight;
    /**
     * Reference ratio for orientation and group ordering; null when none was given and format 256
     * reports no sizes.
     */
    private final Rational aspectRatio;
    private final SizeCalculator sizeCalculator;


    /**
     * An explicit size gives the reference ratio directly; otherwise the largest size for format
     * 256, by SizeComparator, supplies it. The ratio is set before the SizeCalculator is built,
     * which receives the same value.
     */
    public SizeResolver(OutputSizeSource sizeSource, android.util.Size aspectRatio) {
        this.sizeSource = sizeSource;
        this.maxWidth = this.sizeSource.getMaxWidth();
        this.maxHeight = this.sizeSource.getMaxHeight();
        if (aspectRatio != null) {
            this.aspectRatio = new Rational(aspectRatio.getWidth(), aspectRatio.getHeight());
        } else {
            List<android.util.Size> sizes = this.sizeSource.getOutputSizes(256);
            if (sizes.isEmpty()) {
                this.aspectRatio = null;
            } else {
                android.util.Size largestSize = Collections.max(sizes, new SizeComparator());
                this.aspectRatio = new Rational(largestSize.getWidth(), largestSize.getHeight());
            }
        }
        this.sizeCalculator = new SizeCalculator(this.sizeSource, this.aspectRatio);
    }

    /**
     * Throws ClassCastException unless the settings are an ImageOutputConfig; non-null custom
     * sizes skip all sorting and filtering.
     */
    public final List<android.util.Size> getSupportedSizes(OutputConfig<?> cameraSettings) {
        ImageOutputConfig config = (ImageOutputConfig)cameraSettings;
        List<android.util.Size> configSizes = config.getCustomSizes();
        if (configSizes != null) {
            return configSizes;
        }
        ResolutionFilter resolutionFilter = config.getResolutionFilter();
        List<Pair<Integer, android.util.Size[]>> inputOutputFormatsMap = config.getSupportedFormatSizes();
        int imageFormat = cameraSettings.getInputFormat();
        List<android.util.Size> sizes = this.getSortedOutputSizes(inputOutputFormatsMap, imageFormat);
        boolean isResolution = (resolutionFilter == null);
        if (isResolution) {
            return this.sizeCalculator.calculate(sizes, cameraSettings);
        } else {
            android.util.Size defaultSize = config.getMaxSize();
            int maxResolution = config.getMaxResolution(0);
            if (!cameraSettings.isHighResolutionDisabled()) {
                sizes = this.addHighResolutionSizes(sizes, resolutionFilter, cameraSettings.getInputFormat());
            }
            // The filter used here comes from getEffectiveResolutionFilter; the resolutionFilter
            // read above only chooses the path and the high-resolution mode.
            return filterSizes(config.getEffectiveResolutionFilter(), sizes, defaultSize, maxResolution, this.aspectRatio, this.maxWidth, this.maxHeight);
        }
    }

    /**
     * resolutionFilter must be non-null since its fields are read directly; a null targetSize
     * skips the area cap. The group lists are changed in place by each step.
     */
    public static List<android.util.Size> filterSizes(ResolutionFilter resolutionFilter, List<android.util.Size> supportedSizes, android.util.Size targetSize, int maxResolution, Rational aspectRatio, int maxWidth, int maxHeight) {
        LinkedHashMap<Rational, List<android.util.Size>> sizeGroups = groupByAspectRatio(supportedSizes, resolutionFilter.transition, aspectRatio);
        if (targetSize != null) {
            removeLargerSizes(sizeGroups, targetSize);
        }
        applyRequestCode(sizeGroups, resolutionFilter.requestCode);
        List<android.util.Size> sizes = new ArrayList<>();
        // A size can sit in several ratio groups, so the contains check keeps only its first
        // appearance, in group order and then in-group order.
        for (List<android.util.Size> group : sizeGroups.values()) {
            for (android.util.Size size : group) {
                if (!sizes.contains(size)) {
                    sizes.add(size);
                }
            }
        }

        return applyFilter(sizes, resolutionFilter.sizeSource, maxResolution, maxWidth, maxHeight);
    }

    /**
     * Uses the first pair whose format equals imageFormat; a null map, no matching pair or a null
     * size array falls back to the source's sizes for that format.
     */
    private List<android.util.Size> getSortedOutputSizes(List<Pair<Integer, android.util.Size[]>> inputOutputFormatsMap, int imageFormat) {
        android.util.Size[] sizes = null;

        if (inputOutputFormatsMap != null) {
            for (Pair<Integer, android.util.Size[]> entry : inputOutputFormatsMap) {
                if ((Integer)entry.first == imageFormat) {
                    sizes = (android.util.Size[])entry.second;
                    break;
                }
            }
        }

        List<android.util.Size> result = null;

        if (sizes != null) {
            result = Arrays.asList(sizes);
        }

        if (result == null) {
            result = this.sizeSource.getOutputSizes(imageFormat);
        }

        // Copied before sorting so the config's array behind Arrays.asList and the source's list
        // keep their own order.
        List<android.util.Size> sortedResult = new ArrayList<>(result);
        Collections.sort(sortedResult, new SizeComparator(true));
        if (sortedResult.isEmpty()) {
            return sortedResult;
        } else {
            return sortedResult;
        }
    }

    private List<android.util.Size> addHighResolutionSizes(List<android.util.Size> supportedOutputSizes, ResolutionFilter resolutionFilter, int imageFormat) {
        // Only mode 1 merges the high-resolution sizes and re-sorts; duplicates stay here and are
        // dropped when filterSizes flattens the groups.
        if (resolutionFilter.mode == 1) {
            List<android.util.Size> highResolutionSizes = new ArrayList<>();
            highResolutionSizes.addAll(supportedOutputSizes);
            highResolutionSizes.addAll(this.sizeSource.getHighResolutionOutputSizes(imageFormat));
            Collections.sort(highResolutionSizes, new SizeComparator(true));
            return highResolutionSizes;
        } else {
            return supportedOutputSizes;
        }
    }

    private static LinkedHashMap<Rational, List<android.util.Size>> groupByAspectRatio(List<android.util.Size> sizes, RatioPreference priority, Rational aspectRatio) {
        // Group sizes by aspect ratios
        Map<Rational, List<android.util.Size>> sizeGroups = groupSizes(sizes);
        // Landscape is assumed with no reference ratio; 4/3 gives 4 >= 3, landscape, 3/4 gives
        // portrait, and 1/1 counts as landscape.
        boolean isLandscape = true;

        if (aspectRatio != null) {
            int numerator = aspectRatio.getNumerator();

            int denominator = aspectRatio.getDenominator();
            isLandscape = (numerator >= denominator);
        }
        Rational targetRatio = ratioFor(priority.ratio, isLandscape);
        // fallbackRule 0 keeps only the group equal to the target; keys are copied so removal does
        // not disturb iteration. If priority.ratio is neither 0 nor 1 the target is null and every
        // group is removed.
        if (priority.fallbackRule == 0) {
            targetRatio = ratioFor(priority.ratio, isLandscape);
            List<Rational> ratios = new ArrayList<>(sizeGroups.keySet());
            for (Rational ratio : ratios) {
                if (!ratio.equals(targetRatio)) {
                    sizeGroups.remove(ratio);
                }
            }
        }
        List<Rational> keys = new ArrayList<>(sizeGroups.keySet());
        AspectRatios.RatioComparator comparator = new AspectRatios.RatioComparator(targetRatio, aspectRatio);
        Collections.sort(keys, comparator);

        // The LinkedHashMap keeps the comparator's order, which sets the order of the final
        // flattened list.
        LinkedHashMap<Rational, List<android.util.Size>> sortedGroups = new LinkedHashMap<>();
        for (Rational key : keys) {
            sortedGroups.put(key, sizeGroups.get(key));
        }
        return sortedGroups;
    }

    private static void applyRequestCode(LinkedHashMap<Rational, List<android.util.Size>> sizesByAspectRatio, SizeRule requestCode) {
        if (requestCode != null) {
            for (Rational key : sizesByAspectRatio.keySet()) {
                List<android.util.Size> sizes = sizesByAspectRatio.get(key);
                if (!sizes.isEmpty()) {
                    int mode = requestCode.mode;
                    // SizeRule does not override equals, so only the NONE instance itself is
                    // skipped here.
                    if (!requestCode.equals(SizeRule.NONE)) {
                        android.util.Size targetSize = requestCode.size;

                        // Mode 0 keeps only the exact target size if present, 1 and 2 trim below
                        // the target keeping or dropping the cut sizes, 3 and 4 do the same above
                        // it; other modes leave the group unchanged.
                        switch (mode) {
                            case 0:
                                boolean isIncluded = sizes.contains(targetSize);
                                sizes.clear();
                                if (isIncluded) {
                                    sizes.add(targetSize);
                                }
                                break;
                            case 1:
                                trimBelow(sizes, targetSize, true);
                                break;
                            case 2:
                                trimBelow(sizes, targetSize, false);
                                break;
                            case 3:
                                trimAbove(sizes, targetSize, true);
                                break;
                            case 4:
                                trimAbove(sizes, targetSize, false);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps sizes whose area is at most the target's, equal areas included, in original order;
     * each list is refilled in place so the map holds the result.
     */
    private static void removeLargerSizes(LinkedHashMap<Rational, List<android.util.Size>> sizesByAspectRatio, android.util.Size targetSize) {
        int targetArea = SizeMath.area(targetSize);

        for (Rational key : sizesByAspectRatio.keySet()) {
            List<android.util.Size> sizes = sizesByAspectRatio.get(key);
            List<android.util.Size> smallerSizes = new ArrayList<>();

            for (android.util.Size size : sizes) {
                if (SizeMath.area(size) <= targetArea) {
                    smallerSizes.add(size);
                }
            }
            sizes.clear();
            sizes.addAll(smallerSizes);
        }
    }

    /**
     * With no SizeFilter the list passes through unchanged. The filter gets a copy, and its result
     * must be a subset of the input or IllegalArgumentException is thrown; an empty result passes.
     */
    private static List<android.util.Size> applyFilter(List<android.util.Size> sizes, SizeFilter sizeFilter, int maxResolution, int maxWidth, int maxHeight) {
        if (sizeFilter == null) {
            return sizes;
        } else {
            // rotationDegrees comes from OrientationMath using the normalized maxResolution,
            // maxWidth, and whether maxHeight equals 1.
            int rotationDegrees = OrientationMath.combine(
                    OrientationMath.normalize(maxResolution),
                    maxWidth,
                    maxHeight == 1
            );
            List<android.util.Size> originalSizes = new ArrayList<>(sizes);
            List<android.util.Size> filteredSizes = sizeFilter.filteredSizes(originalSizes, rotationDegrees);
            if (!sizes.containsAll(filteredSizes)) {
                throw new IllegalArgumentException("The returned sizes list of the resolution filter must be a subset of the provided sizes list.");
            } else {
                return filteredSizes;
            }
        }
    }

    /**
     * Scans from the end, collecting the trailing run of sizes that miss the boundary in width or
     * height and stopping at the first that reaches it in both; add(0) keeps their order. They are
     * removed, the rest reversed, and they are appended back only when removeFiltered is true.
     * With [4000x3000, 1920x1080, 1280x720, 640x480] and boundary 1280x720, 640x480 is collected
     * and 1280x720 stops the scan, giving [1280x720, 1920x1080, 4000x3000], plus 640x480 when
     * true.
     */
    static void trimBelow(List<android.util.Size> sizes, android.util.Size boundary, boolean removeFiltered) {
        List<android.util.Size> result = new ArrayList<>();

        for(int i = sizes.size() - 1; i >= 0; --i) {
            android.util.Size size = sizes.get(i);
            if (size.getWidth() >= boundary.getWidth() && size.getHeight() >= boundary.getHeight()) {
                break;
            }

            result.add(0, size);
        }

        sizes.removeAll(result);
        Collections.reverse(sizes);
        if (removeFiltered) {
            sizes.addAll(result);
        }
    }

    /**
     * Scans from the front, collecting the leading run of sizes exceeding the boundary in width or
     * height and stopping at the first within it in both; add(0) stores them reversed. The
     * remainder keeps its order. With the same list and boundary, 4000x3000 and 1920x1080 are
     * collected, giving [1280x720, 640x480], then [1920x1080, 4000x3000] appended when
     * removeFiltered is true.
     */
    private static void trimAbove(List<android.util.Size> sizes, android.util.Size boundary, boolean removeFiltered) {
        List<android.util.Size> result = new ArrayList<>();

        for(int i = 0; i < sizes.size(); ++i) {
            android.util.Size size = sizes.get(i);
            if (size.getWidth() <= boundary.getWidth() && size.getHeight() <= boundary.getHeight()) {
                break;
            }

            result.add(0, size);
        }

        sizes.removeAll(result);
        if (removeFiltered) {
            sizes.addAll(result);
        }
    }

    /**
     * 0 picks the primary pair and 1 the secondary pair, by orientation; any other value returns
     * null.
     */
    static Rational ratioFor(int aspectRatio, boolean isLandscape) {
        Rational ratio = null;
        switch(aspectRatio) {
            case 0:
                if (isLandscape) {
                    ratio = AspectRatios.PRIMARY_LANDSCAPE;
                } else {
                    ratio = AspectRatios.PRIMARY_PORTRAIT;
                }
                break;
            case 1:
                if (isLandscape) {
                    ratio = AspectRatios.SECONDARY_LANDSCAPE;
                } else {
                    ratio = AspectRatios.SECONDARY_PORTRAIT;
                }
        }
        return ratio;
    }

    /**
     * Always starts with the two landscape ratios, then adds a size's exact ratio only if no
     * listed ratio, including ones added for earlier sizes, matches it, so the order of sizes
     * decides which key stands for a group of near-equal ratios.
     */
    static List<Rational> collectAspectRatios(List<android.util.Size> sizes) {
        List<Rational> aspectRatios = new ArrayList<>();
        aspectRatios.add(AspectRatios.PRIMARY_LANDSCAPE);
        aspectRatios.add(AspectRatios.SECONDARY_LANDSCAPE);

        label31:
        for (android.util.Size size : sizes) {
            Rational rational = new Rational(size.getWidth(), size.getHeight());
            if (!aspectRatios.contains(rational)) {
                for (Rational aspectRatio : aspectRatios) {
                   if (AspectRatios.matches(size, aspectRatio)) {
                        continue label31;
                    }
                }

                aspectRatios.add(rational);
            }
        }

        return aspectRatios;
    }

    /**
     * Every collected ratio gets a list, even if it stays empty, and a size joins each group it
     * matches, so one size may sit in several groups; HashMap order is arbitrary, which is why
     * groupByAspectRatio sorts the keys.
     */
    static Map<Rational, List<android.util.Size>> groupSizes(List<android.util.Size> sizes) {
        Map<Rational, List<android.util.Size>> aspectRatios = new HashMap<>();
        List<Rational> possibleAspectRatios = collectAspectRatios(sizes);

        for (Rational possibleAspectRatio : possibleAspectRatios) {
            aspectRatios.put(possibleAspectRatio, new ArrayList<>());
        }

        for (android.util.Size size : sizes) {
            for (Rational aspectRatio : aspectRatios.keySet()) {
                if (AspectRatios.matches(size, aspectRatio)) {
                    aspectRatios.get(aspectRatio).add(size);
                }
            }
        }
        return aspectRatios;
    }
}
