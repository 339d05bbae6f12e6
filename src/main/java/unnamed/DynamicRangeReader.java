/*
 * Adapts a camera2 DynamicRangeProfiles object to the DynamicRangeSource.Reader interface,
 * translating between DynamicRange values and the platform's long profile constants through
 * DynamicRangeUtils. Queries go to the wrapped profiles, and their sets of longs come back as
 * unmodifiable DynamicRange sets. Profiles with no DynamicRange counterpart are dropped.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class DynamicRangeReader implements DynamicRangeSource.Reader {

    private final DynamicRangeProfiles profiles;

    /**
     * The argument is typed Object and cast here, so anything other than DynamicRangeProfiles
     * fails with ClassCastException at construction.
     */
    DynamicRangeReader(Object profiles) {
        this.profiles = (DynamicRangeProfiles) profiles;
    }

    @Override
    public Set<DynamicRange> getConstraintsFor(DynamicRange dynamicRange) {
        Long profile = toProfileLong(dynamicRange);
        boolean isSupported = profile != null;
        String errorString = "DynamicRange is not supported: " + dynamicRange;
        // A null mapping means the range has no profile here. It is reported as
        // IllegalArgumentException instead of passing null to the platform.
        if (!isSupported) {
            throw new IllegalArgumentException(String.valueOf(errorString));
        }

        Set<Long> constraints = profiles.getProfileCaptureRequestConstraints(profile);

        return toDynamicRanges(constraints);
    }

    @Override
    public Set<DynamicRange> getSupportedTypes() {
        Set<Long> profileUsages = profiles.getSupportedProfiles();
        return toDynamicRanges(profileUsages);
    }

    @Override
    public DynamicRangeProfiles getProfiles() {
        return profiles;
    }

    private static DynamicRange toDynamicRange(long profile) {
        return DynamicRangeUtils.fromProfile(profile);
    }

    private Long toProfileLong(DynamicRange dynamicRange) {
        return DynamicRangeUtils.toProfile(dynamicRange, profiles);
    }

    private static Set<DynamicRange> toDynamicRanges(Set<Long> profiles) {
        // An empty input gives the shared immutable empty set. Otherwise the result can be smaller
        // than the input when some longs do not map.
        if (profiles.isEmpty()) {
            return Collections.emptySet();
        }

        Set<DynamicRange> dynamicRanges = new HashSet<>(profiles.size());
        for (long profile : profiles) {
            DynamicRange dynamicRange = toDynamicRange(profile);
            if (dynamicRange != null) {
                dynamicRanges.add(dynamicRange);
            }
        }

        return Collections.unmodifiableSet(dynamicRanges);
    }
}
